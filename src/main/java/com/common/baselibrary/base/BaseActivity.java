/*
 * Base activity that sets the layout returned by the subclass, binds views with ButterKnife, and
 * records the screen metrics. A KProgressHUD is created in onCreate and reused by showProgress and
 * closeProgress, and the beforeSetView hook runs last in onCreate. In onDestroy the progress
 * dialog is closed and the view bindings are released.
 */
package com.common.baselibrary.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.baselibrary.progressutil.KProgressHUD;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;
    protected int mHeight122;
    protected int mWidth;
    protected int mDensityDpi;
    protected float mDensity;

    private KProgressHUD hud;

    /**
     * Must return a nonzero layout resource; onCreate throws IllegalArgumentException on 0.
     */
    protected abstract int getContentViewLayoutID();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        // Fills the metrics with the default display's size and density, read once at creation.
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        mDensity = localDisplayMetrics.density;
        mDensityDpi = localDisplayMetrics.densityDpi;
        mWidth = localDisplayMetrics.widthPixels;
        mHeight122 = localDisplayMetrics.heightPixels;

        initProgress();
        beforeSetView();
    }

    // 子类可重写的钩子，在布局绑定和进度框初始化之后调用
    protected void beforeSetView() {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void toastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeProgress();
        // Skips unbinding when binding produced Unbinder.EMPTY, which has nothing to release.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    private void initProgress() {
        hud = KProgressHUD.create(this);
    }

    /**
     * Creates the dialog if it is missing; when it is already showing the call does nothing, so
     * the label is not changed.
     */
    public void showProgress() {
        if (hud == null) {
            hud = KProgressHUD.create(this);
        }
        if (!hud.isShowing()) {
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f)
                    .setLabel("正在加载...")
                    .show();
        }
    }
    /**
     * Same as showProgress but with a caller-supplied label; ignored while a dialog is already
     * showing.
     */
    public void showProgress(String message) {
        if (hud == null) {
            hud = KProgressHUD.create(this);
        }
        if (!hud.isShowing()) {
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f)
                    .setLabel(message)
                    .show();
        }

    }
    /**
     * Safe to call repeatedly; it dismisses only a dialog that is currently showing.
     */
    public void closeProgress() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
