package com.ys.videolibrary.videoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ys.videolibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.LinkedHashMap;

/** The home video screen's player: one view plays at a time; a tap and the screen pause it. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoNewJzvdTest {

    private static final String URL_1 = "http://127.0.0.1/v1.mp4";
    private static final String URL_2 = "http://127.0.0.1/v2.mp4";

    private static JZDataSource source(String url) {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("", url);
        JZDataSource source = new JZDataSource(map, "");
        source.looping = true;
        source.headerMap.put("key", "value");
        return source;
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPausesOnTapAndScreenPauseAndResumesWhereItWas() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_1), new ShadowMediaPlayer.MediaInfo(60000, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_2), new ShadowMediaPlayer.MediaInfo(60000, 100));
        Activity activity = Robolectric.setupActivity(Activity.class);
        SmallVideoNewJzvd player = new SmallVideoNewJzvd(activity);
        activity.setContentView(player);

        player.setUp(source(URL_1), 0);
        player.startVideo();
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
        idle(200);
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);
        assertTrue(JZMediaManager.isPlaying());
        assertEquals(View.GONE, player.bottomContainer.getVisibility());

        View surface = player.findViewById(R.id.surface_container);
        surface.performClick();
        assertEquals(Jzvd.CURRENT_STATE_PAUSE, player.currentState);
        assertFalse(JZMediaManager.isPlaying());
        surface.performClick();
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);

        Jzvd.goOnPlayOnPause();
        assertFalse(JZMediaManager.isPlaying());
        Jzvd.goOnPlayOnResume();
        assertTrue(JZMediaManager.isPlaying());

        // Moving to the next video stops this one; coming back resumes at the position reached.
        idle(5000);
        long reached = JZMediaManager.getCurrentPosition();
        assertTrue(reached >= 4000);
        player.setUp(source(URL_2), 0);
        player.startVideo();
        idle(200);
        assertTrue(player.isCurrentPlay());
        assertEquals(URL_2, JZMediaManager.instance().dataSource.getCurrentUrl());
        player.setUp(source(URL_1), 0);
        player.startVideo();
        idle(200);
        assertTrue(JZMediaManager.getCurrentPosition() >= reached);

        JzvdStdVideo.releaseAllVideos();
        Jzvd.clearSavedProgress(activity, null);
        assertEquals(Jzvd.CURRENT_STATE_NORMAL, player.currentState);
        assertEquals(0, Jzvd.getSavedProgress(activity, URL_1));
    }
}
