/*
 * Shows the current user's activity invitations in a paged, pull-to-refresh list and lets the user
 * open each one, view its sender or join it. getActivityYQList fetches one page of ten for
 * pageNum. Refresh, load-more, onResume and getUpYQData all drive it by setting pageNum first, and
 * its callback either replaces or extends listBeanList, the list the row adapter draws from.
 * checkData then shows or hides the empty-state view based on the adapter's item count. Joining
 * records the tapped row in posstionItem, and getAddActivity reads that index both to build its
 * request and to remove the row when the server answers with code 200.
 */
package com.torteren.raverproject.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseFragment;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.YaoQingListBean;
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;
import com.torteren.raverproject.ui.activity.PersonageOtherActivity;
import com.torteren.raverproject.utils.DateUtil;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.layout.StateLayout;
import com.torteren.raverproject.view.Round15ImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivitiestoInviteFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 活动邀请
 */
public class ActivitiestoInviteFragment extends BaseFragment {
    /**
     * One-based page index shared by all fetch paths; the response handler reads it again when the
     * answer arrives, so a change in between alters whether the page replaces or extends the list.
     */
    public int pageNum=1;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String mParam1;
    public String mParam2;
    @BindView(R.id.recy_viewList)
    public RecyclerView recy_viewList;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout mRefreshLayout; //上拉刷新控件
    @BindView(R.id.state_layout)
    public StateLayout stateLayout;
    public BaseRVAdapter baseRVAdapter;
    /**
     * Backing data for the row adapter and the list every click handler reads by position; it is
     * cleared and refilled in place rather than replaced, so the list handed to the adapter in
     * initView is the one that changes.
     */
    public List<YaoQingListBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    public ActivitiestoInviteFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ActivitiestoInviteFragment.
     */
    public static ActivitiestoInviteFragment newInstance(String param1, String param2) {
        ActivitiestoInviteFragment fragment = new ActivitiestoInviteFragment();
        // Storing the values in the arguments Bundle lets onCreate read them back, including after
        // the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the empty constructor, which
        // leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 获取活动邀请列表
     */
    private void getActivityYQList() {
        HttpParams params = new HttpParams();
        // The page is sent as text, e.g. "3" when pageNum is 3, together with a fixed limit of 10.
        params.put("userId", userDataBean.getUserid());
        params.put("page", pageNum+"");
        params.put("limit", "10");
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_list)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e){
                        hideLoading();
                        int code = e.getCode();
                        if(pageNum==1){
                            // The layout is null once the view has been unbound, so responses
                            // arriving later skip it.
                            if(mRefreshLayout!=null){
                                mRefreshLayout.finishRefresh(true);
                            }
                        }else{
                            if(mRefreshLayout!=null){
                                mRefreshLayout.finishLoadMore();
                            }
                            pageNum--;
                        }
                    }
                    public void onSuccess(String data) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            // The code arrives as a string; only "200" and "500" are handled, and
                            // any other value falls through to checkData with the list untouched.
                            if (code.equals("200")){
                                YaoQingListBean yaoQingListBean = new Gson().fromJson(data, YaoQingListBean.class);
                                List<YaoQingListBean.DataBean.ListBean> list = yaoQingListBean.getData().getList();
                                // Page 1 replaces the list, so a refresh after scrolling to page 3
                                // (30 rows) shrinks it back to at most the ten new rows.
                                if(pageNum == 1){
                                    listBeanList.clear();
                                    listBeanList.addAll(list);
                                    if(mRefreshLayout!=null){
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                }else{
                                    // An empty later page marks the end of the data so the layout
                                    // stops offering load-more; the finishLoadMore below still
                                    // runs.
                                    if(list.size()==0){
                                        if(mRefreshLayout!=null){
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    // Later pages append: after page 2 returns ten items, the list
                                    // holds 20 rows.
                                    listBeanList.addAll(list);
                                    if(mRefreshLayout!=null){
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                                // A full redraw rather than a ranged insert lets this one call
                                // cover both replace and append.
                                baseRVAdapter.notifyDataSetChanged();
                            }else if (code.equals("500")){
                                // A 500 response is handled like a failed request for paging,
                                // stepping back a load-more page, and then shows the server's msg
                                // text.
                                if(pageNum==1){
                                    if(mRefreshLayout!=null){
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                }else{
                                    if(mRefreshLayout!=null){
                                        mRefreshLayout.finishLoadMore();
                                    }
                                    pageNum--;
                                }
                                String message = jsonObject.getString("msg");
                                ToastUtil.toastLongMessage(message);
                            }
                            // Runs for every parsed response, but a JSONException (for example a
                            // missing code field) skips it.
                            checkData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_activitiesto_invite;
    }

    public int posstionItem ;
    @Override
    public void initView() {
        recy_viewList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));

        // Each row is bound straight from listBeanList by position; the click handlers below
        // capture that position at bind time.
        baseRVAdapter = new BaseRVAdapter<YaoQingListBean.DataBean.ListBean>(getActivity(),listBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.message_activityyaoqing_list_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                SimpleDraweeView image_heard = holder.getView(R.id.image_heard);//头像
                TextView tv_NameText = holder.getTextView(R.id.tv_NameText);//名字
                TextView tv_tieleText = holder.getTextView(R.id.tv_tieleText);//标题
                TextView tv_leixingText = holder.getTextView(R.id.tv_leixingText);//活动类型
                TextView tv_TimeText = holder.getTextView(R.id.tv_TimeText);//邀请时间

                //赋值
                HelperGlide.loadRound(getActivity(),listBeanList.get(position).getHeadImg(),image_heard,15);//头像
                tv_NameText.setText(listBeanList.get(position).getNickName());//名字
                tv_tieleText.setText(listBeanList.get(position).getTitle());//活动标题
                // The type label is hidden rather than left blank when the event has no type name,
                // and made visible again on rows that have one, since recycled rows may carry
                // either state.
                if(!TextUtils.isEmpty(listBeanList.get(position).getEventTypeName())){
                    tv_leixingText.setVisibility(View.VISIBLE);
                    tv_leixingText.setText(listBeanList.get(position).getEventTypeName());//活动类型
                }else {
                    tv_leixingText.setVisibility(View.GONE);
                }
                tv_TimeText.setText(DateUtil.stampToDate(listBeanList.get(position).getCreateTimestamp()));//邀请时间

                //头像点击
                image_heard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user id is sent as a string extra by appending it to an empty
                        // string.
                        startActivity(new Intent(getActivity(), PersonageOtherActivity.class)
                                .putExtra("userId",listBeanList.get(position).getUserId()+""));
                    }
                });

                //前往查看按钮点击事件
                holder.getView(R.id.ll_goXQBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Event types 0 and 1 open the order-details screen under the key
                        // activityId; every other type opens the invite screen under
                        // activityCPDDId, both carrying the same eventId.
                        if(listBeanList.get(position).getType()==0 || listBeanList.get(position).getType()==1){
                            startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class)
                                    .putExtra("activityId",listBeanList.get(position).getEventId()+""));
                        }else {
                            startActivity(new Intent(getActivity(), ActivityInviteActivity.class)
                                    .putExtra("activityCPDDId",listBeanList.get(position).getEventId()+""));
                        }
                    }
                });

                //加入按钮点击
                holder.getView(R.id.ll_addBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position goes into a field because getAddActivity takes no arguments
                        // and reads the row from posstionItem both before the request and again
                        // when the response arrives.
                        posstionItem = position;
                        getAddActivity();
                    }
                });
                //计算图片的处理
                RecyclerView recy_viewImage = holder.getView(R.id.recy_viewImage);//图片
                recy_viewImage.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
                // A new horizontal adapter is built on every bind from this row's image list; its
                // onBind reads the URLs through the outer position rather than its own data list.
                BaseRVAdapter imageAdapter = new BaseRVAdapter<String>(getActivity(),listBeanList.get(position).getImgList()) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.activity_item_image_layout;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int imagePosition) {
                        Round15ImageView iv_imageShow = holder.getView(R.id.iv_imageShow);
                        HelperGlide.loadRound(getActivity(),listBeanList.get(position).getImgList().get(imagePosition),iv_imageShow,15);
                    }
                };
                recy_viewImage.setAdapter(imageAdapter);

            }

        };

        recy_viewList.setAdapter(baseRVAdapter);



        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {

            }

            @Override
            public void loginClick() {

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the whole list instead of
                // appending to it.
                pageNum = 1;
                getActivityYQList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; a failed request steps it back,
                // so the next load-more asks for the same page again.
                pageNum = pageNum +1;
                getActivityYQList();
            }
        });


        // First fetch. onResume fetches again from page 1.
        getActivityYQList();
    }

    /*
     * 得到数据
     * */
    public void getUpYQData() {
        // Public entry point that reloads from the first page, replacing the list.
        pageNum = 1;
        getActivityYQList();
    }


    private  void checkData(){

        // The empty view follows the adapter's item count, so it reflects the list after each
        // replace, append or removal.
        if(baseRVAdapter.getItemCount()==0){
            if(stateLayout!=null){
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }
        }else {
            if(stateLayout!=null){
                stateLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // Every return to the foreground reloads page 1, which discards any pages loaded beyond
        // it.
        super.onResume();
        pageNum = 1;
        getActivityYQList();
    }

    //参加活动接口
    private void getAddActivity() {
        HttpParams params = new HttpParams();
        // The id sent is the invitation's own id, not the eventId used for navigation.
        params.put("id", listBeanList.get(posstionItem).getId()+"");
        System.out.println("==="+params.toString());
        // Unlike the list fetch, the join request shows a loading indicator, and both callbacks
        // hide it.
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_eventJoin_join)
                .params(params)//参数
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e){
                        // A failed join only hides the loading indicator; the row stays and no
                        // message is shown.
                        hideLoading();
                        int code = e.getCode();

                    }

                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")){
                                // The row removed is the one at posstionItem when the response
                                // arrives; after removal, checkData reveals the empty view if that
                                // was the last row.
                                listBeanList.remove(posstionItem);
                                baseRVAdapter.notifyDataSetChanged();
                                checkData();
                                ToastUtil.toastLongMessage("加入成功");
                            }else if (code.equals("500")){
                                String message = jsonObject.getString("msg");
                                ToastUtil.toastLongMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

}
