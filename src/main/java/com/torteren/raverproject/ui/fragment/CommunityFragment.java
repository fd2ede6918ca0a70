/*
 * Shows a community screen with a horizontal tab strip above a pager of child fragments, plus a
 * red badge that reflects the server's notice count. initView fills the tab titles and the page
 * fragments in the same order, so a tab's index is also its page index. posstionTab holds the
 * selected index and is written both by tab clicks and by the pager listener. After a page change,
 * the listener redraws the strip and fetches the notice count again. Tapping the message button
 * clears the badge, calls getYIdu, and opens the notification screen.
 */
package com.torteren.raverproject.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.raverproject.R;
import com.torteren.raverproject.adapter.TabFragmentPagerAdapter;
import com.torteren.raverproject.base.BaseFragment;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.ui.activity.CommunityNotificationActivity;
import com.torteren.raverproject.ui.fragment.three.ActivityRecallFragment;
import com.torteren.raverproject.utils.ToastshowUtils;
import com.torteren.raverproject.view.NoScrollViewPager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 社区
 * A simple {@link Fragment} subclass.
 * Use the {@link CommunityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommunityFragment extends BaseFragment {
    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recy_tabView)
    public RecyclerView recy_tabView;

    @BindView(R.id.mViewPager)
    public NoScrollViewPager mViewPager;

    @BindView(R.id.tv_circleRed)
    public TextView tv_circleRed;

    /**
     * Tab titles in page order; a tab click passes its index i straight to the pager, so
     * listTab.get(i) must belong to fragments.get(i).
     */
    public List<String> listTab = new ArrayList<>();
    /**
     * Index of the highlighted tab; onBind compares each row's position against it.
     */
    public int posstionTab = 0;
    public BaseRVAdapter baseRVAdapterTab;
    public List<Fragment> fragments =new ArrayList<>();
    public TabFragmentPagerAdapter adapter;
    public String mParam1;
    public String mParam2;

    public CommunityFragment() {
        // Required empty public constructor
    }

    /**
     * 获取消息的数量
     */
    public void getMessageSQNum(){
        // The user id is read from the "UserID" preference; when none is saved, an empty id is
        // sent rather than the request being skipped.
        HttpParams params = new HttpParams();
        String myId = SharedPreferencesUtils.getString(getActivity(), "UserID", "");
        params.put("userId",myId);

        EasyHttp.get(BaseNetWorkAllApi.APP_notice_conut)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    // Both callbacks dismiss the loading indicator before anything else.
                    @Override
                    public void onError(ApiException e) {

                        hideLoading();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Both "code" and "msg" are read before the code is checked, so a body
                            // missing either one throws a JSONException, which is only printed,
                            // and the badge keeps its last state.
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            // Codes are compared as strings. With "200", "data" holds the count: 3
                            // shows the badge and 0 hides it. With "500", the server message is
                            // shown as a toast. Any other code leaves the badge alone.
                            if (code.equals("200")) {
                                int data = object.getInt("data");
                                if (data > 0){
                                    tv_circleRed.setVisibility(View.VISIBLE);
                                }else{
                                    tv_circleRed.setVisibility(View.GONE);
                                }

                            } else if (code.equals("500")) {
                                ToastshowUtils.showToastSafe("" + msg);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    public void getYIdu(){
        // Sends the current user's id to the APP_notice_lread endpoint; the id comes from
        // userDataBean, not from the "UserID" preference used by getMessageSQNum.
        HttpParams params = new HttpParams();
        params.put("userId",userDataBean.getUserid());

        EasyHttp.get(BaseNetWorkAllApi.APP_notice_lread)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                        hideLoading();
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            // Only the error code is acted on; a successful body is not read any
                            // further.
                            if (code.equals("500")) {
                                ToastshowUtils.showToastSafe(object.getString("msg"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommunityFragment.
     */
    public static CommunityFragment newInstance(String param1, String param2) {
        // Values go into the arguments Bundle rather than constructor parameters, so the system
        // can restore them when it recreates the fragment through the empty constructor.
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initView() {
        // One title and, below, one page are set up, so the strip and the pager hold a single
        // entry each.
        listTab.add("活动回忆");
        recy_tabView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        baseRVAdapterTab = new BaseRVAdapter<String>(getActivity(),listTab) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.message_top_type_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int i) {

                TextView tv_tabType = holder.getTextView(R.id.tv_tabType);
                View view_line =  holder.getView(R.id.view_line);
                tv_tabType.setText(listTab.get(i));
                // The selected tab is white, bold and dp_18; the others are message_textd2, normal
                // and dp_15. Sizes are given in pixels because getDimensionPixelSize has already
                // converted them. view_line stays hidden in both cases.
                if (posstionTab == i){
                    tv_tabType.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tv_tabType.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_18));
                    tv_tabType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view_line.setVisibility(View.GONE);
                }else{
                    tv_tabType.setTextColor(getActivity().getResources().getColor(R.color.message_textd2));
                    tv_tabType.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_15));
                    tv_tabType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view_line.setVisibility(View.GONE);
                }
                // The listener captures this row's position i. Setting posstionTab before moving
                // the pager keeps strip and pager in step, and notifyDataSetChanged rebinds every
                // row so the old highlight is cleared.
                holder.getView(R.id.ll_tabBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        posstionTab = i;
                        mViewPager.setCurrentItem(posstionTab);
                        notifyDataSetChanged();
                    }
                });
            }
        };

        recy_tabView.setAdapter(baseRVAdapterTab);

        // With this listener in place, page changes made by the pager itself, such as swipes, also
        // update the tab strip.
        mViewPager.addOnPageChangeListener(new ViewPagerChangeListener());
        mViewPager.setNoScroll(false);

        fragments.add(new ActivityRecallFragment());

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(),fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
    }

    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {

            // Syncs the tab highlight with the page now shown, then refetches the badge count. A
            // tab click that changes the page also reaches here through setCurrentItem.
            posstionTab = pos;
            mViewPager.setCurrentItem(pos);
            baseRVAdapterTab.notifyDataSetChanged();
            getMessageSQNum();
        }

    }

    @OnClick({
            R.id.rl_messageBtn
    })
    public void rl_messageBtn() {
        // The badge is hidden and getYIdu is sent only if the badge was showing; the notification
        // screen opens on every tap.
        if (tv_circleRed.getVisibility()  == View.VISIBLE){
            tv_circleRed.setVisibility(View.GONE);
            getYIdu();
        }
        startActivity(new Intent(getActivity(),CommunityNotificationActivity.class));


    }
}
