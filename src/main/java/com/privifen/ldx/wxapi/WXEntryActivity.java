/*
 * A WeChat callback activity whose entire behavior is inherited from the Umeng WXCallbackActivity.
 */
package com.privifen.ldx.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
