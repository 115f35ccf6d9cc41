/*
 * Constants for the WeChat integration; the app id configures the payment SDK client.
 */
package com.privifen.ldx.wxapi;

/**
 * 微信支付常量
 */

public class WXConstant {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
}
