/*
 * Receives WeChat payment results from the WeChat SDK and republishes them on EventBus. Whether it
 * is freshly created or reused with a new intent, it passes the intent to the SDK client, which
 * calls back into onResp. The static TYPE, set from outside this class, selects which event class
 * and state code gets posted. After any pay-type response, the static callback is cleared and the
 * activity finishes.
 */
package com.privifen.ldx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.privifen.ldx.bean.WxMainStateBean;
import com.privifen.ldx.bean.WxOrderBean;
import com.privifen.ldx.bean.WxStateBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    /**
     * Created in onCreate with the app id and reused in onNewIntent.
     */
    private IWXAPI api;
    /**
     * Static and shared; only the catch-all error branch calls it, and it is set to null after
     * each pay response.
     */
    public static WXPayCallback payCallback;

    /**
     * Selects the event: 1 posts WeChatPayCallbackEvent, 2 WxStateBean, 3 WxOrderBean, and 4
     * WxMainStateBean; any other value posts nothing.
     */
    public static int TYPE=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXConstant.WX_APP_ID);
        api.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent rather than the one that first
        // launched the activity.
        this.setIntent(intent);
        api.handleIntent(intent,this);
    }

    /**
     * Incoming requests are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);

        // Responses that are not payments are ignored, and the activity stays open for them.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                // Success maps to state 1 for the bean-based types.
                case BaseResp.ErrCode.ERR_OK:
                    if(TYPE==1){
                        EventBus.getDefault().post(new WeChatPayCallbackEvent(WeChatPayCallbackEvent.Status.succeed));
                    }else if (TYPE==2){
                        WxStateBean wxStateBean=new WxStateBean();
                        wxStateBean.state = 1;
                        EventBus.getDefault().post(wxStateBean);
                    }else if (TYPE==3){
                        EventBus.getDefault().post(new WxOrderBean());
                    }else if(TYPE==4){
                        WxMainStateBean wxMainStateBean=new WxMainStateBean();
                        wxMainStateBean.state = 1;
                        EventBus.getDefault().post(wxMainStateBean);
                    }
                    break;
                // User cancel maps to state 3; type 3 posts nothing in this case.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if(TYPE==1){
                        EventBus.getDefault().post(new WeChatPayCallbackEvent(WeChatPayCallbackEvent.Status.canceled));
                    }else if (TYPE==2){
                        WxStateBean wxStateBean=new WxStateBean();
                        wxStateBean.state = 3;
                        EventBus.getDefault().post(wxStateBean);
                    }else if(TYPE==4){
                        WxMainStateBean wxMainStateBean=new WxMainStateBean();
                        wxMainStateBean.state = 3;
                        EventBus.getDefault().post(wxMainStateBean);
                    }
                    break;
                // General error maps to state 2; type 3 again posts nothing.
                case BaseResp.ErrCode.ERR_COMM:
                    if(TYPE==1){
                        EventBus.getDefault().post(new WeChatPayCallbackEvent(WeChatPayCallbackEvent.Status.failed));
                    }else if (TYPE==2){
                        WxStateBean wxStateBean=new WxStateBean();
                        wxStateBean.state = 2;
                        EventBus.getDefault().post(wxStateBean);
                    }else if(TYPE==4){
                        WxMainStateBean wxMainStateBean=new WxMainStateBean();
                        wxMainStateBean.state = 2;
                        EventBus.getDefault().post(wxMainStateBean);
                    }
                    break;
                // Any other error code posts no event and only notifies payCallback, if one is
                // set.
                default:
                    if (payCallback != null) {
                        payCallback.onFailed();
                    }
                    break;
            }
            // Cleared so that a callback registered for this payment is not invoked for a later
            // one.
            payCallback = null;
            finish();
        }
    }


    public interface WXPayCallback {
        void onSuccess();

        void onFailed();
    }
}
