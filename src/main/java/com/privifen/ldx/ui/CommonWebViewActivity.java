/*
 * Shows a web page in a WebView and picks the page and the visible chrome from the Intent's
 * "title" extra, with the "url", "param" and "data" extras as inputs. Page scripts call native
 * code through JSInterface, which reaches it as window.android: sharing goods, stores and videos,
 * publishing a video, inviting friends, and starting a WeChat recharge payment. Bridge calls run
 * off the main thread, so each one posts its work to the main-looper handler. There it sets
 * shareType, shopId or videoId, which shareBack reads after a share succeeds to report the item.
 * When a page on the two app hosts finishes loading, the current login token is passed to the
 * page's getTokenID function.
 */
package com.privifen.ldx.ui;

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

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.common.baselibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.RechargeNewBean;
import com.privifen.ldx.bean.RechargePayBean;
import com.privifen.ldx.bean.ShareGoodsBean;
import com.privifen.ldx.bean.ShareStoreBean;
import com.privifen.ldx.bean.ShareVideoBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.tool.share.ShareView;
import com.privifen.ldx.tool.share.listener.ShareBack;
import com.privifen.ldx.ui.release.ReleaseVideoActivity;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.toorbar)
    TitleBar toorbar;
    /**
     * Cleared when a link is routed through shouldOverrideUrlLoading and set in onPageFinished;
     * the token push in onPageFinished reads it.
     */
    private boolean flag=false;
    private ShareView shareView;
    /**
     * Set by the bridge before the share panel opens: 1 goods, 2 store, 3 video. shareBack reports
     * only 1 and 3.
     */
    private int shareType=0;
    /**
     * Goods id kept for the report after a successful share; an empty value means nothing is
     * reported.
     */
    private String shopId="";
    private String videoId="";


    private Handler deliver=new Handler(Looper.getMainLooper());

    /**
     * When the title is "店铺", the param is appended as storeId to the store detail URL.
     */
    public static void startActivity(Context context, String title, String param){
        context.startActivity(new Intent(context,CommonWebViewActivity.class).putExtra("title",title).putExtra("param",param));
    }

    /**
     * The url is loaded only when the title matches none of the fixed pages. The presence of data
     * only makes view_bg visible.
     */
    public static void startActivity(Context context, String title, String url, String data){
        context.startActivity(new Intent(context,CommonWebViewActivity.class).putExtra("title",title).putExtra("url",url).putExtra("data",data));
    }



    /**
     * The bridge's share methods use this panel, and its results come back through shareBack.
     */
    private void initDialog() {
        shareView = new ShareView(this, shareBack);

    }

    /**
     * The title extra decides the chrome: view_bg appears when data is present, or for the
     * service, privacy, and "入驻" titles, and the toolbar appears for "店铺". The web view is set up
     * before the share panel is created.
     */
    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        if (getIntent().getStringExtra("title")!= null) {
            toorbar.setTitleText(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("data")!= null) {
            view_bg.setVisibility(View.VISIBLE);
        }
        if("service".equals(getIntent().getStringExtra("title"))) {
            view_bg.setVisibility(View.VISIBLE);
        }
        if("用户隐私协议".equals(getIntent().getStringExtra("title"))) {
            view_bg.setVisibility(View.VISIBLE);
        }
        if("店铺".equals(getIntent().getStringExtra("title"))) {
            toorbar.setVisibility(View.VISIBLE);
        }
        if("入驻".equals(getIntent().getStringExtra("title"))) {
            view_bg.setVisibility(View.VISIBLE);
        }
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        initWeb();
        initDialog();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_web_view;
    }

    /**
     * The loading layout stays until the WebChromeClient sees 100% progress. That same point also
     * ends the refresh started by autoRefresh.
     */
    private void initWeb() {
        stateLayout.showLoadingLayout();

        initWebView();
        refreshLayout.setOnRefreshListener(layout -> refresh());


        refreshLayout.autoRefresh();
    }

    private void initWebView() {

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setBuiltInZoomControls(false); // 不显示内置缩放控件
        settings. setUseWideViewPort(true); // 将图片调整到适合WebView的大小
                       settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);  //开启DOM本地存储

        // AppCache files go to the app-private "cache" directory and are capped at 5 * 1024 * 1024
        // = 5,242,880 bytes.
        settings.setAppCacheEnabled(true);  //启用H5 AppCache
        //设置存储的路径
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //H5(APPCache)缓存大小
        settings.setAppCacheMaxSize(5 * 1024 * 1024);// 5M
        //将图片调整到适合WebView的大小
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //开启调式,支持谷歌浏览器调式WEB页面
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // File access stays on, but pages loaded from file URLs cannot read other files or
        // cross-origin content, because both file-URL flags are false.
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); //访问文件相关
        //跨域访问 上面已经设置 在此写一下以示重要
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);


        settings.setSupportZoom(true);


        // Pages in this WebView reach these methods as window.android.
        JSInterface jsInterface = new JSInterface();
         webView .addJavascriptInterface(jsInterface, "android");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                 // A certificate error cancels the load, so the page is not shown.
                 sslErrorHandler.cancel();
             }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link is loaded into this same WebView. Returning true tells WebView the
                // app has handled the navigation.
                webView.loadUrl( url );
                flag=false;
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                 //页面加载完成后把token传给页面的js方法
                toorbar.setTitleText(view.getTitle());
                flag=true;
                // Cookies are written to storage after each page: CookieSyncManager below API 21,
                // CookieManager.flush from API 21 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();

                } else {
                    CookieManager.getInstance().flush();

                }

                // The token goes only to https pages on the two app hosts, and is "" when there is
                // no user data. For example, a token "abc" becomes the call
                // javascript:getTokenID({"token":"abc"}).
                if (flag && isAppPage(url)) {
                    JSONObject json = new JSONObject();
                    try {
                        if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
                            json.put("token", LoginUtilsManager.newInstance().getUserData().getData().getToken());

                        } else {
                            json.put("token", "");

                        }

                        webView.loadUrl("javascript:getTokenID(" + json+ ")");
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
        //按键监听，监听到按下的是返回按键一点要判断点击事件发生时webview是否可以返回
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Only the first press of the back key (ACTION_DOWN with repeat count 0) is handled
            // here, and it steps back in page history. Returning false lets the activity's
            // onBackPressed handle it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });

        // The start page is chosen by title, and any other title loads the url extra. For example,
        // title "店铺" with param "42" loads store_detail.html?storeId=42.
        if("签到".equals(getIntent().getStringExtra("title"))) {
            webView.loadUrl("https://h5.mall.example/#/sign");
        }else if("店铺".equals(getIntent().getStringExtra("title"))){
            Log.e("url===", "https://m.mall.example/store_detail.html?storeId="+getIntent().getStringExtra("param"));
            webView.loadUrl("https://m.mall.example/store_detail.html?storeId="+getIntent().getStringExtra("param"));
        }else if("service".equals(getIntent().getStringExtra("title"))){
            webView.loadUrl("https://m.mall.example/show+.html");
        }else if("经销商".equals(getIntent().getStringExtra("title"))){
            webView.loadUrl("https://h5.mall.example/#/dealer");
        }else if("入驻".equals(getIntent().getStringExtra("title"))){
            webView.loadUrl("https://m.mall.example/merchant_settled.html");
        }else if("用户隐私协议".equals(getIntent().getStringExtra("title"))){
            webView.loadUrl("https://m.mall.example/privacy_policy.html");
        }else {
            webView.loadUrl(getIntent().getStringExtra("url"));

        }

    }

    /**
     * At 100% progress, the pull-to-refresh ends and the loading layout is replaced by the
     * content.
     */
    class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                refreshLayout.finishRefresh();
                stateLayout.showContentLayout();
            }
            super.onProgressChanged(view, newProgress);
        }
    }
    /**
     * Passing true to clearCache also clears disk files. The sign and store pages load their fixed
     * URL again, and every other title reloads the current page.
     */
    private void refresh() {
            webView.clearCache(true);
        if("签到".equals(getIntent().getStringExtra("title"))) {
            webView.loadUrl("https://h5.mall.example/#/sign");
        }else if("店铺".equals(getIntent().getStringExtra("title"))) {
            webView.loadUrl("https://m.mall.example/store_detail.html?storeId=" + getIntent().getStringExtra("param"));
        }else {
            webView.reload();
        }

    }

    private static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme())
                && ("h5.mall.example".equalsIgnoreCase(host) || "m.mall.example".equalsIgnoreCase(host));
    }

    /**
     * 分享成功后上报分享
     */
    private void shareVideo(String Id) {
        // Reports a video share as type "1" with its id; both outcomes are ignored.
        RequestManager.share(CommonWebViewActivity.this, JSONReqParams.construct()
                 .put("type", "1")
                 .put("value_id", Id)
                 .buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailre(String msg) {

            }
        });

    }
    /**
     * Reports a goods share as type "2" with its id; both outcomes are ignored.
     */
    private void shareGoods(String Id) {
        RequestManager.share(CommonWebViewActivity.this, JSONReqParams.construct()
                 .put("type", "2")
                 .put("value_id", Id)
                 .buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailre(String msg) {

            }
        });
    }

    /**
     * Back first steps through page history and closes the screen only when there is none.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 分享成功回调
     */
    private ShareBack shareBack = new ShareBack() {
        // Picks the report by shareType: 1 reports shopId, 3 reports videoId, and store shares (2)
        // are not reported. An empty id skips the report.
        @Override
        public void shareSuccess(int platform) {
            ToastUtil.showShortToast("分享成功");

            if(shareType==1){
                if(!TextUtils.isEmpty(shopId)) {
                    shareGoods(shopId);
                }
            }else if(shareType==3){
                if(!TextUtils.isEmpty(videoId)) {
                    shareVideo(videoId);
                }
            }

        }

        @Override
        public void shareFailed(int platform) {

        }

        @Override
        public void shareCancle(int platform) {

        }
    };
    /**
     * Each method is called from page script on a WebView background thread and posts its body to
     * deliver.
     */
    public class JSInterface {

        /**
         * A malformed body or a missing orderID key throws JSONException, which is only printed.
         */
        @JavascriptInterface
        public void payMent(String json) {

            deliver.post(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.getString("orderID");
                } catch (JSONException ex) {
                  ex.printStackTrace();
                }

            });
        }

        //商品分享
        @JavascriptInterface
        public void shopShare(String json) {
                deliver.post(() -> {
                    shareType=1;
                    ShareGoodsBean shareGoodsBean =new Gson().fromJson(json,ShareGoodsBean.class);
                    shopId=shareGoodsBean.getShopID()+"";
                    shareView.showWeb_Img(shareGoodsBean.getUrl()+"?shopID="+shareGoodsBean.getShopID()+"&code="+LoginUtilsManager.newInstance().getInviteCode(), shareGoodsBean.getTitle(),shareGoodsBean.getPrice(), shareGoodsBean.getImage(), shareView.SHARE_NETURL);
                });

        }



        //店铺分享
        @JavascriptInterface
        public void storeShare(String json) {
            // The store link is url + "?storeId=" + storeId. No id is stored, because store shares
            // are not reported.
            deliver.post(() -> {
                shareType=2;
                ShareStoreBean shareStoreBean =new Gson().fromJson(json,ShareStoreBean.class);
                 shareView.showWeb_Img(shareStoreBean.url+"?storeId="+shareStoreBean.storeId, shareStoreBean.title,shareStoreBean.describe,  shareStoreBean.image, shareView.SHARE_NETURL);
             });

        }



        //返回
        @JavascriptInterface
        public void backAction() {
            // Steps back, then closes the screen when canGoBack reports no more history.
            deliver.post(() -> {
                webView.goBack();
               if (!webView.canGoBack()) {
                    finish();
               }

            });

        }

        //发布视频
        @JavascriptInterface
        public void publishVideo() {
            deliver.post(() -> {
                startActivity(new Intent(CommonWebViewActivity.this, ReleaseVideoActivity.class));
            });

        }

        //视频分享
        @JavascriptInterface
        public void shareVideo(String json) {
            // Shares the fixed video detail page for videoID and stores the id for the report
            // after success.
            deliver.post(() -> {
                shareType=3;
                ShareVideoBean shareVideoBean =new Gson().fromJson(json,ShareVideoBean.class);
                videoId=shareVideoBean.videoID+"";
                shareView.showWeb_Img("https://m.mall.example/videoDetail.html?videoID="+shareVideoBean.videoID, shareVideoBean.title,shareVideoBean.describe, shareVideoBean.video_image, shareView.SHARE_NETURL);
            });

        }

        //经销商 充值
        @JavascriptInterface
        public void distributorRecharge(String json) {
            // Only the top_up_order_id from the page's JSON is used to start the payment.
            deliver.post(() -> {
                RechargeNewBean rechargeNewBean =new Gson().fromJson(json,RechargeNewBean.class);

                goRecharege(rechargeNewBean.top_up_order_id);
            });

        }

        /**
         * 邀请好友
         */
        @JavascriptInterface
        public void shareFriend() {
            // Opens the invite screen with an empty argument.
            deliver.post(() -> {

                InviteFriendActivity.startActivity(CommonWebViewActivity.this,"");
            });

        }
    }




    /**
     * Sends the order id to the server as top_up_order_id. On success, the reply is parsed first
     * as a RequestBean to read its code. Code 200 parses the reply again as a RechargePayBean and
     * starts payment, and any other code shows the server message. Any exception, such as a null
     * or malformed reply, shows "支付失败".
     */
    public void goRecharege( final String nubmber) {


        HashMap<String, String> map = new HashMap<>();

        map.put("top_up_order_id", nubmber);

        RequestManager.goRechargePay(CommonWebViewActivity.this, map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {

                try {

                    RequestBean mDataBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (mDataBean.getCode() == 200) {
                        RechargePayBean payBean = new Gson().fromJson(result.toString(), RechargePayBean.class);
                        setPayInfo(payBean);
                    } else {
                        ToastToolsHelper.show(mDataBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastToolsHelper.show("支付失败");
                }

            }

            @Override
            public void onFailre(String msg) {
                ToastToolsHelper.show(msg);
            }
        });
    }

    /**
     * On the dealer page, that page is reloaded with its cache cleared before the WeChat payment
     * request is sent.
     */
    private void setPayInfo(RechargePayBean rechargePayBean){
        if("经销商".equals(getIntent().getStringExtra("title"))) {
            webView.clearCache(true);
            webView.loadUrl("https://h5.mall.example/#/dealer");
        }
            WXPayEntryActivity.TYPE = 0; // the answer goes to no other flow; the page reloads above
            // Builds the payment request from the server's prepay data and hands it to the WeChat
            // client through this API object.
            IWXAPI api = WXAPIFactory.createWXAPI(CommonWebViewActivity.this, "YOUR_WECHAT_APP_ID");
            //PayReq是第三方应用自己组装的参数实体 BaseReq是微信返回给第方三的参数实体
            PayReq request = new PayReq();
            request.appId = rechargePayBean.getData().getAppid();
            request.partnerId = rechargePayBean.getData().getPartnerid();
            request.prepayId = rechargePayBean.getData().getPrepayid();
            request.packageValue = rechargePayBean.getData().getPackageX();
            request.nonceStr = rechargePayBean.getData().getNoncestr();
            // The numeric timestamp becomes text by concatenation, so 1700000000 is sent as
            // "1700000000".
            request.timeStamp = rechargePayBean.getData().getTimestamp()+"";
            request.sign =rechargePayBean.getData(). getSign();
            //把req发送到微信终端程序
            api.sendReq(request);

    }



}
