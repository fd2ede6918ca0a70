/*
 * Shows a paged list of community notifications; tapping a row opens the related post. initView
 * builds the adapter over listBeanList, wires pull-to-refresh and load-more, and loads the first
 * page. Both gestures go through getMessageSQNum, which uses the shared pageNum to choose between
 * replacing the list (page 1) and appending to it. It rolls pageNum back when a later page fails.
 * checkData then shows the empty view or hides the state layout, based on the adapter's item
 * count.
 */
package com.torteren.raverproject.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseActivity;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.WeiDuTongZhiListBean;
import com.torteren.raverproject.utils.DateUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:社区通知列表页面
 */
public class CommunityNotificationActivity extends BaseActivity {
    @BindView(R.id.recy_viewList) public RecyclerView recy_viewList;
    @BindView(R.id.smartrefreshlayout) public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout) public StateLayout stateLayout;
    /**
     * The page to request. Refresh sets it to 1, load-more raises it by one, and it drops back
     * when that page fails.
     */
    public int pageNum=1;
    /**
     * Rows for the adapter. It is only cleared and added to, never reassigned, and each change is
     * followed by notifyDataSetChanged.
     */
    public List<WeiDuTongZhiListBean.DataBean.ListBean> listBeanList=new ArrayList<>();
    public BaseRVAdapter baseRVAdapter;
    //======================================网络请求处======================================
    public void getMessageSQNum() {
        // Requests the current pageNum with a page size of 10 for the user id of the inherited
        // userDataBean.
        HttpParams httpParams=new HttpParams();
        httpParams.put("userId",userDataBean.getUserid());
        httpParams.put("page",pageNum+"");
        httpParams.put("limit","10");
        EasyHttp.get(BaseNetWorkAllApi.APP_notice_list)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code=e.getCode();
                        // Page 1 has nothing to roll back, so only the refresh indicator is
                        // closed.
                        if(pageNum==1){
                            if(mRefreshLayout!=null){
                                mRefreshLayout.finishRefresh(true);
                            }
                        }else{
                            // The failed page is asked for again by the next load-more.
                            pageNum--;
                            if(mRefreshLayout!=null){
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        // Any failure, on any page, shows the no-network view.
                        if(stateLayout!=null){
                            stateLayout.showNoNetworkView();
                        }
                    }
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String codeType=jsonObject.getString("code");
                            String msg=jsonObject.getString("msg");
                            if(codeType.equals("200")){
                                WeiDuTongZhiListBean weiDuTongZhiListBean=new Gson().fromJson(response,WeiDuTongZhiListBean.class);

                                List<WeiDuTongZhiListBean.DataBean.ListBean> listBeanList_xq=weiDuTongZhiListBean.getData().getList();
                                // Page 1 replaces the whole list, so a refresh drops items loaded
                                // earlier.
                                if(pageNum==1){
                                    listBeanList.clear();
                                    listBeanList.addAll(listBeanList_xq);

                                    if(mRefreshLayout!=null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                }else{
                                    // An empty later page tells the layout there is no more data;
                                    // appending that empty list changes nothing.
                                    if(listBeanList_xq.size()==0){
                                        if(mRefreshLayout!=null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    listBeanList.addAll(listBeanList_xq);

                                    // finishLoadMore runs on every later page, including right
                                    // after the no-more-data call above.
                                    if(mRefreshLayout!=null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                                baseRVAdapter.notifyDataSetChanged();

                            }else if(codeType.equals("500")){
                                if(pageNum==1){
                                    if(mRefreshLayout!=null){
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                }else{
                                    pageNum--;
                                    if(mRefreshLayout!=null){
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                                ToastshowUtils.showToastSafe(msg);
                            }
                            // Runs after both the "200" and the "500" branch; a JSONException
                            // skips it.
                            checkData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * With no items, the state layout is made visible with its empty view. Otherwise it is hidden,
     * along with any no-network view shown earlier.
     */
    private void checkData(){
        if(baseRVAdapter.getItemCount()==0){
            if(stateLayout!=null){
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        }else{
            if(stateLayout!=null){
                stateLayout.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_community_notification;
    }
    @Override
    public void initData() {
        columnTitle();
    }
    @Override
    public void initView() {
        //设置管理器
        recy_viewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        baseRVAdapter=new BaseRVAdapter(CommunityNotificationActivity.this,listBeanList) {
            @Override
            public void     onBind(BaseViewHolder holder, int position) {

                SimpleDraweeView simpleDraweeView_heard=holder.getView(R.id.image_heard);
                TextView tv_content=holder.getTextView(R.id.tv_contentText);
                ImageView iv_tongzhiType=holder.getImageView(R.id.iv_tongzhiType);
                RoundImageView roundImageView=holder.getView(R.id.roun_image);
                roundImageView.setRectAdius(15);
                TextView tv_nameText=holder.getTextView(R.id.tv_NameText);
                TextView tv_timeText=holder.getTextView(R.id.tv_TimeText);
                // Each row reads its bean by position. The time goes through DateUtil.stampToDate,
                // and name and content use +"", so a null shows as the text null.
                tv_timeText.setText(DateUtil.stampToDate(listBeanList.get(position).getCreateTimestamp()));
                tv_nameText.setText(listBeanList.get(position).getNickName()+"");
                tv_content.setText(listBeanList.get(position).getContent()+"");
                HelperGlide.loadHead(CommunityNotificationActivity.this,listBeanList.get(position).getHeadImg(),simpleDraweeView_heard);
                HelperGlide.loadRound(CommunityNotificationActivity.this,listBeanList.get(position).getImg(),roundImageView,15);
                // Only content exactly equal to 赞了你的作品 (liked your work) gets the like icon;
                // everything else shows the comment icon.
                if("赞了你的作品".equals(listBeanList.get(position).getContent())){
                    iv_tongzhiType.setImageResource(R.drawable.icon_dianzan_tubiao);
                }else{
                    iv_tongzhiType.setImageResource(R.drawable.pinglun_tongzhi_icon);
                }
                holder.getView(R.id.ll_itemBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped notification's sourceId, as text, is passed to
                        // DynamicDetailsActivity as the dongtaiID extra.
                        startActivity(new Intent(CommunityNotificationActivity.this, DynamicDetailsActivity.class)
                        .putExtra("dongtaiID",listBeanList.get(position).getSourceId()+""));

                    }
                });
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.communty_tongzhi_item_layout;
            }
        };
        recy_viewList.setAdapter(baseRVAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                getMessageSQNum();
                // The indicator is closed right after the request starts; the page 1 response
                // closes it again.
                mRefreshLayout.finishRefresh(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, pageNum becomes 3. If that request fails it
                // goes back to 2, and the next load-more asks for 3 again.
                pageNum=pageNum+1;
                getMessageSQNum();
                // This runs before the response arrives, so it sees the old list; the response
                // calls checkData again.
                checkData();
            }
        });
          // First load, with pageNum 1, once the adapter and both listeners are in place.
          getMessageSQNum();
    }

    @OnClick({R.id.rl_back})
    public  void OnclickEven(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
