/*
 * Shows a two-column, paged list of recall posts for one event, whose id comes from the intent's
 * activityId, and shows a send button only when the server says the user has joined. initData
 * reads the id before initView builds the adapter, so both requests carry it. pageNum and
 * listBeanList are shared by refresh, load-more, the request callbacks and the result from the
 * send screen. Page 1 replaces the list, later pages append to it, and a failed later page rolls
 * pageNum back. After each parsed response, checkData shows or hides the empty-state view based on
 * the adapter's item count.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.ActicityRecallDataBean;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.Round25ImageView;
import com.torteren.raverproject.view.SelectableRoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecallHDActivity extends BaseActivity {

    @BindView(R.id.recy_viewList)
    public RecyclerView recy_viewList;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    public StateLayout stateLayout;

    @BindView(R.id.iv_sendDTBtn)
    public ImageView iv_sendDTBtn;
    /**
     * Event id from the intent. If the extra is absent it is null, and the requests then send the
     * text "null" because the value is concatenated onto an empty string.
     */
    public String activityId;
    /**
     * 1-based page number sent to the server; each load-more increments it before making the
     * request.
     */
    public int pageNum = 1;
    public BaseRVAdapter baseRVAdapter;
    /**
     * Backing list shared with the adapter. In this class it is only cleared and appended to,
     * never replaced, so the adapter keeps seeing the same list.
     */
    public List<ActicityRecallDataBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    public int getLayoutId(){
        return R.layout.activity_recall_h_d;
    }

    @Override
    public void initData(){
        columnTitle();
        activityId = getIntent().getStringExtra("activityId");
    }

    @Override
    public void initView(){
        recy_viewList.setLayoutManager(new GridLayoutManager(RecallHDActivity.this,2));
        baseRVAdapter = new BaseRVAdapter<ActicityRecallDataBean.DataBean.ListBean>(RecallHDActivity.this,listBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Each item is read from the shared list by position, so the list and the adapter
                // must stay in step; every change to the list is followed by notifyDataSetChanged.
                final ActicityRecallDataBean.DataBean.ListBean callDataBean = listBeanList.get(position);
                Round25ImageView iv_imageBg = holder.getView(R.id.iv_imageBg);
                SimpleDraweeView image_heard = holder.getView(R.id.image_heard);
                SelectableRoundedImageView roumImageBg = holder.getView(R.id.roumImageBg);
                SelectableRoundedImageView roumImageBiaoqian = holder.getView(R.id.roumImageBiaoqian);
                SelectableRoundedImageView roumImageBiaoqian2 = holder.getView(R.id.roumImageBiaoqian2);
                roumImageBg.setCornerRadiiDP(0,18,25,25);
                TextView tv_WeekTimeText = holder.getTextView(R.id.tv_WeekTimeText);
                RelativeLayout rl_biaoqianView = holder.getView(R.id.rl_biaoqianView);
                TextView tv_TitleText = holder.getTextView(R.id.tv_TitleText);
                TextView tv_NameText = holder.getTextView(R.id.tv_NameText);
                ImageView iv_LoveIcon = holder.getImageView(R.id.iv_LoveIcon);
                TextView tv_likeNum = holder.getTextView(R.id.tv_likeNum);
                // The tag row is hidden for every item in this list.
                rl_biaoqianView.setVisibility(View.GONE);
                tv_WeekTimeText.setText(callDataBean.getWeekEg());
                // Only the first image is shown: once as the rounded cover, and once with a blur
                // query appended to its URL as the background.
                if (callDataBean.getImgList().size()>0){
                    HelperGlide.loadRound(RecallHDActivity.this, callDataBean.getImgList().get(0), iv_imageBg,25);
                    HelperGlide.loadImg(RecallHDActivity.this, callDataBean.getImgList().get(0)+"?x-oss-process=image/blur,r_40,s_6", roumImageBg);
                }
                tv_TitleText.setText(callDataBean.getTitle());
                tv_NameText.setText(callDataBean.getNickName());
                HelperGlide.loadHead(RecallHDActivity.this, callDataBean.getHeadImg(),image_heard);
                // The selected state drives the heart icon. It is set in both branches because
                // view holders are recycled.
                if (callDataBean.isLikeFlag()){
                    iv_LoveIcon.setSelected(true);
                }else {
                    iv_LoveIcon.setSelected(false);
                }
                // Appending an empty string turns the count into text, so setText receives a
                // string rather than being read as a resource id.
                tv_likeNum.setText(callDataBean.getLikeNum()+"");


                RelativeLayout rl_itemBtn = holder.getView(R.id.rl_itemBtn);
                rl_itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the post's detail screen and passes the post id as a string extra.
                        startActivity(new Intent(RecallHDActivity.this,DynamicDetailsActivity.class).putExtra("dongtaiID",callDataBean.getId()+""));
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_notifition_item_layout;
            }
        };
        recy_viewList.setAdapter(baseRVAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                pageNum = 1;
                getJActivityList();
                // The indicator is closed right away, not when the response arrives; the page-1
                // callback closes it again.
                mRefreshLayout.finishRefresh(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so getJActivityList asks for the
                // next page; onError and code 500 undo this.
                pageNum++;
                getJActivityList();
                // This check sees the items as they are now, before the new page arrives.
                checkData();
            }
        });
        // Both requests start together. The send button's visibility and the first page are set by
        // separate callbacks, in whatever order the responses return.
        getActivityIsAdd();
        getJActivityList();
    }

    private void checkData() {
        // With zero items the state layout shows its empty view; with any items the whole layout
        // is hidden.
        if (baseRVAdapter.getItemCount() == 0) {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        } else {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks whether this user has joined the event. A data value of true shows the send button and
     * false hides it. A 500 code shows the server's message, while other codes and network errors
     * leave the button as the layout set it.
     */
    private void getActivityIsAdd() {
        HttpParams params = new HttpParams();
        params.put("id",""+activityId);
        params.put("userId",userDataBean.getUserid());
        GetRequest getRequest = EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_isJion)
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                e.getCode();
            }

            @Override
            public void onSuccess(String str) {
                JSONObject jsonObject;
                String msg;
                try {
                    jsonObject = new JSONObject(str);
                    // code is read as a string, and getString converts a numeric 200 in the JSON,
                    // so that case still matches.
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        boolean data = jsonObject.getBoolean("data");
                        if (data){
                            iv_sendDTBtn.setVisibility(View.VISIBLE);
                        }else {
                            iv_sendDTBtn.setVisibility(View.GONE);
                        }
                    }else if (code.equals("500")){
                        msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests page pageNum of this event's recall posts, ten per page, and merges the result into
     * listBeanList.
     */
    private void getJActivityList() {
        HttpParams params = new HttpParams();
        params.put("eventId",""+activityId);
        params.put("userId",""+userDataBean.getUserid());
        params.put("page",""+pageNum);
        params.put("limit","10");
        System.out.println("==="+params.toString());
        GetRequest getRequest = EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_recallList)
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                e.getCode();

                // A failure on the first page only closes the refresh indicator, and the list
                // keeps its old items.
                if (pageNum == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(true);
                    }
                } else {
                    // The failed page is asked for again by the next load more.
                    pageNum--;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }

            }

            @Override
            public void onSuccess(String str) {
                hideLoading();
                JSONObject jsonObject;
                String msg;
                try {
                    jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        // Once the code check has passed, the whole response is parsed again into
                        // the typed bean.
                        ActicityRecallDataBean acticityRecallDataBean = gson.fromJson(str, ActicityRecallDataBean.class);
                        List<ActicityRecallDataBean.DataBean.ListBean> pageList = acticityRecallDataBean.getData().getList();
                        if (pageNum == 1) { // 下拉刷新
                            // Clearing only after a good response keeps the old list on screen
                            // while page 1 loads.
                            listBeanList.clear();
                            listBeanList.addAll(pageList);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        }
                        else {
                            // An empty later page tells the layout there is no more data, so
                            // load-more is no longer offered.
                            if (pageList.size() == 0) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            listBeanList.addAll(pageList);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // One full refresh covers both the replace case and the append case.
                        baseRVAdapter.notifyDataSetChanged();
                    }
                    // A 500 code is handled like a network error, and then the server's msg is
                    // shown.
                    if (code.equals("500")){
                        if (pageNum == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            pageNum--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        msg = jsonObject.getString("msg");
                        ToastUtil.toastLongMessage(msg);
                    }
                    // This runs for every parsed response code, so the empty view follows the list
                    // after both success and failure.
                    checkData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }




    /**
     * Handles the two views bound in RecallHDActivity_ViewBinding. Back closes the screen, and the
     * send button opens the post editor for this event with request code 10000.
     */
    @OnClick({R.id.rl_back,R.id.iv_sendDTBtn})
    public void OnclickEven(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_sendDTBtn:
                startActivityForResult(new Intent(this,SendDynamicActivity.class).putExtra("activityId",activityId),10000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent nothing is reloaded, whatever the result code.
        if (data == null) {
            return;
        }
        if (requestCode == 10000){
            // Reloads from page 1, so the new post is listed.
            pageNum = 1;
            getJActivityList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
