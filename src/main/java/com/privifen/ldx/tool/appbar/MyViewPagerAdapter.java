/*
 * Backs a ViewPager with fragments and tab titles from two caller-supplied lists, both read by the
 * same page index.
 */
package com.privifen.ldx.tool.appbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    /**
     * Both lists are kept as passed, not copied, so later changes to them change what the pager
     * sees.
     */
    private final List<String> titles;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager signal page visibility to fragments
        // through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles need at least as many entries as fragments; a shorter list throws
        // IndexOutOfBoundsException for the later pages.
        return titles.get(position);
    }
}
