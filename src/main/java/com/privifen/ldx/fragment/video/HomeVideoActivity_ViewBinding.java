/*
 * Binds the activity's pager and refresh layout fields to their views by id, using the window's
 * decor view when no source view is given. unbind nulls both fields and clears the target, so a
 * second call throws IllegalStateException.
 */
package com.privifen.ldx.fragment.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.video.VerticalViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeVideoActivity_ViewBinding implements Unbinder {
  private HomeVideoActivity target;

  public HomeVideoActivity_ViewBinding(HomeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeVideoActivity_ViewBinding(HomeVideoActivity target, View source) {
    this.target = target;

    target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewpager = null;
    target.refreshLayout = null;
  }
}
