/*
 * Checks the goods sheet dialog opened over MyShowStoreActivity. The sheet loads a page URL built
 * from the goods id and the video id. That page's "android" JavaScript bridge can start a share,
 * and the backend records each share that succeeds. After the page finishes loading, the sheet
 * pushes the login token back into it through a javascript: URL. Once the WebView has loaded
 * another host, a share call from the bridge leaves no dialog showing. The test changes the static
 * UMShareAPI.shareOutcome, and tearDown puts it back.
 */
package com.privifen.ldx.ui.goods;

import static com.privifen.ldx.ui.goods.StoreTests.click;
import static com.privifen.ldx.ui.goods.StoreTests.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.dialog.TakeGoodsDialog;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The goods sheet under a video: its page gets the token, and shares only while it is the shop's page. */
@RunWith(RobolectricTestRunner.class)
public class TakeGoodsDialogTest {

    @After
    public void tearDown() {
        StoreTests.closeAll();
        // shareOutcome is static, so it must return to CANCEL here, or tests that run later would
        // inherit RESULT.
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.CANCEL;
    }

    /**
     * Looks up the bridge object registered as "android" and calls its shopShare(String) method by
     * reflection. This needs no compile-time type for the bridge. The JSON it passes carries
     * shopID along with the title, price, image and url fields.
     */
    private static void share(WebView web, String shopId) throws ReflectiveOperationException {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("shopShare", String.class).invoke(bridge, "{\"shopID\":\"" + shopId
                + "\",\"title\":\"手工红糖\",\"price\":\"29.90\",\"image\":\"\",\"url\":\"https://showshop.example/#/good_detail\"}");
        // Idling the main looper runs the UI work that shopShare posted, such as showing the share
        // panel.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharesTheGoodsOnlyFromTheShopsPage() throws ReflectiveOperationException {
        BackendServer server = StoreTests.loggedIn();
        // With RESULT, a share reports success, which is what leads to the success toast and the
        // backend count below.
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.RESULT;
        MyShowStoreActivity host = StoreTests.open(MyShowStoreActivity.class);
        new TakeGoodsDialog.Builder(host).setGoodsId("3").setVideoId("1").show();
        // show() posts its work to the main looper, so the test idles the looper before it fetches
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The view under webView is an SDK wrapper, and getView returns the platform WebView,
        // which Robolectric can shadow.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) sheet.findViewById(R.id.webView)).getView();
        String url = "https://showshop.example/#/good_detail?goods_id=3&videoId=1";
        // setGoodsId("3") and setVideoId("1") become goods_id=3&videoId=1 in the query after the
        // page's hash route.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        share(web, "3");
        // Tapping one share target in the panel completes the share with the RESULT outcome set
        // above.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_weixincircle));
        assertEquals("分享成功", lastToast());
        // The share is reported to the backend asynchronously, so the test waits until
        // shareCount("2", "3") reaches 1.
        TestBackend.await(() -> server.stores.shareCount("2", "3") == 1);

        // Robolectric does not run page loads, so the test calls the client's onPageFinished by
        // hand to trigger the token push.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The token comes from the login data that StoreTests.loggedIn saved, wrapped as a
        // getTokenID call in a javascript: URL.
        assertEquals("javascript:getTokenID({\"token\":\"" + LoginUtilsManager.newInstance().getUserData().getData().getToken()
                + "\"})", shadowOf(web).getLastLoadedUrl());

        // Once the sheet shows another site, the page can't share through it.
        web.loadUrl("https://other.example/");
        share(web, "3");
        // After the navigation away, the latest dialog is not showing, so this second share did
        // not open a panel.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
