/*
 * Drives a horizontal picker of week labels in which the centred label is shown white, bold and
 * larger, and all others grey and smaller. Positions 0 and the last one hold empty spacer views,
 * so adapter position p maps to listTab element p - 1. After bindRecyclerViewScrollListener wires
 * a LinearSnapHelper to the list, taps scroll a label to the centre. Each settled scroll then
 * hands the snapped position to setCenter_index, which restyles just the rows that changed.
 */
package com.torteren.raverproject.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.raverproject.R;
import com.torteren.raverproject.entity.WeekDataBean;
import com.torteren.raverproject.utils.ActivityUiUtil;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

//摄像头滚动的筛选器工具
public class TabCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount adds these two to the list size, e.g. 7 labels give 9 rows, and 0 labels give
     * only the two spacers.
     */
    public final int EMPTY_VIEW_COUNT = 2;   //前后的空布局的个数
    public final int EMPTY_VIEW_CODE = -1;   //前后空布局的样式类型码
    public int center_index = 1;       // recyclerView 居中的index
    public int last_index = 1;   //上一次中间的位置
    public int placeholder_width;      //占位的宽度
    public View.OnClickListener onCenterTabPositionCallBack;  //回调点击的item到中部的回调方法

    public List<WeekDataBean.DataBean> listTab = new ArrayList<>();
    public Context mContext;
    public RecyclerView mRecyclerView;

    public TabCenterAdapter(Context context, List<WeekDataBean.DataBean> listTab) {
        mContext = context;
        placeholder_width = ActivityUiUtil.dp2px(context, 110);  //每个item的宽度
        // The incoming labels are copied into listTab, so later changes to the caller's list do
        // not reach the adapter.
        this.listTab.addAll(listTab);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据是否为前后空布局来创建新的ViewHolder
        if (viewType == EMPTY_VIEW_CODE) {  //是前后占位的view
            View emptyView = new View(mContext);
            //获取需要创建view的宽度
            int width;
            // Each spacer is half the parent wide less half an item, which puts an item of
            // placeholder_width next to it at the parent's centre; e.g. 1080 and 330 px give 540 -
            // 165 = 375 px.
            width = parent.getMeasuredWidth() / 2 - placeholder_width / 2;
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new PlaceHolderViewHolder(emptyView);
        } else {//非空布局，
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_search_or_mark, parent, false);
            return new UnionViewHolder(view);
        }

    }

    /**
     * Must run before rows are bound, because onBindViewHolder attaches
     * onCenterTabPositionCallBack, which is only created here.
     */
    public void bindRecyclerViewScrollListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        final LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
        //---------------点击item 到recyclerView中部方法------------
        onCenterTabPositionCallBack = new View.OnClickListener() {   //实现点击item到中部的方法
            @Override
            public void onClick(View view) {
                // Distance from the tapped label's centre to the list's centre; after scrolling by
                // it, the idle callback below performs the selection.
                int[] snapDistances = mLinearSnapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), view);
                mRecyclerView.smoothScrollBy(snapDistances[0], snapDistances[1]);
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动设置选中index的位置， 这个是滚动停止之后的调用以及中部的view状态字体大小、颜色、布局控制
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a stopped scroll on a linear layout updates the selection, so styling
                // changes once per settle rather than on each frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    //当滚动状态为滚动停止，且LayoutManager为线性
                    View snapView = mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    //获取选中view的position
                    int centerPosition = recyclerView.getChildLayoutPosition(snapView);
                    //设置当前选中view的一些状态
                    setCenter_index(centerPosition);
                }

            }
        });
    }

    /**
     * An unchanged index returns at once; otherwise both the previous and the new centre are
     * rebound so their text styles swap.
     */
    public void setCenter_index(int now_index) {
        if (now_index == center_index)
            return;
        last_index = center_index;
        center_index = now_index;
        notifyItemChanged(last_index);
        notifyItemChanged(center_index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UnionViewHolder) {
            TextView tv = (TextView) holder.itemView;
            tv.setOnClickListener(onCenterTabPositionCallBack);  //设置点击事件
            // Shift by one for the leading spacer; spacers never reach here, so position is
            // 1..listTab.size() and the index is 0..size - 1.
            tv.setText(listTab.get(position - 1).getWeek());   //设置text
            if (position == center_index) {
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dp_22));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setTextColor(ResourceUtils.getResources().getColor(R.color.text_7b));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dp_16));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == (getItemCount() - 1)) {
            return EMPTY_VIEW_CODE;
        }
        // Default type 0 for every label row, distinct from EMPTY_VIEW_CODE.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return listTab.size() + EMPTY_VIEW_COUNT;
    }

    public void setWeekData(List<WeekDataBean.DataBean> weekData) {
        // Appends the given labels after those already held and redraws every row; center_index is
        // left unchanged.
        listTab.addAll(weekData);
        notifyDataSetChanged();
    }

    public class UnionViewHolder extends RecyclerView.ViewHolder {

        public UnionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class PlaceHolderViewHolder extends RecyclerView.ViewHolder {

        public PlaceHolderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns an adapter position; the matching listTab index is one less.
     */
    public int getPositionType() {
        return center_index;
    }
}
