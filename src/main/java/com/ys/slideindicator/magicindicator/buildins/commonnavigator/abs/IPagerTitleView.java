package com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. While the pager scrolls, the page it leaves gets onLeave and the page it moves to
 * onEnter, with percent going from 0 to 1; a settled selection gives onSelected / onDeselected.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
