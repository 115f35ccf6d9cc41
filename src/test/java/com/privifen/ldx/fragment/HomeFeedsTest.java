package com.privifen.ldx.fragment;

import static com.privifen.ldx.fragment.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.privifen.ldx.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.VideoApi;

/** H1 recommended feed, H3 following feed, H4 watch recorded. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @Test
    public void recommendedFeedShowsPublishedVideosNewestFirst() {
        publish(server, "早晨的湖");
        publish(server, "傍晚的山");

        RecommendNewFragment feed = page(openHome(), RecommendNewFragment.class);
        waitFor(() -> feed.viewPager2.getAdapter().getItemCount() == 2);

        assertEquals("@傍晚的山", row(feed.viewPager2, 0).tv_nickname.getText().toString());
        assertEquals("傍晚的山的介绍", row(feed.viewPager2, 0).videoDes.getText().toString());
        assertEquals("@早晨的湖", row(feed.viewPager2, 1).tv_nickname.getText().toString());
    }

    @Test
    public void playingAVideoRecordsTheWatchWhenLoggedIn() {
        VideoApi.Video video = publish(server, "早晨的湖");
        login("13800000000");

        openHome();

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

        row(recommended.viewPager2, 0).iv_focus.performClick();
        waitFor(() -> server.videos.follows(VIEWER, AUTHOR));

        waitFor(() -> feed.viewPager2.getAdapter().getItemCount() == 1);
        assertEquals("@早晨的湖", row(feed.viewPager2, 0).tv_nickname.getText().toString());
    }

    @Test
    public void followingFeedLoggedOutShowsTheLoginPanel() {
        FocusFragment feed = page(openHome(), FocusFragment.class);
        waitFor(() -> feed.loginRela.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feed.viewPager2.getVisibility());

        feed.loginRela.findViewById(com.privifen.ldx.R.id.login_tv).performClick();
        waitFor(() -> true);

        assertEquals("com.privifen.ldx.ui.user.LoginActivity", shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
