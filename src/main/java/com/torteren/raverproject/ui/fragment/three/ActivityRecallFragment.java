/*
 * Shows a paged two-column grid of posts fetched from the APP_dynamic_allList endpoint for the
 * current user, and opens the detail screen when a card is tapped. listBeanList is shared by the
 * adapter and the network callback: page 1 replaces its contents, later pages append to it, and
 * then the whole adapter is redrawn. pageNum is the one paging cursor. Pull-to-refresh and
 * onResume reset it to 1, load-more raises it, and a failed or rejected later page lowers it again
 * so the next load-more retries that page. Once a response parses, checkData shows or hides the
 * empty-state view.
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
import com.torteren.raverproject.entity.ActicityRecallDataBean;
import com.torteren.raverproject.ui.activity.DynamicDetailsActivity;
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
 * Grid fragment whose list is reloaded from page 1 on every resume; the views come from the
 * fragment_activity_recall layout and are bound to the three annotated fields.
 */
public class ActivityRecallFragment extends BaseFragment {
    @BindView(R.id.recy_viewList)
    public RecyclerView recy_viewList;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    public StateLayout stateLayout;

    /**
     * Created in initView; checkData and the network callback read it, so both rely on initView
     * having run first.
     */
    public BaseRVAdapter baseRVAdapter;
    /**
     * Next page to request, starting at 1; the refresh, load-more and resume paths change it
     * before each request.
     */
    public int pageNum = 1;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public String mParam1;
    public String mParam2;
    /**
     * Backing list handed to the adapter by reference, so clearing or appending here followed by
     * notifyDataSetChanged is how new data reaches the grid.
     */
    public List<ActicityRecallDataBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_recall;
    }

    /**
     * Shows the empty view only when the adapter has no items, so a failed first page over a list
     * that already has items keeps the old cards visible.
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
     * Stores the two strings in the argument bundle, where onCreate reads them back into mParam1
     * and mParam2.
     */
    public static ActivityRecallFragment newInstance(String param1, String param2) {
        ActivityRecallFragment fragment = new ActivityRecallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        // Two columns, so each row holds positions 2n and 2n+1.
        recy_viewList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        baseRVAdapter = new BaseRVAdapter<ActicityRecallDataBean.DataBean.ListBean>(getActivity(), listBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_notifition_item_layout;
            }

            // Fills one card from listBeanList at the same position; every visibility is set in
            // both branches because recycled holders keep the state of their last item.
            @Override
            public void onBind(BaseViewHolder holder, int position) {

                View view_topHeight = holder.getView(R.id.view_top_height);
                // Positions 0 and 1 make up the first grid row, so only that row gets the top
                // spacer; for example, position 2 starts the second row and hides it.
                if (position == 0 || position == 1) {
                    view_topHeight.setVisibility(View.VISIBLE);
                } else {
                    view_topHeight.setVisibility(View.GONE);
                }

                ActicityRecallDataBean.DataBean.ListBean callDataBean = listBeanList.get(position);

                Round25ImageView iv_imageBg = holder.getView(R.id.iv_imageBg);
                SimpleDraweeView iv_heard = holder.getView(R.id.image_heard);

                SelectableRoundedImageView roumImageBg = holder.getView(R.id.roumImageBg);
                SelectableRoundedImageView roumImageBiaoqian = holder.getView(R.id.roumImageBiaoqian);
                SelectableRoundedImageView roumImageBiaoqian2 = holder.getView(R.id.roumImageBiaoqian2);

                roumImageBg.setCornerRadiiDP(0f, 18, 25, 25);

                TextView tv_WeekTimeText = holder.getTextView(R.id.tv_WeekTimeText);
                RelativeLayout rl_biaoqianView = holder.getView(R.id.rl_biaoqianView);
                TextView tv_TitleText = holder.getTextView(R.id.tv_TitleText);
                TextView tv_NameText = holder.getTextView(R.id.tv_NameText);
                ImageView iv_LoveIcon = holder.getImageView(R.id.iv_LoveIcon);

                TextView tv_likeNum = holder.getTextView(R.id.tv_likeNum);

                /*
                 * 标签（不显示）
                 */
                rl_biaoqianView.setVisibility(View.GONE);
                /*
                 * 星期与时间
                 */
                tv_WeekTimeText.setText(callDataBean.getWeekEg());

                // Loads the first image only when the list is non-empty; otherwise the recycled
                // view keeps whatever image it last showed.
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
                 * 设置喜欢按钮
                 */
                if (callDataBean.isLikeFlag()) {
                    iv_LoveIcon.setSelected(true);
                } else {
                    iv_LoveIcon.setSelected(false);
                }
                // Appending an empty string turns the count into text, so setText shows the number
                // itself and never treats a numeric argument as a resource id.
                tv_likeNum.setText(callDataBean.getLikeNum() + "");

                holder.getView(R.id.rl_itemBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The post id goes to the detail screen as a string extra named
                        // "dongtaiID".
                        startActivity(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("dongtaiID", callDataBean.getId() + ""));
                    }
                });
            }
        };
        recy_viewList.setAdapter(baseRVAdapter);

        // Both callbacks are empty, so the refresh and login actions of the state view do nothing
        // on this screen.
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
                // Set to 1 before the request so that onSuccess takes the replace branch and
                // clears the old items.
                pageNum = 1;
                getSQActivityList();
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; onError and the "500" branch lower it again. For
                // example, if page 3 fails, pageNum goes back to 2 and the next load-more asks for
                // 3 again.
                pageNum++;
                getSQActivityList();
            }
        });
    }

    /**
     * Copies the strings stored by newInstance; with no arguments bundle, both fields stay null.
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
     * Every return to the fragment reloads page 1, which replaces the list and drops any pages
     * added by load-more.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        getSQActivityList();
    }

    /**
     * Asynchronous GET for one page of 10 items for the current user; pageNum is read when the
     * request is built and again when the callback runs.
     */
    private void getSQActivityList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userDataBean.getUserid() + "");
        httpParams.put("page", pageNum + "");
        httpParams.put("limit", 10 + "");
        System.out.println("===" + httpParams.toString());
        EasyHttp.get(BaseNetWorkAllApi.APP_dynamic_allList)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {

                    // Ends whichever indicator is active: refresh for page 1, load-more for later
                    // pages. Only a later page lowers pageNum, since page 1 cannot go lower.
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
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // JSONObject.getString also accepts a numeric code and returns it as
                            // text, so both 200 and "200" match. A missing code throws into the
                            // catch block, which skips checkData.
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {

                                Gson gson = new Gson();
                                ActicityRecallDataBean mBean = gson.fromJson(s, ActicityRecallDataBean.class);
                                List<ActicityRecallDataBean.DataBean.ListBean> listBeansTemp = mBean.getData().getList();

                                // Page 1 replaces the list, so a refresh never duplicates cards.
                                if (pageNum == 1) {
                                    listBeanList.clear();
                                    listBeanList.addAll(listBeansTemp);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh(true);
                                    }
                                } else {
                                    // An empty later page marks the list as complete. pageNum is
                                    // not lowered here, so the counter stays on the empty page.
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

                                // A full redraw, because the list was either replaced or extended
                                // at its end.
                                baseRVAdapter.notifyDataSetChanged();
                            } else if (code.equals("500")) {

                                // Handled like a network error, and the server's msg text is also
                                // shown as a toast. Any code other than "200" or "500" skips both
                                // branches and goes straight to checkData.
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
                            // Runs after either branch, so the empty view shows up when page 1
                            // returns nothing or when a first-page failure leaves the list empty.
                            checkData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
