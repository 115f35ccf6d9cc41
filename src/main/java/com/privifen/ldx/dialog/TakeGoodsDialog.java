/*
 * Shows a full-screen bottom dialog whose web view loads a goods-detail page on a fixed HTTPS
 * host, passing the goods and video ids. After each page on that host finishes, the user's login
 * token is pushed into the page through a JavaScript call. The page calls back through a bridge
 * named "android" to pay, go back, share a shop or store, or open an invite screen. Bridge calls
 * are posted to the main thread, and the pay and share calls are ignored unless the current URL is
 * on the host. Dismissing the dialog tears down the web view, and a successful shop share also
 * reports the share to the server.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.common.baselibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.MainPayBean;
import com.privifen.ldx.bean.ShareGoodsBean;
import com.privifen.ldx.bean.ShareStoreBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.tool.share.ShareView;
import com.privifen.ldx.tool.share.listener.ShareBack;
import com.privifen.ldx.ui.InviteFriendActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeGoodsDialog {


    public static class Builder {

        /**
         * The host that isAppPage accepts; the URL loaded in build uses the same host.
         */
        private static final String PAGE_HOST = "showshop.example";

        /**
         * Bridge methods are not called on the UI thread, so each one posts its work here before
         * it touches the web view, dialog or share view.
         */
        private Handler deliver = new Handler(Looper.getMainLooper());

        private Context context;
        private WebView webView;
        private Dialog dialog;
        private DataStateLayout stateLayout;
        private ShareView shareView;
        private String goodsId;
        private String videoId;
        /**
         * 0 means no share yet, 1 a shop share and 2 a store share. It keeps the last value, and
         * only 1 leads to a server report after a successful share.
         */
        private int shareType = 0;
        /**
         * Filled by the shop share bridge call and sent to the server once that share succeeds.
         */
        private String shopId = "";



        public Builder(Context context) {
            this.context = context;
        }

        private boolean isAppPage(String url) {
            if (url == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            return "https".equalsIgnoreCase(uri.getScheme()) && PAGE_HOST.equalsIgnoreCase(uri.getHost());
        }

        /**
         * The share view is bound to shareBack; build creates it before loading the page, so share
         * bridge calls can use it.
         */
        private void initDialog() {
            shareView = new ShareView(context, shareBack);
        }

        public Builder setGoodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        /**
         * The position argument is unused. Cancel and failure do nothing, and success shows a
         * toast.
         */
        private ShareBack shareBack = new ShareBack() {
            @Override
            public void shareSuccess(int position) {
                ToastUtil.showShortToast("分享成功");
                // The report is sent only when the last share was a shop share with a known shop
                // id.
                if (shareType == 1 && !TextUtils.isEmpty(shopId)) {
                    share(shopId);
                }
            }

            @Override
            public void shareCancle(int position) {
            }

            @Override
            public void shareFailed(int position) {
            }
        };


        /**
         * Order matters: the content view must be set before initWebview looks up its views, and
         * the share view must exist before the page can call share. Each call replaces the
         * builder's webView and dialog fields.
         */
        public Dialog build() {
            View view = LayoutInflater.from(context).inflate(R.layout.take_goods_dialog_layout, null);
            dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

            dialog.setContentView(view);
            initWebview(view);
            initDialog();
            Log.e("jjjjj===", "https://showshop.example/#/good_detail?goods_id=" + goodsId + "&videoId=" + videoId);
            // The ids are concatenated unencoded after the hash, where the page reads them.
            // goodsId 12 and videoId 7 give "#/good_detail?goods_id=12&videoId=7", and a null id
            // becomes the text "null".
            webView.loadUrl("https://showshop.example/#/good_detail?goods_id=" + goodsId + "&videoId=" + videoId);

            view.findViewById(R.id.imageClose).setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

            // Stops loading and detaches the bridge before destroy, so the page cannot call into
            // this builder after the dialog closes.
            dialog.setOnDismissListener(d -> {
                if (webView != null) {
                    webView.stopLoading();
                    webView.removeJavascriptInterface("android");
                    webView.destroy();
                }
            });

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setWindowAnimations(R.style.BottomWindowAnimation);
                WindowManager.LayoutParams params = window.getAttributes();
                context.getResources().getDisplayMetrics();
                // Fills the whole window, so the bottom gravity only affects where the slide
                // animation starts.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            return dialog;
        }


        public void show() {
            build().show();
        }

        private void initWebview(View view) {


            // Both views come from the inflated layout; the progress callback below switches
            // stateLayout between loading and content.
            stateLayout = view.findViewById(R.id.stateLayout);
            webView = view.findViewById(R.id.webView);
            WebSettings settings = webView.getSettings();// WebSettings(Android webview的设置项)
            settings.setJavaScriptEnabled(true);

            // 允许浏览器访问其存储数据内容
            settings.setAllowContentAccess(true);
            settings.setBuiltInZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);

            // 开启本地DOM存储
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setAppCacheMaxSize(5 * 1024 * 1024);// 缓存文件最大值为5M

            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // 开启WebView调试
            WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            // The bridge name "android" must match the name removed in the dismiss listener.
            webView.addJavascriptInterface(new JSInterface(), "android");
            webView.setWebChromeClient(new WebChromeClient());
            // Every navigation, whatever its host, is loaded in this same web view instead of an
            // outside browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    view.loadUrl(s);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Cookies are persisted after each page: CookieSyncManager before API 21,
                    // CookieManager.flush after.
                    if (Build.VERSION.SDK_INT < 21) {
                        CookieSyncManager.getInstance().sync();
                    } else {
                        CookieManager.getInstance().flush();
                    }
                    // Pages on any other host never receive the token.
                    if (!isAppPage(url)) {
                        return;
                    }
                    // With token "abc" the page runs getTokenID({"token":"abc"}); with no user
                    // data the token is the empty string.
                    JSONObject postData = new JSONObject();
                    try {
                        if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
                            postData.put("token", LoginUtilsManager.newInstance().getUserData().getData().getToken());
                        } else
                            postData.put("token", "");
                        webView.loadUrl("javascript:getTokenID(" + postData + ")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                    super.onPageStarted(webView, s, bitmap);
                }

            });


            // Only the first ACTION_DOWN of the back key is handled. It goes back through web
            // history while possible, and otherwise returns false so the dialog handles back
            // itself.
            webView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (webView != null && webView.canGoBack()) { // 表示按返回键 时的操作
                        webView.goBack(); // 后退
                        return true; // 已处理
                    }
                }
                return false;
            });
        }

        /**
         * Methods exposed to page script under the name "android"; each one defers its work to the
         * deliver handler.
         */
        public class JSInterface {

            /**
             * 支付
             */
            @JavascriptInterface
            public void payMent(String orderID) {
                // The argument is JSON text. {"orderID":"A1"} posts a MainPayBean with orderId
                // "A1" on the default EventBus and closes the dialog. Without that key a
                // JSONException is logged and the dialog stays open.
                deliver.post(() -> {
                    if (webView == null || !isAppPage(webView.getUrl())) {
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(orderID);
                        String orderId = jsonObject.getString("orderID");
                        MainPayBean payBean = new MainPayBean();
                        payBean.orderId = orderId;
                        EventBus.getDefault().post(payBean);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                });
            }


            @JavascriptInterface
            public void backAction() {
                // Has no host check. It steps back, and if no history remains it closes the
                // dialog.
                deliver.post(() -> {
                    webView.goBack();
                    if (!webView.canGoBack()) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });


            }

            @JavascriptInterface
            public void shopShare(String str) {
                deliver.post(() -> {
                    if (webView == null || !isAppPage(webView.getUrl())) {
                        return;
                    }
                    // The shop id is kept for the report sent after a successful share. With page
                    // url u, shop id 5 and invite code AB, the shared link is u?shopID=5&code=AB.
                    shareType = 1;
                    ShareGoodsBean goodsBean = new Gson().fromJson(str, ShareGoodsBean.class);
                    shopId = "" + goodsBean.getShopID();
                    shareView.showWeb_Img(goodsBean.getUrl() + "?shopID=" + goodsBean.getShopID() + "&code=" + LoginUtilsManager.newInstance().getInviteCode(), goodsBean.getTitle(), goodsBean.getPrice(), goodsBean.getImage(), shareView.SHARE_NETURL);
                });
            }

            @JavascriptInterface
            public void storeShare(String str) {
                deliver.post(() -> {
                    if (webView == null || !isAppPage(webView.getUrl())) {
                        return;
                    }
                    // A store share never sends a server report, even after success.
                    shareType = 2;
                    ShareStoreBean shareStoreBean = new Gson().fromJson(str, ShareStoreBean.class);
                    shareView.showWeb_Img(shareStoreBean.url + "?storeId=" + shareStoreBean.storeId, shareStoreBean.title, shareStoreBean.describe, shareStoreBean.image, shareView.SHARE_NETURL);
                });
            }

            @JavascriptInterface
            public void shareFriend() {
                // Has no host check; it opens the invite screen with an empty string.
                deliver.post(() -> InviteFriendActivity.startActivity(context, ""));
            }

        }

        /**
         * Reports a share of type "2" for the given id. The response and any failure are ignored.
         */
        private void share(String value_id) {
            RequestBody body = JSONReqParams.construct()
                    .put("type", "2")
                    .put("value_id", value_id).buildRequestBody();
            RequestManager.share(context, body, new RequestManager.OnResponseListener() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailre(String msg) {

                }
            });
        }

        /**
         * Progress 100 shows the page; any lower value, including the start of a later navigation,
         * shows the loading state again.
         */
        class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (i == 100) {
                    stateLayout.showContentLayout();
                } else {
                    stateLayout.showLoadingLayout();
                }
                super.onProgressChanged(webView, i);
            }
        }
    }
}
