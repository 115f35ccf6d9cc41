/*
 * Sets HomeFragment's tab_title and videoVp fields from the views with matching ids in the source
 * view. ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type.
 * unbind nulls both fields.
 */
package com.privifen.ldx.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privifen.ldx.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", XTabLayout.class);
    target.videoVp = Utils.findRequiredViewAsType(source, R.id.videoVp, "field 'videoVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_title = null;
    target.videoVp = null;
  }
}
