/*
 * Hosts a web storefront in a WebView and bridges it to native features. Page script calls methods
 * on the object exposed as "android", and each call is posted to the main thread. From there it
 * requests pay info and then sends a WeChat pay request, opens a share panel, asks for call
 * permission, or steps back in web history. Each time a store page finishes loading, the login
 * token is pushed into the page through getTokenID. EventBus login, logout and pay-result events
 * reload the store, and pay results also open the order saved by payMent.
 */
package com.privifen.ldx.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.common.baselibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.ShareGoodsBean;
import com.privifen.ldx.bean.ShareStoreBean;
import com.privifen.ldx.bean.WxPayInfoBean;
import com.privifen.ldx.bean.WxStateBean;
import com.privifen.ldx.dialog.MobilePhoneDialog;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.tool.share.ShareView;
import com.privifen.ldx.tool.share.listener.ShareBack;
import com.privifen.ldx.ui.order.GoodsOrderDetailActivity;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowStoreFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    private ShareView shareView;
    /**
     * Set false when an in-store link is loaded and set true in onPageFinished just before the
     * token check.
     */
    private boolean flag = false;
    /**
     * Set by shopShare or storeShare; shareSuccess reports to the server only when it is 1.
     */
    private int shareType = 0;//分享类型【1商品分享，2创业分享】
    /**
     * Order id from the latest payMent call, kept so the WxStateBean handler can open that order
     * after payment returns; empty until a payment starts.
     */
    private String orderPayId = "";

    /**
     * Each call returns a new fragment with no arguments.
     */
    public static ShowStoreFragment getInstance() {
        ShowStoreFragment fragment = new ShowStoreFragment();
        return fragment;
    }

    /**
     * The panel reports outcomes to shareBack, which is already set by its field initializer when
     * init calls this.
     */
    private void initDialog() {
        shareView = new ShareView(getActivity(), shareBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.show_stroe_fragment_layout;
    }

    /**
     * The loading layout stays up until WebChromeClient sees 100% progress; the EventBus
     * registration here is undone in onDestroyView.
     */
    @Override
    public void init(View view) {
        EventBus.getDefault().register(this);
        initDialog();
        stateLayout.showLoadingLayout();
        initWebView();
    }

    /**
     * Progress values below 100 leave the loading layout shown.
     */
    class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                stateLayout.showContentLayout();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so every bridge method posts
     * its work here to touch views and fields on the main thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * Shop id of the last goods share, kept as text; empty until then, so shareSuccess sends no
     * report before a goods share.
     */
    private String shopId = "";
    private static final String STORE_URL = "https://showshop.example/#/";

    private static boolean isStoreUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(STORE_URL);
        Uri target = Uri.parse(url);
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    public class JSInterface {
        @JavascriptInterface
        public void payMent(String str) {
            // Expects JSON with a string "orderID"; bad JSON or a missing key throws
            // JSONException, which is caught, so no pay request is made.
            deliver.post(() -> {
                try {
                    Log.e("hhhhh===",str);
                    JSONObject object = new JSONObject(str);
                    String orderId = object.getString("orderID");
                    orderPayId = object.getString("orderID");
                    getPayInfo(orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void shopShare(String str) {
            deliver.post(() -> {
                shareType = 1;
                ShareGoodsBean shareGoodsBean = new Gson().fromJson(str, ShareGoodsBean.class);
                shopId = shareGoodsBean.getShopID() + "";
                shareView.showWeb_Img(shareGoodsBean.getUrl() + "?shopID=" + shareGoodsBean.getShopID()
                        + "&code=" + LoginUtilsManager.newInstance().getInviteCode(), shareGoodsBean.getTitle(), shareGoodsBean.getPrice(), shareGoodsBean.getImage(), shareView.SHARE_NETURL);
            });
        }

        @JavascriptInterface
        public void storeShare(String str) {
            // Same panel with storeId as the query and describe as the text; shareType 2 means
            // success is not reported to the server.
            deliver.post(() -> {
                shareType = 2;
                ShareStoreBean shareStoreBean = new Gson().fromJson(str, ShareStoreBean.class);
                shareView.showWeb_Img(shareStoreBean.url + "?storeId=" + shareStoreBean.storeId, shareStoreBean.title, shareStoreBean.describe, shareStoreBean.image, shareView.SHARE_NETURL);
            });
        }

        @JavascriptInterface
        public void Call() {
            // Asks for CALL_PHONE first and shows the contact dialog only if it is granted.
            deliver.post(() -> {
                requestPhone(getActivity(), "4001234567");
            });
        }

        @JavascriptInterface
        public void backAction() {
            deliver.post(() -> {
                webView.goBack();
            });
        }
    }

    /**
     * Settings, bridge and clients are all set before the final loadUrl, so the first page already
     * sees window.android and these clients.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);// 设置是否使用viewport
        settings.setLoadWithOverviewMode(true);// 设置是否使用概述模式加载页面
        settings.setDomStorageEnabled(true);//打开 dom storage api（也就是 html5 中常说的 localstorage）
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File access stays on, but pages loaded from file URLs cannot read other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Remote debugging of page content is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView.addJavascriptInterface(new JSInterface(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isStoreUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                flag = false;
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                flag = true;
                // 5.0以下使用老的方法
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.getInstance().sync();
                }
                // 5.0及以上使用新的方法
                else {
                    CookieManager.getInstance().flush();
                }
                if (flag && isStoreUrl(url)) {
                    // 将登录 token 传给网页
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // With no user data held, an empty token is still sent, so the page is
                        // told there is no login.
                        if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
                            jsonObject.put("token", LoginUtilsManager.newInstance().getUserData().getData().getToken());
                        } else {
                            jsonObject.put("token", "");
                        }

                        webView.loadUrl("javascript:getTokenID("
                                + jsonObject + ")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });
        // Only the first key-down of Back is handled, and it walks web history; with no history it
        // returns false so the activity handles Back.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });
        webView.loadUrl("https://showshop.example/#/");
    }

    /**
     * 拨打电话
     */
    private void requestPhone(Context context , String phone) {
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE
        ).subscribe(permission -> {
            if (permission.granted) {
                playPhone(context,phone);
            } else {
                ToastToolsHelper.show("拨打电话权限未开启，功能无法正常运行！");
            }
        });

    }

    /**
     * 电话弹窗
     */
    private void playPhone(Context context,String phone){
        MobilePhoneDialog dialog = new MobilePhoneDialog(context,"是否联系客服?", phone);
        dialog.setCallBack(new MobilePhoneDialog.CallBack() {
            @Override
            public void sure() {

            }

            @Override
            public void cance() {

            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Clears the cache, disk files included, then reloads the store root; onPageFinished then
     * resends the current token.
     */
    public void refresh() {
        webView.clearCache(true);
        webView.loadUrl("https://showshop.example/#/");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig b) {
        if (b == EventConfig.LOGINOUTSUCCESS || b == EventConfig.LGOINSUCCESS) {
            refresh();
        }
    }

    /**
     * The response is parsed twice: first as RequestBean to check for code 200, then as
     * WxPayInfoBean to start payment. Other codes toast the server message, parse errors are
     * caught and printed, and request failures toast their message.
     */
    private void getPayInfo(String orderId) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("order_id", orderId)
                .put("type", "2")
                .buildRequestBody();
        RequestManager.getWxPayInfo(getActivity(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    Log.e("wx===", data.toString());
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        WxPayInfoBean resp = new Gson().fromJson(data.toString(), WxPayInfoBean.class);
                        setPayInfo(resp);
                    } else {
                        toast(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Records a goods share under type "2" and value_id; both outcomes are ignored.
     */
    private void share(String shopId) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", "2")
                .put("value_id", shopId)
                .buildRequestBody();
        RequestManager.share(getActivity(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailre(String msg) {

            }
        });
    }

    /**
     * Success always toasts, but only goods shares with a non-empty shopId are reported; failure
     * and cancel do nothing.
     */
    private ShareBack shareBack = new ShareBack() {
        @Override
        public void shareSuccess(int type) {
            ToastUtil.showShortToast("分享成功");
            if (shareType == 1) {
                //商品分享【后台统计分享裂变】
                if (!TextUtils.isEmpty(shopId)) {
                    // 去服务器添加 下数等
                    share(shopId);
                }
            }
        }

        @Override
        public void shareFailed(int type) {

        }

        @Override
        public void shareCancle(int type) {

        }
    };

    /**
     * 接收微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxStateBean bean) {
        // States 1 and 3 open orderPayId's detail, and 2 toasts a failure; all three reload the
        // store, and any other state is ignored.
        switch (bean.state) {
            case 1:
                // 前往 订单详情
                GoodsOrderDetailActivity.startActivity(getActivity(), orderPayId);
                refresh();
                break;
            case 2:
                ToastToolsHelper.show("支付失败");
                refresh();
                break;
            case 3:
                GoodsOrderDetailActivity.startActivity(getActivity(), orderPayId);
                refresh();
                break;
        }
    }

    private void setPayInfo(WxPayInfoBean payInfo) {
        // Sets the static TYPE to 2 before the request is sent.
        WXPayEntryActivity.TYPE = 2;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        // Every field is copied from the server's pay data; a null getData() throws, and the catch
        // in getPayInfo's onSuccess prints it.
        request.appId = payInfo.getData().getAppid();
        request.partnerId = payInfo.getData().getPartnerid();
        request.prepayId = payInfo.getData().getPrepayid();
        request.packageValue = payInfo.getData().getPackageX();
        request.nonceStr = payInfo.getData().getNoncestr();
        request.timeStamp = payInfo.getData().getTimestamp();
        request.sign = payInfo.getData().getSign();
        msgApi.sendReq(request);
    }

}
