/*
 * Hosts two pages in a ViewPager, each with a tab label and an underline. Tapping a label switches
 * page. Every page switch, by tap or swipe, goes through ViewPagerChangeListener, which swaps the
 * underline and label colours and asks the newly shown page to refresh. initView needs mViewPager
 * to be bound before it runs.
 */
package com.torteren.raverproject.ui.fragment.three;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.raverproject.R;
import com.torteren.raverproject.adapter.TabFragmentPagerAdapter;
import com.torteren.raverproject.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityNotificationFragment extends BaseFragment {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_activityTab1)
    public TextView tv_activityTab1;
    @BindView(R.id.tv_activityTab2)
    public TextView tv_activityTab2;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    public TabFragmentPagerAdapter adapter;
    public List<Fragment> fragments = new ArrayList<>();
    public String mParam1;
    public String mParam2;
    public AllActivityFragment allActivityFragment;
    public DistrictActivityFragment districtActivityFragment;
    @BindView(R.id.view_lineOne)
    public View view_lineOne;
    @BindView(R.id.view_lineTwo)
    public View view_lineTwo;

    /**
     * Stores the two strings in the arguments bundle, where onCreate reads them back; arguments
     * survive the system recreating the fragment, unlike constructor values.
     */
    public static ActivityNotificationFragment newInstance(String param1, String param2) {
        ActivityNotificationFragment fragment = new ActivityNotificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made without newInstance, leaving both fields
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @OnClick({R.id.tv_activityTab1, R.id.tv_activityTab2})
    public void OnclickEven(View view) {
        // Label one opens index 0 and label two index 1; when this changes the page,
        // onPageSelected does the restyling and the refresh.
        switch (view.getId()) {
            case R.id.tv_activityTab1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_activityTab2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_notification;
    }

    @Override
    public void initView() {
        mViewPager.addOnPageChangeListener(new ViewPagerChangeListener());
        // The pages are made once: initView runs again when the view is recreated, and the child
        // fragment manager still holds the first two. The order added here sets the page indices:
        // district is 0, all is 1.
        if (fragments.isEmpty()) {
            districtActivityFragment = new DistrictActivityFragment();
            allActivityFragment = new AllActivityFragment();
            fragments.add(districtActivityFragment);
            fragments.add(allActivityFragment);
        }
        // A new adapter is built each time over the same fragment list, on the child fragment
        // manager so the pages live inside this fragment.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one, so with two pages both stay created
        // while either is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
    }


    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions follow the order of the fragments list; both fragment fields are set in
            // initView, which must have run before a page can be selected.
            switch (position) {
                case 0:
                    view_lineOne.setVisibility(View.VISIBLE);
                    view_lineTwo.setVisibility(View.GONE);
                    tv_activityTab1.setTextColor(getResources().getColor(R.color.white));
                    tv_activityTab2.setTextColor(getResources().getColor(R.color.message_textd2));
                    tv_activityTab2.setBackground(null);
                    // Asks the now visible page to reload its data each time it is selected.
                    districtActivityFragment.getUpDataReFresh();
                    break;
                case 1:
                    view_lineOne.setVisibility(View.GONE);
                    view_lineTwo.setVisibility(View.VISIBLE);
                    tv_activityTab1.setTextColor(getResources().getColor(R.color.message_textd2));
                    tv_activityTab2.setTextColor(getResources().getColor(R.color.white));
                    allActivityFragment.getUpDataReFresh();
                    break;

            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
