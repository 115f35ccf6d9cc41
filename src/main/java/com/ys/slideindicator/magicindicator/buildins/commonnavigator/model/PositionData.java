package com.ys.slideindicator.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits in the navigator: its cell (left..right, top..bottom) and its text
 * (contentLeft..contentRight), in pixels.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;
}
