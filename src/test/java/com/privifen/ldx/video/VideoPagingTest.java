package com.privifen.ldx.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.video.widge.LikeView;
import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.ViewPagerLayoutManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPagingTest {

    /** The feed pages one video per screen: the first page is announced, each swipe selects the next and releases the last. */
    @Test
    public void pagingReportsInitSelectionAndRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(activity);
        List<String> events = new ArrayList<>();
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                events.add("release " + isNext + " " + position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                events.add("select " + position + " " + isBottom);
            }

            @Override
            public void onInitComplete() {
                events.add("init");
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(new PagesAdapter(2));
        activity.setContentView(rv, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init]", events.toString());

        rv.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.toString(), events.contains("select 1 true"));
        assertTrue(events.toString(), events.contains("release true 0"));
    }

    /** A double tap likes the video (and does not pause it); a single tap toggles play/pause. */
    @Test
    public void likeViewTellsDoubleTapFromSingleTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LikeView likeView = new LikeView(activity);
        activity.setContentView(likeView, new ViewGroup.LayoutParams(480, 800));
        int[] likes = {0};
        int[] toggles = {0};
        likeView.setOnLikeListener(() -> likes[0]++);
        likeView.setOnPlayPauseListener(() -> toggles[0]++);

        tap(likeView, 0);
        tap(likeView, 100);
        assertEquals("the heart shows", 1, likeView.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, likes[0]);
        assertEquals(0, toggles[0]);
        assertEquals("and goes", 0, likeView.getChildCount());

        tap(likeView, 0);
        assertEquals(0, toggles[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertEquals(1, toggles[0]);
        assertEquals(1, likes[0]);
    }

    private static void tap(View view, long delay) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    private static class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        PagesAdapter(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = new View(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
