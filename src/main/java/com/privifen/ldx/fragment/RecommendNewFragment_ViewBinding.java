/*
 * Binds the fragment's three @BindView fields to views found by id under the given source view,
 * each required to exist and to have the stated type. unbind clears the fields again and detaches
 * the target.
 */
package com.privifen.ldx.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendNewFragment_ViewBinding implements Unbinder {
  private RecommendNewFragment target;

  public RecommendNewFragment_ViewBinding(RecommendNewFragment target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.videoVp, "field 'viewPager2'", ViewPager2.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
  }

  @Override
  public void unbind() {
    RecommendNewFragment target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.smartRefresh = null;
    target.stateLayout = null;
  }
}
