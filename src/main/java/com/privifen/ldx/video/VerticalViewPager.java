package com.privifen.ldx.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * widge.VerticalViewPager switched to vertical paging, as the home video pager uses it.
 */
public class VerticalViewPager extends com.privifen.ldx.widge.VerticalViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVertical(true);
    }
}
