/*
 * Shows a paged two-column grid of events from the APP_event_informAllList endpoint, with each
 * card showing its event type name, and sends a tapped card to one of two detail screens depending
 * on its type. listBeanList is shared by the adapter and the network callback: page 1 replaces it,
 * later pages append to it. pageNum is the paging cursor. Refresh, getUpDataReFresh and load-more
 * set it before calling getAllActivityList, and a failed later page lowers it again. The first
 * load starts at the end of initView, not on resume.
 */
package com.torteren.raverproject.ui.fragment.three;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.raverproject.R;
import com.torteren.raverproject.base.BaseFragment;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.entity.SQAllActivityDataBean;
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有活动
 */
public class AllActivityFragment extends BaseFragment {
    @BindView(R.id.recy_viewList)
    public RecyclerView recy_viewList;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    public StateLayout stateLayout;

    /**
     * Created in initView before the first request, which checkData and the callback both need.
     */
    public BaseRVAdapter baseRVAdapter;
    /**
     * Next page to request, starting at 1; it is shared by the refresh, load-more and external
     * reload paths.
     */
    public int pageNum = 1;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public String mParam1;
    public String mParam2;
    /**
     * The adapter's own data list, so changes made here become visible after notifyDataSetChanged.
     */
    public List<SQAllActivityDataBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_activity;
    }

    /**
     * The empty view appears only when the adapter holds no items; otherwise the state layout is
     * hidden entirely.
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
     * Puts both strings in the argument bundle for onCreate to read back.
     */
    public static AllActivityFragment newInstance(String param1, String param2) {
        AllActivityFragment fragment = new AllActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entry point for a reload from outside: the list starts again from page 1.
     */
    public void getUpDataReFresh() {
        pageNum = 1;
        getAllActivityList();

    }

    @Override
    public void initView() {

        // Two cards per row.
        recy_viewList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Uses the same item layout as other card lists but shows the tag area and hides the like
        // controls.
        baseRVAdapter = new BaseRVAdapter<SQAllActivityDataBean.DataBean.ListBean>(getActivity(), listBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_notifition_item_layout;
            }

            // Binds the item at this position; each visibility is set in both branches so that
            // recycled holders don't keep stale state.
            @Override
            public void onBind(BaseViewHolder holder, int position) {

                SQAllActivityDataBean.DataBean.ListBean callDataBean = listBeanList.get(position);

                Round25ImageView iv_imageBg = holder.getView(R.id.iv_imageBg);
                SimpleDraweeView iv_heard = holder.getView(R.id.image_heard);

                SelectableRoundedImageView roumImageBg = holder.getView(R.id.roumImageBg);
                SelectableRoundedImageView roumImageBiaoqian = holder.getView(R.id.roumImageBiaoqian);

                roumImageBg.setCornerRadiiDP(0f, 18, 25, 25);
                // Gives the tag image its own corner shape, separate from the background image
                // above it.
                roumImageBiaoqian.setCornerRadiiDP(18, 0f, 0f, 0f);

                TextView tv_WeekTimeText = holder.getTextView(R.id.tv_WeekTimeText);
                RelativeLayout rl_biaoqianView = holder.getView(R.id.rl_biaoqianView);
                TextView tv_TitleText = holder.getTextView(R.id.tv_TitleText);
                TextView tv_NameText = holder.getTextView(R.id.tv_NameText);
                ImageView iv_LoveIcon = holder.getImageView(R.id.iv_LoveIcon);

                TextView tv_likeNum = holder.getTextView(R.id.tv_likeNum);
                TextView tv_ActivityLX = holder.getTextView(R.id.tv_ActivityLX);

                /*
                 * 标签
                 */
                rl_biaoqianView.setVisibility(View.VISIBLE);
                getResources();
                // The event type name is the text shown in the visible tag area.
                tv_ActivityLX.setText(callDataBean.getEventTypeName());

                /*
                 * 星期与时间
                 */
                tv_WeekTimeText.setText(callDataBean.getWeekEg());

                // The first image is loaded only if there is one; an empty or null list leaves the
                // view as it was.
                if (callDataBean.getImgList() != null && callDataBean.getImgList().size() > 0) {
                    HelperGlide.loadRound(getActivity(), callDataBean.getImgList().get(0), iv_imageBg, 25);
                }

                /*
                 * 设置动态描述
                 */
                tv_TitleText.setText(callDataBean.getTitle());
                /*
                 * 设置用户名称
                 */
                tv_NameText.setText(callDataBean.getNickName());
                /*
                 * 设置用户头像
                 */
                HelperGlide.loadHead(getActivity(), callDataBean.getHeadImg(), iv_heard);
                /*
                 * 隐藏喜欢按钮
                 */
                tv_likeNum.setVisibility(View.GONE);
                // The like icon and count are always hidden for events.
                iv_LoveIcon.setVisibility(View.GONE);

                RelativeLayout rl_itemBtn = holder.getView(R.id.rl_itemBtn);

                // The spacer is shown only under the last item. For example, with 5 items it is
                // visible at position 4 and hidden at positions 0 to 3.
                if (position == listBeanList.size() - 1) {
                    holder.getView(R.id.view_ZW).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.view_ZW).setVisibility(View.GONE);
                }

                rl_itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types 0 and 1 open the order details screen with an "activityId" extra,
                        // and type 2 opens the invite screen with an "activityCPDDId" extra. Any
                        // other type ignores the tap.
                        if (callDataBean.getType() == 0 || callDataBean.getType() == 1) {
                            startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId", callDataBean.getId() + ""));
                        } else if (callDataBean.getType() == 2) {
                            startActivity(new Intent(getActivity(), ActivityInviteActivity.class).putExtra("activityCPDDId", callDataBean.getId() + ""));
                        }
                    }
                });

            }
        };
        recy_viewList.setAdapter(baseRVAdapter);

        // Both callbacks are empty, so the refresh and login actions of the state view do nothing
        // here.
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {

            }

            @Override
            public void loginClick() {

            }
        });

        /*
         * SmartRefreshLayout刷新控件
         */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getAllActivityList();
                // The indicator is closed right after the request is sent, without waiting for it;
                // the callback then calls finishRefresh again when the response arrives.
                mRefreshLayout.finishRefresh(true);
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getAllActivityList();

                // The load-more indicator is closed as soon as the request starts; the callback
                // then closes it again or marks no more data.
                mRefreshLayout.finishLoadMore();
            }
        });

        // The first load happens once the adapter is attached, so the callback's
        // notifyDataSetChanged and checkData have an adapter to work on.
        getAllActivityList();
    }

    /**
     * Reads back the strings stored by newInstance; without arguments, both fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    /**
     * Asynchronous GET for one page of 10 events, sending only page and limit with no user id;
     * pageNum is read again when the callback runs.
     */
    private void getAllActivityList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageNum + "");
        httpParams.put("limit", 10 + "");
        EasyHttp.get(BaseNetWorkAllApi.APP_event_informAllList)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {

                    // Ends the refresh for page 1; for later pages it ends load-more and lowers
                    // pageNum so that the same page is asked for next time.
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        e.getCode();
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
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            hideLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            // getString returns a numeric code as text, so "200" matches either
                            // form. A missing code throws into the catch block and skips
                            // checkData.
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {

                                Gson gson = new Gson();
                                SQAllActivityDataBean mBean = gson.fromJson(s, SQAllActivityDataBean.class);
                                List<SQAllActivityDataBean.DataBean.ListBean> listBeansTemp = mBean.getData().getList();

                                // Page 1 clears the list first, so reloading through
                                // getUpDataReFresh or pull-to-refresh does not repeat items.
                                if (pageNum == 1) {
                                    listBeanList.clear();
                                    listBeanList.addAll(listBeansTemp);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } else {
                                    // An empty later page marks the list as complete; pageNum
                                    // keeps its raised value.
                                    if (listBeansTemp.size() == 0) {
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    listBeanList.addAll(listBeansTemp);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }

                                // Redraws everything, because items were either replaced or
                                // appended.
                                baseRVAdapter.notifyDataSetChanged();
                            } else if (code.equals("500")) {

                                // Handled like an error: page 1 ends the refresh, and later pages
                                // end load-more and lower pageNum. After that, the server's msg is
                                // shown as a long toast.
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
                                String msg = jsonObject.getString("msg");
                                ToastUtil.toastLongMessage(msg);
                            }
                            // Runs for every response that parses, including codes other than
                            // "200" and "500", so the empty view matches the list contents.
                            checkData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
