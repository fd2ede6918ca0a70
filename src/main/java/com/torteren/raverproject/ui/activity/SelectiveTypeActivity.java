/*
 * Shows activity types fetched from the server in a flow layout and returns the one tapped.
 * initData reads the previously chosen type id from the "resultType" extra. initView builds the
 * adapter over dataBeanList and starts the GET request, whose success handler replaces the list
 * and redraws it. A row is drawn selected when it sits at positionType or its id equals that
 * extra, and tapping its text returns the row's id and name and closes the screen.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.base.FlowLayoutManager;
import com.torteren.raverproject.entity.OrderLXDataBean;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectiveTypeActivity extends BaseActivity {

    @BindView(R.id.recy_TypeView)
    public RecyclerView recy_TypeView;
    public BaseRVAdapter baseRVAdapter;
    /**
     * Position of the tapped row, -1 until a tap; the tap also finishes the screen.
     */
    public int positionType = -1;
    /**
     * -1 when the extra is absent, which turns off the id highlight; an id of 0 still counts
     * because the check is >= 0.
     */
    public int sendType;
    public List<OrderLXDataBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_selective_type;
    }

    @Override
    public void initData() {
        columnTitle();
        initTitle("选择类型", "", true);
        sendType = getIntent().getIntExtra("resultType", -1);
    }

    @Override
    public void initView() {
        recy_TypeView.setLayoutManager(new FlowLayoutManager());
        baseRVAdapter = new BaseRVAdapter(this, dataBeanList) {
            @Override
            public void onBind(BaseViewHolder viewHolder, final int position) {
                TextView tv_typeText = viewHolder.getTextView(R.id.tv_typeText);
                tv_typeText.setText(dataBeanList.get(position).getName());
                LinearLayout ll_itemBan = viewHolder.getView(R.id.ll_itemBtn);
                ImageView iv_iconImage = viewHolder.getImageView(R.id.iv_iconImage);
                // Sets the selected or plain background first; the id check below can only add the
                // highlight, so a row matching sendType stays highlighted even when another row is
                // at positionType.
                if (positionType == position) {//选择类型
                    ll_itemBan.setBackground(getResources().getDrawable(R.drawable.xuanzhong_leixing_bg));
                    iv_iconImage.setSelected(true);
                } else {
                    ll_itemBan.setBackground(getResources().getDrawable(R.drawable.fabu_leixing_bg));
                    iv_iconImage.setSelected(false);
                }

                if (sendType >= 0) {
                    if (dataBeanList.get(position).getId() == sendType) {
                        ll_itemBan.setBackground(getResources().getDrawable(R.drawable.xuanzhong_leixing_bg));
                        iv_iconImage.setSelected(true);
                    }
                }


                // Only the text view is clickable, not the whole row.
                tv_typeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positionType = position;
                        notifyDataSetChanged();
                        // The id goes back under "resultType", the same key this screen reads, and
                        // + "" turns a null name into "null".
                        setResult(RESULT_OK, new Intent().putExtra("resultType", dataBeanList.get(position).getId())
                                .putExtra("Result", dataBeanList.get(position).getName() + ""));
                        finish();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.selective_type_item_layout;
            }
        };
        recy_TypeView.setAdapter(baseRVAdapter);
        getEventData();
    }

    /**
     * 获取活动类型数据
     */
    private void getEventData() {
        // GET to the event-type endpoint with accessToken and timeStamp switched on.
        GetRequest request = EasyHttp.get(BaseNetWorkAllApi.APP_event_type)
                .accessToken(true).timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // The loading indicator is hidden on both paths; nothing else is shown on error.
                hideLoading();
                int code = e.getCode();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    // The body is parsed twice: JSONObject reads code and msg, then Gson maps the
                    // whole body into OrderLXDataBean.
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when code or msg is missing, which the catch
                    // below handles; a numeric code is also returned as text, so "200" still
                    // matches.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only "200" and "500" are handled; other codes leave the list unchanged and
                    // show nothing.
                    if (code.equals("200")) {
                        OrderLXDataBean orderLXDataBean = new Gson().fromJson(s, OrderLXDataBean.class);
                        // Replaces rather than appends, so repeated loads do not duplicate types.
                        dataBeanList.clear();
                        dataBeanList.addAll(orderLXDataBean.getData());
                        baseRVAdapter.notifyDataSetChanged();
                    } else if (code.equals("500")) {
                        ToastshowUtils.showToastSafe(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
