/*
 * Connects FocusFragment's annotated fields and its login click to views in the inflated layout,
 * and clears them on unbind. The constructor looks up each required view by id, failing if a view
 * is missing or has the wrong type. It attaches a debounced listener to the login text that calls
 * login_tv.
 */
package com.privifen.ldx.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View loginTvView;

  @UiThread
  public FocusFragment_ViewBinding(final FocusFragment target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.videoVp, "field 'viewPager2'", ViewPager2.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.loginRela = Utils.findRequiredViewAsType(source, R.id.loginRela, "field 'loginRela'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'login_tv'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_tv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.smartRefresh = null;
    target.stateLayout = null;
    target.loginRela = null;

    // The listener is removed so the view no longer refers back to the fragment.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
