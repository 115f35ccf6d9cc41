/*
 * Opens a page showing the about-us title and the app's version name from BuildConfig, with a
 * dark-text status bar and a back button that finishes it.
 */
package com.privifen.ldx.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.BuildConfig;
import com.privifen.ldx.R;

/**
 * 简述 ：关于我们. A titled page about the app that shows its version.
 */
public class AboutUsActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void beforeSetView() {
        // Dark status-bar icons; 0.2f is the bar's alpha where dark icons are unsupported.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((TextView) findViewById(R.id.title_text)).setText(R.string.setting_about_us);
        ((TextView) findViewById(R.id.aboutUsVersionTv)).setText(getString(R.string.about_us_version, BuildConfig.VERSION_NAME));
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }
}
