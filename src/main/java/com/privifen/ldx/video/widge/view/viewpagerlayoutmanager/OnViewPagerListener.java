/*
 * Callback contract for a paging list: page release with direction, page selection with a bottom
 * flag, and the end of initialization.
 */
package com.privifen.ldx.video.widge.view.viewpagerlayoutmanager;

public interface OnViewPagerListener {
    /**
     * 释放
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * 初始化完成
     */
    void onInitComplete();
}
