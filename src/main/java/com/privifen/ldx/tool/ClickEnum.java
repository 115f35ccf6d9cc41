package com.privifen.ldx.tool;

/**
 * The click-type keys ("first_click", "second_click", "third_click") TextSpannerUtils hands to its
 * OnClickCallBackListener.
 */
public class ClickEnum {

    public static String getSystemService(String clickType) {
        return clickType;
    }
}
