package com.im.mybanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void pagesAdvanceAndATapReportsThePicturesPosition() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Banner banner = new Banner(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(400, 200));
        List<Object> loaded = new ArrayList<>();
        Map<Object, ImageView> views = new HashMap<>();
        List<Integer> clicks = new ArrayList<>();

        // As ShowAddActivity does: a listener in the chain, replaced by a second one.
        banner.setImages(Arrays.asList("a.png", "b.png", "c.png"))
                .setImageLoader((context, path, imageView) -> {
                    loaded.add(path);
                    views.put(path, imageView);
                })
                .setImageRound(true)
                .setDelayTime(3000)
                .setOnBannerListener(position -> clicks.add(-1))
                .start();
        banner.setOnBannerListener(clicks::add);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(Arrays.asList("a.png", "b.png"), loaded);

        views.get("a.png").performClick();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        // Three advances wrap from the last picture to the first; the next one shows the second.
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        views.get("b.png").performClick();
        assertEquals(Arrays.asList(0, 1), clicks);
    }
}
