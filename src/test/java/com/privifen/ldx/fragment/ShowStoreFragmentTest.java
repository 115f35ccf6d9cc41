/*
 * Checks, under Robolectric, that the store fragment loads the shop URL into its WebView and, when
 * that page finishes, loads a JavaScript call that passes the saved login token. A finished page
 * from another host loads nothing. After a logout event is posted on the default EventBus and the
 * main looper runs it, the fragment reloads the shop, and the next finish passes an empty token.
 * The test calls the page-finished callbacks itself through the shadow's WebViewClient, so each
 * assertion reads the last URL the view was asked to load.
 */
package com.privifen.ldx.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.goods.StoreTests;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The store tab loads the web shop and hands it the token, and again after logging out. */
@RunWith(RobolectricTestRunner.class)
public class ShowStoreFragmentTest {
    private static final String SHOP = "https://showshop.example/#/";
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        // Takes the activity through the rest of its lifecycle after each test, so the fragment
        // and its WebView are torn down before the next test builds a new host.
        host.pause().stop().destroy();
    }

    @Test
    public void loadsTheShopAndHandsItTheToken() {
        StoreTests.loggedIn();
        // The expected token is read from the login helper before the fragment exists, so the test
        // compares against the token that StoreTests.loggedIn saved.
        String token = LoginUtilsManager.newInstance().getUserData().getData().getToken();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShowStoreFragment.getInstance()).commitNow();
        WebView web = host.get().findViewById(R.id.webView);
        assertEquals(SHOP, shadowOf(web).getLastLoadedUrl());

        // The fragment sends the token only from the page-finished callback, so that callback is
        // called here with the shop URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, SHOP);
        assertEquals("javascript:getTokenID({\"token\":\"" + token + "\"})", shadowOf(web).getLastLoadedUrl());
        // A page of another site gets no token.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://other.example/");
        // The last loaded URL is still the token script from the shop's finish, which shows that
        // the other host's finish loaded nothing.
        assertEquals("javascript:getTokenID({\"token\":\"" + token + "\"})", shadowOf(web).getLastLoadedUrl());

        LoginUtilsManager.newInstance().loginOut();
        EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);
        // Idling the main looper runs what the logout event queued on the main thread, and the
        // fragment reloads the shop URL in response.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHOP, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, SHOP);
        assertEquals("javascript:getTokenID({\"token\":\"\"})", shadowOf(web).getLastLoadedUrl());
    }
}
