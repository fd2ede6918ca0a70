/*
 * Shows a paged list of users, fetched ten at a time from the attention-list endpoint. Each row
 * has a button that calls the back-add endpoint (backStatus 0) or the cancel endpoint (backStatus
 * 1). pageNum and listBeanList are shared by the refresh, load-more and resume paths: page 1
 * replaces the list, later pages append, and a failed later page steps pageNum back. A row's
 * button stores its index in posstionHG before calling getHGuanZhu or getCancleGuanzhu. Those
 * methods read that index when sending and again when the reply arrives, flipping backStatus
 * between 0 and 1.
 */
package com.torteren.raverproject.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torteren.raverproject.entity.GunaZhuDataBean;
import com.torteren.raverproject.ui.activity.PersonageOtherActivity;
import com.torteren.raverproject.utils.HelperGlide;
import com.torteren.raverproject.utils.layout.StateLayout;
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
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link NewsNoticeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsNoticeFragment extends BaseFragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recy_viewList)
    public RecyclerView recy_viewList;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    public StateLayout stateLayout;
    public String mParam1;
    public String mParam2;
    /**
     * One-based page to request; load-more increments it before asking, and the error paths undo
     * that so the same page is asked for again.
     */
    public int pageNum = 1;
    /**
     * The same list object is handed to baseRVAdapter, so changes made here show only after
     * notifyDataSetChanged.
     */
    public List<GunaZhuDataBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    public BaseRVAdapter baseRVAdapter;
    /**
     * Index of the row whose button was tapped last. Both follow requests read it when sending and
     * again in their success callback, so a second tap before a reply changes which row the first
     * reply updates.
     */
    public int posstionHG;

    /**
     * Relies on the adapter's count, so call it after notifyDataSetChanged. stateLayout is
     * null-checked because unbind sets it to null while a network reply can still arrive.
     */
    private void checkData() {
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
     * Sends the tapped row's id to the cancel endpoint with access token and timestamp. Code "200"
     * sets that row's backStatus to 0 so it renders as 回关 again, and "500" toasts the server's
     * msg. Other codes and JSON errors change nothing on screen.
     */
    private void getCancleGuanzhu() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", "" + listBeanList.get(posstionHG).getId());
        // Each callback calls hideLoading first, so the indicator closes even when the reply
        // cannot be parsed.
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_attention_cancelBack)
                .params(httpParams).accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                listBeanList.get(posstionHG).setBackStatus(0);
                                baseRVAdapter.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Requests page pageNum with limit 10 for userDataBean's user id. On their normal paths the
     * callbacks end the refresh header for page 1 or the load-more footer for later pages.
     */
    private void getGuanZhuList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userDataBean.getUserid());
        httpParams.put("page", "" + pageNum);
        httpParams.put("limit", "10");
        EasyHttp.get(BaseNetWorkAllApi.APP_attention_list).params(httpParams)
                .accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                        if (pageNum == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                            // Steps back after a failed later page: a failed page 3 leaves pageNum
                            // at 2, so the next pull-up asks for page 3 again.
                            pageNum--;
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // The body is parsed into GunaZhuDataBean only after the code
                                // check, so a non-200 body never has to match that shape.
                                GunaZhuDataBean gunaZhuDataBean = new Gson().fromJson(s, GunaZhuDataBean.class);
                                List<GunaZhuDataBean.DataBean.ListBean> list = gunaZhuDataBean.getData().getList();
                                // Page 1 replaces the whole list, and later pages append. A later
                                // page that comes back empty also calls finishLoadMoreWithNoMoreData() before finishLoadMore().
                                if (pageNum == 1) {
                                    listBeanList.clear();
                                    listBeanList.addAll(list);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } else {
                                    if (list.size() == 0) {
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    listBeanList.addAll(list);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                                baseRVAdapter.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                if (pageNum == 1) {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } else {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                    pageNum--;
                                }
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                            // Runs after any parsed code, so the empty view matches the list after
                            // every reply that yields a code.
                            checkData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Sends the tapped row's id to the back-add endpoint. Code "200" sets that row's backStatus to
     * 1, so the row renders as 互相关注 with its icon hidden; "500" toasts the msg.
     */
    private void getHGuanZhu() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", "" + listBeanList.get(posstionHG).getId());
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_attention_backAdd)
                .params(httpParams).accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                listBeanList.get(posstionHG).setBackStatus(1);
                                baseRVAdapter.notifyDataSetChanged();
                            } else if (code.equals("500")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public NewsNoticeFragment() {
        // Required empty public constructor
    }

    public static NewsNoticeFragment newInstance(String param1, String param2) {
        NewsNoticeFragment fragment = new NewsNoticeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same request as onResume: the list starts again from page 1.
     */
    public void getUpData() {
       pageNum = 1;
       getGuanZhuList();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_notice;
    }

    /**
     * Builds the vertical list, its adapter over listBeanList, and the refresh and load-more
     * listeners that drive pageNum.
     */
    @Override
    public void initView() {
        recy_viewList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        baseRVAdapter = new BaseRVAdapter(getActivity(), listBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.message_guanzhu_list_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // The view is cast to SimpleDraweeView, so image_heard must have that type in the
                // row layout. The avatar is loaded rounded with radius 25.
                ImageView image_heard = (SimpleDraweeView) holder.getView(R.id.image_heard);
                LinearLayout ll_isguanzhuBtn = holder.getView(R.id.ll_isguanzhuBtn);
                TextView tv_guanzhuText = holder.getTextView(R.id.tv_guanzhuText);
                ImageView iv_isguanIcon = holder.getImageView(R.id.iv_isguanIcon);
                TextView tv_NameText = holder.getTextView(R.id.tv_NameText);
                TextView tv_biaohaoText = holder.getTextView(R.id.tv_biaohaoText);
                tv_NameText.setText(listBeanList.get(position).getNickName());
                HelperGlide.loadRound(getActivity(), listBeanList.get(position).getHeadImg(), image_heard, 25);
                tv_biaohaoText.setText(listBeanList.get(position).getNumberNo());
                // Only backStatus 0 and 1 restyle the button: 0 shows 回关 with the icon, and 1
                // shows 互相关注 without it. Other values set nothing here.
                if (listBeanList.get(position).getBackStatus() == 0) {
                    ll_isguanzhuBtn.setBackground(getResources().getDrawable(R.drawable.guanzhu_huiguan_bg));
                    tv_guanzhuText.setText("回关");
                    tv_guanzhuText.setTextColor(getResources().getColor(R.color.line_shuru));
                    iv_isguanIcon.setVisibility(View.VISIBLE);
                } else if (listBeanList.get(position).getBackStatus() == 1) {
                    ll_isguanzhuBtn.setBackground(getResources().getDrawable(R.drawable.huxiaoguanzhu_bg));
                    tv_guanzhuText.setText("互相关注");
                    tv_guanzhuText.setTextColor(getResources().getColor(R.color.text_a1));
                    iv_isguanIcon.setVisibility(View.GONE);
                }
                image_heard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens PersonageOtherActivity for this row, passing the user id as the
                        // string extra "userId".
                        NewsNoticeFragment.this.startActivity(new Intent(getActivity(), PersonageOtherActivity.class)
                                .putExtra("userId", "" +listBeanList.get(position).getUserId()));
                    }
                });
                ll_isguanzhuBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bind-time index this listener captured. It is copied
                        // into the shared field because the request methods take no arguments.
                        posstionHG = position;
                        if (listBeanList.get(position).getBackStatus() == 0) {
                            getHGuanZhu();
                        } else if (listBeanList.get(position).getBackStatus() == 1) {
                            getCancleGuanzhu();
                        }
                    }
                });
            }
        };
        recy_viewList.setAdapter(baseRVAdapter);
        // Resetting to page 1 makes getGuanZhuList replace the list rather than append to it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getGuanZhuList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before requesting; if the request fails, the error paths
                // decrement it again.
                pageNum += 1;
                getGuanZhuList();
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, as a pull-to-refresh does, so the rows already shown are replaced
        // rather than appended again.
        pageNum = 1;
        getGuanZhuList();
    }
}
