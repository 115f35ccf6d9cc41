package com.privifen.ldx.video;

import android.content.Context;

import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.ViewPagerLayoutManager;

/**
 * The paging layout manager under the name VideoListActivity uses; all behaviour is
 * ViewPagerLayoutManager's.
 */
public class VerticalLinelayoutManager extends ViewPagerLayoutManager {

    public VerticalLinelayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
