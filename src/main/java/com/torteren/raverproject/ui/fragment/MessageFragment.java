/*
 * Shows three message categories as a horizontal tab strip over a pager, with one child fragment
 * per tab in the same order as the titles. posstionTab holds the selected index: tab clicks set it
 * and move the pager. On any page change, the pager listener sets it, redraws the strip, and tells
 * the newly shown page to reload. The notice and invite fragments are kept in fields so the
 * listener can call their reload methods directly.
 */
package com.torteren.raverproject.ui.fragment;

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

import com.torteren.raverproject.R;
import com.torteren.raverproject.adapter.TabFragmentPagerAdapter;
import com.torteren.raverproject.base.BaseFragment;
import com.torteren.raverproject.base.BaseRVAdapter;
import com.torteren.raverproject.base.BaseViewHolder;
import com.torteren.raverproject.ui.fragment.message.ActivitiestoInviteFragment;
import com.torteren.raverproject.ui.fragment.message.ChatMessageFragment;
import com.torteren.raverproject.ui.fragment.message.NewsNoticeFragment;
import com.torteren.raverproject.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MessageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MessageFragment extends BaseFragment {

    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recy_tabView)
    public RecyclerView recy_tabView;

    @BindView(R.id.mViewPager)
    public NoScrollViewPager mViewPager;
    /**
     * Titles in page order; a tab click passes the title's index to the pager as the page number.
     */
    public List<String> listTab = new ArrayList<>();
    public int posstionTab = 0;
    public BaseRVAdapter baseRVAdapterTab;
    public List<Fragment> fragments =new ArrayList<>();
    public TabFragmentPagerAdapter adapter;
    public String mParam1;
    public String mParam2;
    /**
     * Kept so onPageSelected can call getUpData when page 1 is shown.
     */
    public NewsNoticeFragment newsNoticeFragment;
    /**
     * Kept so onPageSelected can call getUpYQData when page 2 is shown.
     */
    public ActivitiestoInviteFragment activitiestoInviteFragment;
    public MessageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MessageFragment.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        listTab.add("好友消息");
        listTab.add("关注消息");
        listTab.add("活动邀请");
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
                // Here view_line marks the selected tab. INVISIBLE rather than GONE keeps the
                // line's space, so the tabs do not shift when the selection moves.
                if (posstionTab == i){
                    tv_tabType.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tv_tabType.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_18));
                    tv_tabType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view_line.setVisibility(View.VISIBLE);
                }else{
                    tv_tabType.setTextColor(getActivity().getResources().getColor(R.color.message_textd2));
                    tv_tabType.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_15));
                    tv_tabType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    view_line.setVisibility(View.INVISIBLE);
                }
                // When the clicked tab differs from the current page, moving the pager also
                // triggers onPageSelected, which starts that page's reload.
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

        mViewPager.addOnPageChangeListener(new ViewPagerChangeListener());
        mViewPager.setNoScroll(false);

         // The order chat, notices, invites must match both listTab and the case numbers in
         // onPageSelected.
         newsNoticeFragment = new NewsNoticeFragment();
         activitiestoInviteFragment = new ActivitiestoInviteFragment();
        fragments.add(new ChatMessageFragment());
        fragments.add(newsNoticeFragment);
        fragments.add(activitiestoInviteFragment);
         adapter = new TabFragmentPagerAdapter(getChildFragmentManager(),fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 3 covers more than the two other pages, so each page keeps its view once
        // created instead of being destroyed when scrolled away.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
    }
    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {

            posstionTab = pos;
            mViewPager.setCurrentItem(pos);
            baseRVAdapterTab.notifyDataSetChanged();
            // Page 0 has no reload. Pages 1 and 2 fetch again each time they become selected:
            // swiping from chat to notices calls getUpData once.
            switch (pos){
                case 0:
                    break;
                case 1:
                    newsNoticeFragment.getUpData();
                    break;
                case 2:
                    activitiestoInviteFragment.getUpYQData();
                    break;


            }
        }
    }

    /**
     * Only forwards to the base class; nothing is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
