/*
 * Tests the home tab's feed pages against TestBackend. Each test seeds videos with publish, opens
 * HomeFragment through openHome, takes a child page with page(), and waits on that page's
 * ViewPager2 adapter and bound rows. setUp resets the server to its seed before each test.
 * tearDown destroys every activity opened through FeedTesting.open, so none stays subscribed to
 * EventBus into the next test. Logged-in cases first call login, which stores the session the
 * fragments read.
 */
package com.privifen.ldx.fragment;

import static com.privifen.ldx.fragment.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.privifen.ldx.tool.EventConfig;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.privifen.ldx.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import backend.VideoApi;

/** The recommended feed, the local feed, the following feed, the watch record. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void recommendedFeedShowsPublishedVideosNewestFirst() {
        publish(server, "早晨的湖");
        publish(server, "傍晚的山");

        RecommendNewFragment feed = page(openHome(), RecommendNewFragment.class);
        // Both published videos must have loaded before any row is read.
        waitFor(() -> feed.viewPager2.getAdapter().getItemCount() == 2);

        // Row 0 holds the video published second, so the list runs newest first.
        assertEquals("@傍晚的山", row(feed.viewPager2, 0).tv_nickname.getText().toString());
        assertEquals(View.GONE, row(feed.viewPager2, 0).showTv.getVisibility());
        assertEquals("傍晚的山的介绍", row(feed.viewPager2, 0).videoDes.getText().toString());
        assertEquals("@早晨的湖", row(feed.viewPager2, 1).tv_nickname.getText().toString());

        // A single tap on the playing video pauses it; the next one plays it again.
        waitFor(feed.mVideoView::isPlaying);
        // The taps go to the row's likeview view, which tells a single tap from a double one.
        View screen = row(feed.viewPager2, 0).itemView.findViewById(com.privifen.ldx.R.id.likeview);
        tap(screen);
        assertFalse(feed.mVideoView.isPlaying());
        tap(screen);
        assertTrue(feed.mVideoView.isPlaying());
    }

    /** A single tap, told from a double tap once the double-tap time has passed. */
    private static void tap(View view) {
        // Down and up at one point 20 ms apart, then the looper runs past the double-tap timeout
        // (300 ms by default, so 400 ms) so the pending single tap is confirmed; without the wait,
        // the next tap would be read as the second half of a double tap.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 300, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 200, 300, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    private LocalVideoFragment openLocalFeed() {
        HomeFragment home = openHome();
        LocalVideoFragment feed = page(home, LocalVideoFragment.class);
        waitFor(() -> feed.viewPager2.getAdapter() != null);
        // The local feed is page 0 of the home pager; waitFor(() -> true) only idles the looper 50
        // ms so the page change settles.
        home.videoVp.setCurrentItem(0);
        waitFor(() -> true);
        return feed;
    }

    @Test
    public void localFeedListsVideosNearestFirst() {
        // After the reset the videos get ids 1 and 2, so lat is set on the returned video and lon
        // through the server's lookup; the third has no location, and the expected count of 2
        // leaves it out.
        publish(server, "北京的雪").lat = "39.90";
        server.videos.video(1).lon = "116.40";
        publish(server, "西湖的雨").lat = "30.26";
        server.videos.video(2).lon = "120.16";
        publish(server, "没有位置");
        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted and GPS enabled, the fragment asks for a location instead of
        // opening the permission screen; the fix is simulated only after the feed has opened.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        LocalVideoFragment feed = openLocalFeed();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // From here the second video is about 1.4 km away and the first over 1000 km, so the
        // second is expected first.
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        shadowOf(locations).simulateLocation(here);

        waitFor(() -> feed.viewPager2.getAdapter().getItemCount() == 2);
        assertEquals("@西湖的雨", row(feed.viewPager2, 0).tv_nickname.getText().toString());
        assertEquals("@北京的雪", row(feed.viewPager2, 1).tv_nickname.getText().toString());
    }

    /** Notes the LOCATIONERROR event the feed posts when the server finds no location. */
    public static class LocationErrors {
        /**
         * Set with |= so it stays true once the event has been seen; it is static, so the test
         * clears it first.
         */
        static boolean seen;

        @Subscribe
        public void onEvent(EventConfig event) {
            seen |= event == EventConfig.LOCATIONERROR;
        }
    }

    @Test
    public void localFeedWithTheLocationDeniedShowsTheError() {
        LocationErrors.seen = false;
        LocationErrors watcher = new LocationErrors();
        EventBus.getDefault().register(watcher);
        publish(server, "西湖的雨");
        LocalVideoFragment feed = openLocalFeed();
        // No permission was granted here, so opening the local feed started the permission
        // library's activity; the test builds it and answers its last request with a denial.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity permissions = open(PermissionActivity.class, asked);
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();

        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        waitFor(() -> LocationErrors.seen);
        EventBus.getDefault().unregister(watcher);
        assertEquals(0, feed.viewPager2.getAdapter().getItemCount());
        // isShown also needs every ancestor to be visible, so the retry text must really be on
        // screen.
        assertTrue(withText(feed.stateLayout, "加载失败，点击重试").isShown());
    }

    @Test
    public void playingAVideoRecordsTheWatchWhenLoggedIn() {
        VideoApi.Video video = publish(server, "早晨的湖");
        login("13800000000");

        openHome();

        // The server records a watch as "viewerId/videoId".
        waitFor(() -> server.videos.watched.contains(VIEWER + "/" + video.video_id));
    }

    @Test
    public void followingFeedListsTheVideosOfFollowedAuthors() {
        publish(server, "早晨的湖");
        login("13800000000");
        HomeFragment home = openHome();
        FocusFragment feed = page(home, FocusFragment.class);
        RecommendNewFragment recommended = page(home, RecommendNewFragment.class);
        assertEquals(0, feed.viewPager2.getAdapter().getItemCount());

        // Follows the author from the recommended row; the following feed is expected to refresh
        // once the server holds the follow.
        row(recommended.viewPager2, 0).iv_focus.performClick();
        waitFor(() -> server.videos.follows(VIEWER, AUTHOR));

        waitFor(() -> feed.viewPager2.getAdapter().getItemCount() == 1);
        assertEquals("@早晨的湖", row(feed.viewPager2, 0).tv_nickname.getText().toString());
    }

    @Test
    public void followingFeedLoggedOutShowsTheLoginPanel() {
        FocusFragment feed = page(openHome(), FocusFragment.class);
        // When logged out, the following feed hides its pager behind the login panel.
        waitFor(() -> feed.loginRela.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feed.viewPager2.getVisibility());

        feed.loginRela.findViewById(com.privifen.ldx.R.id.login_tv).performClick();
        waitFor(() -> true);

        assertEquals("com.privifen.ldx.ui.user.LoginActivity", shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
