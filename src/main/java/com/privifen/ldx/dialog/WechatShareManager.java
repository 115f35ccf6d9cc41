package com.privifen.ldx.dialog;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat open SDK's API object, registered with the app's WeChat id, for sending shares.
 */
public class WechatShareManager {

    /** The same id as wxapi.WXConstant.WX_APP_ID. */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static WechatShareManager instance;

    public final IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        mWXApi.registerApp(WX_APP_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShareManager(context);
        }
        return instance;
    }
}
