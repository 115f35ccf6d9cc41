package com.ys.commontools.tools.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ys.commontools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    private static TextView textView(TitleBar bar, String text) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView view = (TextView) bar.getChildAt(i);
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void buttonsReachTheirHandler() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TitleBar bar = new TitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "视频").addAttribute(R.attr.rightText, "确定").build());
        activity.setContentView(bar);
        List<String> clicks = new ArrayList<>();

        // As the screens do: only the left button handled; the right one does nothing.
        bar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                clicks.add("left");
            }
        });
        textView(bar, "返回").performClick();
        textView(bar, "确定").performClick();
        assertEquals(1, clicks.size());

        // DefaultButtonHandler: back closes the screen, the right button reaches the override.
        bar.setButtonHandler(new DefaultButtonHandler(activity) {
            @Override
            public void onRightClick(View v) {
                clicks.add("right");
            }
        });
        bar.setTitleText("本地视频");
        textView(bar, "确定").performClick();
        assertEquals("right", clicks.get(1));
        assertFalse(activity.isFinishing());
        textView(bar, "返回").performClick();
        assertTrue(activity.isFinishing());
        textView(bar, "本地视频");
    }
}
