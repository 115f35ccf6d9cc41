/*
 * Robolectric tests of the app's start path against a local test backend started for each test.
 * Each test resets the static tab fields of MainActivity and HomeFragment, publishes one video to
 * the backend, and opens screens through FeedTesting, whose closeAll runs afterwards. openMain
 * waits until the main screen has finished its start-up requests. tap and next drive the UI and
 * read the activities it launches, and shows searches the visible views for text.
 */
package com.privifen.ldx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.privifen.ldx.bean.MainPayBean;
import com.privifen.ldx.fragment.FeedTesting;
import com.privifen.ldx.fragment.HomeFragment;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.AdvertiseActivity;
import com.privifen.ldx.ui.order.GoodsOrderDetailActivity;
import com.privifen.ldx.ui.release.ReleaseVideoActivity;
import com.privifen.ldx.ui.user.LoginActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The start: splash, consent, the main screen and its tabs, push routing, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Every media source reports a 1000 ms duration with no preparation delay, so feed players
        // can prepare under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A fresh start: the app's static tab state as the process begins.
        MainActivity.isClick = false;
        // These fields are static, so without this a previous test's tab would carry over within
        // the process.
        MainActivity.index = 0;
        MainActivity.curMainPage = 0;
        // The first test checks that the start leaves this at 2.
        HomeFragment.curPage = 2;
        // This title is the text the first test looks for on the main screen.
        FeedTesting.publish(server, "开场视频");
    }

    @After
    public void tearDown() {
        FeedTesting.closeAll();
    }

    /**
     * Opens MainActivity (logged out) as the splash hands on to it, once all that it asks at the start has
     * answered: the recommended feed, the following feed (login wanted) and the update check (a toast or a dialog).
     */
    private MainActivity openMain(Intent intent) {
        // Marks the first start as done, as the consent tap does in the first test, so no consent
        // dialog comes first.
        LoginUtilsManager.newInstance().setFirstStr("1");
        // Counts are taken before opening, so the wait below sees the update check's own toast or
        // dialog rather than earlier ones.
        int toasts = ShadowToast.shownToastCount();
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity main = FeedTesting.open(MainActivity.class, intent);
        // isClick and the visible login bar show the feeds have answered (logged out, the
        // following feed wants a login). The rise in the count shows the update check has
        // answered.
        FeedTesting.waitFor(() -> MainActivity.isClick && main.findViewById(R.id.loginRela).getVisibility() == android.view.View.VISIBLE
                && ShadowToast.shownToastCount() + ShadowDialog.getShownDialogs().size() > toasts + dialogs);
        return main;
    }

    /** Whether a shown view under root has text containing that. */
    private static boolean shows(android.view.View root, String text) {
        // A hidden view ends the search of its whole subtree, so a match needs every ancestor
        // visible.
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A tap, then the 200 ms the tabs wait and ButterKnife's click debounce. */
    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    private Intent next() {
        // Takes the oldest activity start not yet read, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsConsentThenSplashThenTheRecommendedFeed() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry is the splash screen.
        assertEquals(AdvertiseActivity.class.getName(), launch.getComponent().getClassName());
        FeedTesting.open(AdvertiseActivity.class, launch);
        // First start: the consent comes first, and the splash waits for it.
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Runs pending work. With the consent still open, the splash must not have started
        // anything.
        FeedTesting.waitFor(() -> true);
        assertEquals(null, next());
        // Dismissing through cancel_tv still records the first start, as firstStr "1".
        tap(consent.findViewById(R.id.cancel_tv));
        assertEquals("1", LoginUtilsManager.newInstance().getFirstStr());
        // Four seconds of main-looper time pass the splash's wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = openMain(toMain);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The main screen opens on pager page 0, and the home feed keeps the page 2 set in setUp.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, HomeFragment.curPage);
        assertTrue(shows(main.getWindow().getDecorView(), "开场视频"));
    }

    @Test
    public void tabsSwitchTheStoreTabAndPublishAskForLogin() {
        MainActivity main = openMain(new Intent(app, MainActivity.class));
        ViewPager pager = main.findViewById(R.id.viewpager);

        tap(main.findViewById(R.id.messageTv));
        FeedTesting.waitFor(() -> pager.getCurrentItem() == 1);
        tap(main.findViewById(R.id.mineTv));
        FeedTesting.waitFor(() -> pager.getCurrentItem() == 3);
        // The selected tab's text is 17 sp: its pixel size divided by scaledDensity.
        assertEquals(17f, ((TextView) main.findViewById(R.id.mineTv)).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);

        // Logged out: the store tab and the publish button open the login screen instead.
        tap(main.findViewById(R.id.showStoreTv));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        tap(main.findViewById(R.id.imageRela));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The pager stays on the mine tab after both login redirects.
        assertEquals(3, pager.getCurrentItem());

        // After login the same two taps switch to page 2 and start ReleaseVideoActivity.
        FeedTesting.login("13800000000");
        tap(main.findViewById(R.id.showStoreTv));
        FeedTesting.waitFor(() -> pager.getCurrentItem() == 2);
        tap(main.findViewById(R.id.imageRela));
        // Lets the publish button's pending work run before the started activity is read.
        FeedTesting.waitFor(() -> true);
        assertEquals(ReleaseVideoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backKeyAsksToPressAgain() {
        MainActivity main = openMain(new Intent(app, MainActivity.class));
        // onKeyDown reports the back key as handled and the activity stays open, so the first
        // press only shows the toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void pushExtraOpensItsPage() {
        // The notification opens the app through its launcher, and the splash hands the push on.
        LoginUtilsManager.newInstance().setFirstStr("1");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "{\"type\":\"order\",\"id\":\"42\"}");
        FeedTesting.open(AdvertiseActivity.class, launch);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        openMain(next());
        Intent opened = next();
        // Skips other started activities until the order detail page appears; opened ends as null
        // if none was started, and the assertion then fails.
        while (opened != null && !GoodsOrderDetailActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = next();
        }
        assertNotNull(opened);
        assertEquals("42", opened.getStringExtra("orderId"));
    }

    @Test
    public void updateCheckOffersANewerVersionOnly() {
        openMain(new Intent(app, MainActivity.class));
        // With the backend's default latest entry, no dialog shows, only the toast.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("当前已是最新版本!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Raising edition_code to 10 makes the backend offer 1.0.9, and a second start shows the
        // update dialog naming it.
        server.app.latest.addProperty("edition_code", 10);
        server.app.latest.addProperty("edition", "1.0.9");
        openMain(new Intent(app, MainActivity.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.0.9"));
    }

    @Test
    public void paidGoodsUnderAVideoOpenTheOrder() {
        // Replaces the payment host, letting the test read the request and deliver its reply.
        WeChatHost.install();
        openMain(new Intent(app, MainActivity.class));
        FeedTesting.login("13800000000");
        // Drains the activity starts from start-up, so the loop below sees only those that follow
        // the payment.
        while (next() != null) {
            // What the start opened is not this test's.
        }
        // The goods page under a video asks the main screen to pay its order (the seed's unpaid order 1 of this user).
        MainPayBean pay = new MainPayBean();
        pay.orderId = "1";
        EventBus.getDefault().post(pay);
        // The request the main screen sent to the payment host for order 1.
        PayReq request = WeChatHost.request();
        // WeChat reports success: the order opens.
        WeChatHost.deliver(BaseResp.ErrCode.ERR_OK, request.prepayId);
        Intent opened = next();
        while (opened != null && !GoodsOrderDetailActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = next();
        }
        assertNotNull(opened);
        assertEquals("1", opened.getStringExtra("orderId"));
    }

}
