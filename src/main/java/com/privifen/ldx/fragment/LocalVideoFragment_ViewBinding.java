/*
 * Binds LocalVideoFragment's three view fields to views found by id in the inflated layout, and
 * fails if any view is missing or has the wrong type. unbind clears those fields and the target
 * reference, and a second unbind throws IllegalStateException.
 */
package com.privifen.ldx.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LocalVideoFragment_ViewBinding implements Unbinder {
  private LocalVideoFragment target;

  public LocalVideoFragment_ViewBinding(LocalVideoFragment target, View source) {
    this.target = target;

    // Each failure message names the field whose view could not be found.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.videoVp, "field 'viewPager2'", ViewPager2.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
  }

  @Override
  public void unbind() {
    LocalVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.smartRefresh = null;
    target.stateLayout = null;
  }
}
