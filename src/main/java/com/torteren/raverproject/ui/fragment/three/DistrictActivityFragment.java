/*
 * Shows a two-column grid of activity cards loaded page by page from a network request that takes
 * a page number, latitude and longitude. initView reads the saved coordinates, builds the adapter
 * over listBeanList and sets up pull-to-refresh, which resets pageNum to 1, and load-more, which
 * increments it. The request callback uses pageNum to decide whether to replace or append rows,
 * which indicator to close, and whether to step the page back after a failure. checkData then
 * shows or hides the empty view. onResume and getMapUpDataReFresh both restart from page 1.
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
import com.tencent.RxRetrofitHttp.api.NetworkManage;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DistrictActivityFragment extends BaseFragment {
    @BindView(R.id.recy_viewList)
    public RecyclerView recy_viewList;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    public StateLayout stateLayout;
    public BaseRVAdapter baseRVAdapter;

    /**
     * Page sent with each request. Page 1 replaces the list and higher pages append to it. When a
     * later page fails, the page is stepped back, so the next load-more asks for the same page
     * again.
     */
    public int pageNum = 1;
    /**
     * The adapter and the network callback share this list. The adapter reads rows by position
     * from it, so the callback clears and refills it in place instead of replacing it.
     */
    public List<SQAllActivityDataBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";


    public String mParam1;
    public String mParam2;
    public String latitude;
    public String longitude;

    /**
     * Checks the adapter's row count: with zero rows it shows the empty view, otherwise it hides
     * the whole state layout. stateLayout is null-checked because unbinding clears it.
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

    public DistrictActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the argument bundle, so onCreate can read them back, also when the
     * system recreates the fragment.
     */
    public static DistrictActivityFragment newInstance(String param1, String param2) {
        DistrictActivityFragment fragment = new DistrictActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void getUpDataReFresh() {
    }

    /**
     * Loads page 1 with the given coordinates but leaves the latitude and longitude fields
     * unchanged. Later refreshes and resumes therefore use the stored values.
     */
    public void getMapUpDataReFresh(String lat, String lng) {
        pageNum = 1;
        getQuYuActivityList(lat, lng);
    }


    @Override
    public void initView() {
        // Both default to an empty string when nothing was saved, and they are passed to the
        // request unchanged.
        this.latitude = SharedPreferencesUtils.getString(getActivity(), "latitude", "");
        this.longitude = SharedPreferencesUtils.getString(getActivity(), "longitude", "");

        recy_viewList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        baseRVAdapter = new BaseRVAdapter(getActivity(), listBeanList) {

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                SQAllActivityDataBean.DataBean.ListBean callDataBean = listBeanList.get(position);

                Round25ImageView ivImageBg = holder.getView(R.id.iv_imageBg);
                SimpleDraweeView image_heard = holder.getView(R.id.image_heard);

                SelectableRoundedImageView roumImagebg = holder.getView(R.id.roumImageBg);
                SelectableRoundedImageView roumImageBiaoqian = holder.getView(R.id.roumImageBiaoqian);
                roumImagebg.setCornerRadiiDP(0, 18, 25, 25);
                roumImageBiaoqian.setCornerRadiiDP(18, 0, 0, 0);


                TextView tvWeekTimeText = holder.getTextView(R.id.tv_WeekTimeText);
                RelativeLayout rl_biaoqian = holder.getView(R.id.rl_biaoqianView);
                TextView tv_TitleText = holder.getTextView(R.id.tv_TitleText);
                TextView tv_userNameText = holder.getTextView(R.id.tv_NameText);
                ImageView ivLoveIcon = holder.getImageView(R.id.iv_LoveIcon);
                TextView tvLoveNum = holder.getTextView(R.id.tv_likeNum);

                TextView tv_ActivityLX = holder.getTextView(R.id.tv_ActivityLX);

                rl_biaoqian.setVisibility(View.VISIBLE);
                getResources();
                tv_ActivityLX.setText(callDataBean.getEventTypeName());
                tvWeekTimeText.setText(callDataBean.getWeekEg());
                // Only the first image becomes the card background. When the list is null or
                // empty, no image is loaded.
                if (callDataBean.getImgList()!=null&&callDataBean.getImgList().size()>0){
                    HelperGlide.loadRound(getActivity(), callDataBean.getImgList().get(0),ivImageBg,25);

                }
                tv_TitleText.setText(callDataBean.getTitle());
                tv_userNameText.setText(callDataBean.getNickName());
                HelperGlide.loadHead(getActivity(), callDataBean.getHeadImg(), image_heard);
                tvLoveNum.setVisibility(View.GONE);
                ivLoveIcon.setVisibility(View.GONE);
                RelativeLayout rl_item = holder.getView(R.id.rl_itemBtn);
                // The spacer shows only under the last row, for example position 4 of 5 rows. Both
                // branches set it because row views are reused for other positions.
                if (position == listBeanList.size() - 1) {
                    View view_zw = holder.getView(R.id.view_ZW);
                    view_zw.setVisibility(View.VISIBLE);
                } else {
                    View view_zw = holder.getView(R.id.view_ZW);
                    view_zw.setVisibility(View.GONE);
                }
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 0 and 1 open order details with the id as "activityId", type 2
                        // opens the invite screen with "activityCPDDId", and any other type does
                        // nothing. Appending "" turns the numeric id into a string.
                        switch (callDataBean.getType()) {
                            case 0:
                            case 1:
                                startActivity(new Intent(getActivity(), ActivityOrderDetailsActivity.class).putExtra("activityId", callDataBean.getId() + ""));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), ActivityInviteActivity.class).putExtra("activityCPDDId", callDataBean.getId() + ""));
                                break;
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.activity_notifition_item_layout;
            }
        };
        recy_viewList.setAdapter(baseRVAdapter);
        // Load-more runs only when the user pulls up, not by itself at the end of the list.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getQuYuActivityList(latitude, longitude);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; onError and a 500 reply take it back down.
                pageNum++;
                getQuYuActivityList(latitude, longitude);
            }
        });
    }

    private void getQuYuActivityList(String latitude, String longitude) {
        // The callbacks read pageNum when the reply arrives, not when the request was sent.
        NetworkManage.getQuYuActivityList(pageNum + "", latitude, longitude, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                e.getCode();
                // A failed first page only ends the refresh and keeps the current rows. A failed
                // later page ends load-more and steps back, so failing page 3 leaves pageNum at 2.
                if (pageNum == 1) {
                    if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
                } else {
                    if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    hideLoading();
                    JSONObject jsonObject = new JSONObject(response);
                    // Only "200" and "500" are handled. Any other code changes no rows, pages or
                    // indicators and goes straight to checkData.
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        SQAllActivityDataBean callDataDetalisBean = new Gson().fromJson(response, SQAllActivityDataBean.class);
                        List<SQAllActivityDataBean.DataBean.ListBean> list = callDataDetalisBean.getData().getList();
                        // Page 1 clears the old rows before adding the new ones; later pages only
                        // append.
                        if (pageNum == 1) {
                            listBeanList.clear();
                            listBeanList.addAll(list);
                            if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
                        } else {
                            // An empty later page also calls finishLoadMoreWithNoMoreData() before finishLoadMore(); appending it adds
                            // nothing.
                            if (list.size() == 0) {
                                if (mRefreshLayout != null) mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            listBeanList.addAll(list);
                            if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                        }
                        if (baseRVAdapter != null) baseRVAdapter.notifyDataSetChanged();
                    } else if (code.equals("500")) {
                        if (pageNum == 1) {
                            if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
                        } else {
                            if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
                            pageNum--;
                        }
                        // Shows the server's "msg" text after the page bookkeeping is done.
                        ToastUtil.toastLongMessage(jsonObject.getString("msg"));
                    }
                    // Runs for every response that parses, so the empty view matches the list even
                    // after a 500 reply.
                    if (baseRVAdapter != null) checkData();
                } catch (JSONException e) {
                    // A body that is not valid JSON, or that lacks "code", is only logged. The
                    // rows, pageNum and indicators stay as they were.
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor, so both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and drops appended pages. Returning from a detail screen
        // therefore shows fresh data.
        pageNum = 1;
        getQuYuActivityList(latitude, longitude);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_district_activity;
    }
}
