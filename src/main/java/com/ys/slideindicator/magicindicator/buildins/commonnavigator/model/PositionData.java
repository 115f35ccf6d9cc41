package com.ys.slideindicator.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits in the navigator: its cell (left..right) and its text
 * (contentLeft..contentRight), in pixels.
 */
public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
