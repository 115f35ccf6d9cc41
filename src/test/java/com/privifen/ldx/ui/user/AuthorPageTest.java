/*
 * Drives the author's page end to end against the test backend: setUp publishes two videos and
 * signs in, and each test reaches the page by tapping an avatar on the recommended feed before
 * checking following or playing a work. The helpers publish, login, openHome, row, waitFor, open
 * and closeAll come from the FeedTesting static import, and closeAll runs after every test.
 */
package com.privifen.ldx.ui.user;

import static com.privifen.ldx.fragment.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.fragment.FeedTesting;
import com.privifen.ldx.fragment.HomeFragment;
import com.privifen.ldx.ui.video.VideoNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** An author's page reached from a feed, following from it; its videos full-screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Published in this order; the second test relies on which of the two sits at position 1
        // of the author's list.
        publish(server, "早晨的湖");
        publish(server, "傍晚的山");
        login("13800000000");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Taps the avatar of the first video on the recommended feed and opens the page it starts. */
    private BloggerPersoCenterActivity openAuthorPage() {
        HomeFragment home = openHome();
        ViewPager2 pager = FeedTesting.page(home, com.privifen.ldx.fragment.RecommendNewFragment.class)
                .getView().findViewById(R.id.videoVp);
        row(pager, 0).iv_head.performClick();
        // The started intent is taken from the application's shadow and checked for the author
        // page class before the page is built with it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BloggerPersoCenterActivity.class.getName(), started.getComponent().getClassName());
        BloggerPersoCenterActivity page = open(BloggerPersoCenterActivity.class, started);
        // Waiting on the description text means the author's profile has come back from the
        // backend before any test reads the page.
        waitFor(() -> "山间小屋".equals(page.tvDes.getText().toString()));
        return page;
    }

    @Test
    public void authorPageShowsTheAuthorAndFollows() {
        BloggerPersoCenterActivity page = openAuthorPage();
        // Before following there are no fans, two works in the first tab, and the button offers to
        // follow.
        assertEquals("0", page.fansNumTv.getText().toString());
        assertEquals("作品 2", page.tabLayout.getTabAt(0).getText().toString());
        assertEquals("关注", page.tv_addfocus.getText().toString());

        page.tv_addfocus.performClick();

        // The follow goes to the backend, so the label change is awaited; it is then checked on
        // the server and in the fans count, which goes from 0 to 1.
        waitFor(() -> "取消关注".equals(page.tv_addfocus.getText().toString()));
        assertTrue(server.videos.follows(VIEWER, AUTHOR));
        assertEquals("1", page.fansNumTv.getText().toString());
    }

    @Test
    public void tappingAWorkPlaysTheListFullScreen() {
        BloggerPersoCenterActivity page = openAuthorPage();
        // Rows are bound only after the works load, so the holder at position 1 is awaited before
        // the tap.
        RecyclerView works = page.vp_content.getChildAt(0).findViewById(R.id.rv_list);
        waitFor(() -> works.findViewHolderForAdapterPosition(1) != null);

        works.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoNewActivity player = open(VideoNewActivity.class, started);
        ViewPager2 pager = player.findViewById(R.id.videoVp);
        // The test expects the player to land on the tapped index, 1, with the first-published
        // video, 早晨的湖, in that row.
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("@早晨的湖", row(pager, 1).tv_nickname.getText().toString());
    }
}
