/* Stand-in for the CommonAdapter library's RecyclerView CommonAdapter (obfuscated d.o.a.a.a_2, not served): one item layout, convert(holder, item). */
package d.o.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<c_2> {
    protected final Context mContext;
    protected final List<T> mDatas;
    protected final int mLayoutId;

    public a_2(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(c_2 holder, T t);

    @Override
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new c_2(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(c_2 holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
