package com.privifen.ldx.ui.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.video.widget.component.TikTokView;
import com.privifen.ldx.ui.video.widget.controller.TikTokController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.doikki.videoplayer.controller.MediaPlayerControl;

@RunWith(RobolectricTestRunner.class)
public class TikTokControllerTest {

    /** A tap on the video pauses it while it plays and starts it while it is paused. */
    @Test
    public void tapTogglesPlayAndPause() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TikTokController controller = new TikTokController(activity);
        boolean[] playing = {true};
        List<String> calls = new ArrayList<>();
        controller.setMediaPlayer((MediaPlayerControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediaPlayerControl.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isPlaying":
                            return playing[0];
                        case "start":
                        case "pause":
                            calls.add(method.getName());
                            playing[0] = method.getName().equals("start");
                            return null;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                }));

        controller.performClick();
        controller.performClick();
        assertEquals("[pause, start]", calls.toString());
    }

    /** The page's view follows the player: loading while preparing, cover gone when playing, play icon when paused, loading on error. */
    @Test
    public void tikTokViewReportsPlayerStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TikTokController controller = new TikTokController(activity);
        TikTokView view = new TikTokView(activity);
        List<String> states = new ArrayList<>();
        view.setPlayCallBack(new TikTokView.PlayCallBack() {
            public void playInit() {
                states.add("init");
            }

            public void playing() {
                states.add("playing");
            }

            public void playOnPause() {
                states.add("pause");
            }

            public void playError() {
                states.add("error");
            }
        });
        controller.addControlComponent(view, true);

        controller.setPlayState(VideoView.STATE_PREPARING);
        controller.setPlayState(VideoView.STATE_PLAYING);
        assertEquals(View.GONE, view.findViewById(R.id.iv_thumb).getVisibility());
        controller.setPlayState(VideoView.STATE_PAUSED);
        assertEquals(View.VISIBLE, view.findViewById(R.id.play_btn).getVisibility());
        controller.setPlayState(VideoView.STATE_ERROR);
        assertEquals("[init, playing, pause, error]", states.toString());
    }
}
