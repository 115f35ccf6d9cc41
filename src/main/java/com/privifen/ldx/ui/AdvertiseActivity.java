/*
 * A main-thread handler posts the tick runnable once a second to update the skip label. It calls
 * goMain at zero, unless a tap on the label or picture calls it first. The handedOn flag lets only
 * one of these open MainActivity.
 */
package com.privifen.ldx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.privifen.ldx.MainActivity;
import com.privifen.ldx.R;
import com.privifen.ldx.dialog.PromoteDialog;
import com.privifen.ldx.tool.FullScreenImageView;
import com.privifen.ldx.tool.request.LoginUtilsManager;

/**
 * Start-up screen: on the first start the privacy consent comes first; then the picture shows for
 * a few seconds, counting down, and the app moves on to MainActivity. The counter skips the wait.
 */
public class AdvertiseActivity extends BaseActivity {
    /**
     * Label shows 3, 2, 1 about a second apart; the fourth tick, at zero, moves on.
     */
    private static final int COUNT_SECONDS = 3;

    @BindView(R.id.adImg)
    FullScreenImageView adImg;
    @BindView(R.id.tv_count_timer)
    TextView tv_count_timer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft = COUNT_SECONDS;
    /**
     * Set once goMain runs, so a tap racing the last tick cannot start MainActivity twice.
     */
    private boolean handedOn;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                goMain();
                return;
            }
            tv_count_timer.setText(getString(R.string.advertise_skip, secondsLeft));
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advertise;
    }

    @Override
    protected void beforeSetView() {
        // An empty stored first-start value means consent was never given, so the dialog shows
        // before any countdown.
        if (TextUtils.isEmpty(LoginUtilsManager.newInstance().getFirstStr())) {
            PromoteDialog promoteDialog = new PromoteDialog(this);
            promoteDialog.setOnButtonClickListener(new PromoteDialog.OnButtonClickListener() {
                @Override
                public void onLogOut(Dialog dialog) {
                    // Declining closes the screen without starting the countdown or the main
                    // screen.
                    finish();
                }

                @Override
                public void onSkip() {
                    // Stored before counting so the next start skips the dialog.
                    LoginUtilsManager.newInstance().setFirstStr("1");
                    handler.post(tick);
                }
            });
            promoteDialog.show();
        } else {
            handler.post(tick);
        }
    }

    @OnClick(R.id.tv_count_timer)
    public void tv_count_timer() {
        goMain();
    }

    /** The picture links nowhere of its own: a tap moves on like the counter. */
    @OnClick(R.id.clickRoot)
    public void clickRoot() {
        // Ignored until consent is stored, so a tap during the dialog cannot bypass it.
        if (!TextUtils.isEmpty(LoginUtilsManager.newInstance().getFirstStr())) {
            goMain();
        }
    }

    private void goMain() {
        if (handedOn) {
            return;
        }
        handedOn = true;
        // Removes any pending tick so the countdown stops after the handoff.
        handler.removeCallbacks(tick);
        // Forwards this launch's extras to MainActivity.
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick so it cannot run goMain after the screen is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
