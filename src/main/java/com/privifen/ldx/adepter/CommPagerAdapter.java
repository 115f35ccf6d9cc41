/*
 * Pager adapter that serves a fixed list of fragments, with titles read from the parallel mTitles
 * array, so the array needs a title for every fragment index.
 */
package com.privifen.ldx.adepter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 公共适配器
 */
public class CommPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<? extends Fragment> items;
    private String[] mTitles;

    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] mTitles) {
        super(fm);
        this.items = items;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, e.g. 0 for an empty list and 3 for three fragments.
        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages
        // instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is handed back for restoring.
        return null;
    }
}
