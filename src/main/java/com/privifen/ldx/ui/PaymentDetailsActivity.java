/*
 * Hosts PaymentDetailsFragment in the container under a title bar whose left button finishes the
 * page.
 */
package com.privifen.ldx.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.order.fragment.PaymentDetailsFragment;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

/**
 * 收支明细: the wallet's payment details, shown by PaymentDetailsFragment.
 */
public class PaymentDetailsActivity extends BaseActivity {

    private TitleBar toorbar;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PaymentDetailsActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_details;
    }

    @Override
    protected void beforeSetView() {
        toorbar = findViewById(R.id.toorbar);
        // Dark status-bar icons, with 0.2f as the bar's alpha where dark icons are unsupported.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // replace rather than add clears anything already in the container before inserting the
        // fragment built by newInstance(0).
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PaymentDetailsFragment.newInstance(0))
                .commit();
    }
}
