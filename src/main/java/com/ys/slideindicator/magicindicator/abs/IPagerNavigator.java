package com.ys.slideindicator.magicindicator.abs;

/**
 * What a MagicIndicator shows: it receives the ViewPager's page events.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
