package com.torteren.raverproject.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Pages the given fragments, in order: the same paging as ComFragmentAdapter. */
public class TabFragmentPagerAdapter extends ComFragmentAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
