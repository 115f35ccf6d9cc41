/*
 * Sets up an MVP screen titled 修改提现密码. createPresenter supplies a UserModifyTxPresenter,
 * getContentViewLayoutID supplies the layout, and beforeSetView sets the title and asks for dark
 * status-bar text. The class declares no click handlers and implements no view callbacks of its
 * own.
 */
package com.privifen.ldx.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.user.constract.UserModifyTxConstract;
import com.privifen.ldx.ui.user.presenter.UserModifyTxPresenter;

/**
 * 简述 ：修改提现密码
 */
public class UserModifyTxActivity extends BaseMvpActivity<UserModifyTxConstract.UserModifyTxView, UserModifyTxPresenter> implements UserModifyTxConstract.UserModifyTxView {


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserModifyTxActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_modify_tx;
    }

    @Override
    protected UserModifyTxPresenter createPresenter() {
        // The MVP base class gets its presenter from this method, so each instance creates a new
        // UserModifyTxPresenter.
        return new UserModifyTxPresenter();
    }

    @Override
    protected void beforeSetView() {
        ((TextView) findViewById(R.id.title_text)).setText("修改提现密码");

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
