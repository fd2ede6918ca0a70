/*
 * Builds a two-page screen: a horizontal RecyclerView row of tab labels above a NoScrollViewPager
 * holding WeekActivityFragment and PersonageFragment. The tab row and the pager share posstionTab
 * as the selected index. A tab click writes it and moves the pager, and a page change writes it
 * and redraws the row, so both stay in step whichever side the user touches. initView uses
 * recy_tabView and mViewPager directly, so it must run after those view fields are bound. Two icon
 * clicks open other activities, and OnScrollListenerVoid swaps the top bar background.
 */
package com.torteren.raverproject.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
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
import com.torteren.raverproject.ui.activity.EditDataActivity;
import com.torteren.raverproject.ui.activity.NewFriendListGDActivity;
import com.torteren.raverproject.ui.fragment.mine.PersonageFragment;
import com.torteren.raverproject.ui.fragment.mine.WeekActivityFragment;
import com.torteren.raverproject.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的 页面
 */
public class MineFragment extends BaseFragment {
    /**
     * Filled by MineFragment_ViewBinding from R.id.recy_tabView; initView gives it a horizontal
     * layout and the tab adapter.
     */
    @BindView(R.id.recy_tabView)
    public RecyclerView recy_tabView;

    @BindView(R.id.mViewPager)
    public NoScrollViewPager mViewPager;
    /**
     * Top bar whose background OnScrollListenerVoid switches between a solid color and a gradient
     * drawable.
     */
    @BindView(R.id.ll_TopTabBg)
    public LinearLayout ll_TopTabBg;
    /**
     * Tab labels in page order; index i must match index i of fragments, because a tab click
     * passes its adapter position straight to setCurrentItem.
     */
    public List<String> listTab = new ArrayList<>();
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; both stay null when the fragment was created without
     * an arguments bundle.
     */
    public String mParam1;
    public String mParam2;
    public WeekActivityFragment weekActivityFragment;
    public PersonageFragment personageFragment;
    public TabFragmentPagerAdapter adapter;
    /**
     * Pages handed to TabFragmentPagerAdapter: index 0 is weekActivityFragment and index 1 is
     * personageFragment, and onPageSelected relies on that order when it treats page 0 specially.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab, written by tab clicks and page changes and read in onBind; it
     * starts at 0 to match setCurrentItem(0) in initView.
     */
    public int posstionTab = 0;
    public BaseRVAdapter baseRVAdapterTab;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // The parameters go into an arguments Bundle rather than straight into fields, so the
        // platform can restore them when it recreates the fragment; onCreate reads them back.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * 上滑的 背景切换
     */
    public void OnScrollListenerVoid(String ScrollXY, int position) {
        // Only the exact string "大" selects the solid main_one_bg color; any other string selects
        // the gradient, and a null ScrollXY throws NullPointerException.
        if (ScrollXY.equals("大")) {
            ll_TopTabBg.setBackgroundColor(getResources().getColor(R.color.main_one_bg));
        } else {
            ll_TopTabBg.setBackground(getResources().getDrawable(R.drawable.fengmian_bg_jianbian));
        }
    }

    @Override
    public void initView() {
        listTab.add("一周活动");
        listTab.add("个人");
        // Horizontal and not reversed, so the labels run left to right in listTab order.
        recy_tabView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        baseRVAdapterTab = new BaseRVAdapter<String>(getActivity(), listTab) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.message_top_type_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                TextView tv_tabType = holder.getTextView(R.id.tv_tabType);
                View view_line = holder.getView(R.id.view_line);
                tv_tabType.setText(listTab.get(position));
                // The underline drawable depends only on position: the second tab gets
                // line_5_bg_white and every other tab gets line_mine_bg_yanse. Whether the
                // underline shows is decided below.
                if (position == 1) {
                    view_line.setBackground(getResources().getDrawable(R.drawable.line_5_bg_white));
                } else {
                    view_line.setBackground(getResources().getDrawable(R.drawable.line_mine_bg_yanse));
                }
                // The selected tab gets white, bold dp_18 text and a visible underline; the others
                // get message_textd2, normal dp_15 text and an invisible underline. INVISIBLE
                // rather than GONE keeps the underline's space, so a row's height does not change
                // when the selection moves.
                if (posstionTab == position) {
                    tv_tabType.setTextColor(getActivity().getResources().getColor(R.color.white));
                    // getDimensionPixelSize already returns pixels, so the unit is
                    // COMPLEX_UNIT_PX; the default sp unit would scale the size a second time.
                    tv_tabType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_18));
                    tv_tabType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    tv_tabType.setTextColor(getActivity().getResources().getColor(R.color.message_textd2));
                    tv_tabType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_15));
                    tv_tabType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view_line.setVisibility(View.INVISIBLE);
                }
                // A new listener is set on every bind and captures that position. Clicking the
                // second tab sets posstionTab to 1, moves the pager to page 1 and rebinds all rows
                // so they restyle.
                holder.getView(R.id.ll_tabBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        posstionTab = position;
                        mViewPager.setCurrentItem(posstionTab);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recy_tabView.setAdapter(baseRVAdapterTab);

        // Attached before the adapter, so swipes also update posstionTab and the tab row.
        mViewPager.addOnPageChangeListener(new ViewPagerChangeListener());
        mViewPager.setNoScroll(false);
        weekActivityFragment = new WeekActivityFragment();
        personageFragment = new PersonageFragment();
        fragments.add(weekActivityFragment);
        fragments.add(personageFragment);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both created, so switching back does not
        // recreate either one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }


    @OnClick({R.id.iv_editSeting, R.id.iv_tongxunlu})
    public void onclickEven(View v) {
        // Dispatches by the clicked id; only the two ids listed in @OnClick reach this method.
        switch (v.getId()) {
            case R.id.iv_editSeting:
                startActivity(new Intent(getActivity(), EditDataActivity.class));
                break;
            case R.id.iv_tongxunlu:
                startActivity(new Intent(getActivity(), NewFriendListGDActivity.class).putExtra("IntentType", "Mine"));
                break;
        }
    }

    /**
     * 滑动监听
     */
    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Called for swipes and for setCurrentItem calls from the tab row. It stores the new
         * index, calls weekActivityFragment.getHuoDong each time page 0 becomes selected, and
         * rebinds the tab row so the tab styling follows the pager.
         */
        @Override
        public void onPageSelected(int position) {
            posstionTab = position;
            if (position == 0) {
                weekActivityFragment.getHuoDong();
            }
            mViewPager.setCurrentItem(position);
            baseRVAdapterTab.notifyDataSetChanged();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
