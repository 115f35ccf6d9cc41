/*
 * Runs the countdown on a main-looper Handler. startCountdown saves the label, disables the view
 * and runs tick at once. tick then reposts itself every second until secondsLeft reaches zero.
 */
package com.privifen.ldx.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" button: startCountdown disables it and shows the seconds left; at zero it shows its
 * first text again and can be pressed again.
 */
public class CountdownTextView extends AppCompatTextView {

    private CharSequence idleText;
    private int secondsLeft;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Worked example: startCountdown(3) shows "3s", "2s" and "1s" a second apart, then the
            // saved label a second later. A count of 0 or less restores the label at once.
            if (secondsLeft <= 0) {
                setText(idleText);
                setEnabled(true);
                return;
            }
            setText(secondsLeft + "s");
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(int seconds) {
        // Removes any pending tick so that a restart does not leave two chains ticking.
        handler.removeCallbacks(tick);
        // The text is saved only while enabled. A restart in mid-countdown therefore keeps the
        // original label rather than saving "2s".
        if (isEnabled()) {
            idleText = getText();
        }
        secondsLeft = seconds;
        setEnabled(false);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending ticks so the Handler does not keep updating a view that has left the
        // window.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
