package com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs;

import com.ys.slideindicator.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the selected title; it follows the pager's scroll between the titles' positions.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<PositionData> dataList);
}
