/*
 * Assigns BusinessOrderListActivity's three view fields from the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. unbind may run only once; a second call finds target already null and throws.
 */
package com.privifen.ldx.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;
import com.ys.slideindicator.magicindicator.MagicIndicator;

public class BusinessOrderListActivity_ViewBinding implements Unbinder {
  private BusinessOrderListActivity target;

  public BusinessOrderListActivity_ViewBinding(BusinessOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessOrderListActivity_ViewBinding(BusinessOrderListActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws an exception naming the field if the id is absent or
    // the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    BusinessOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.toorbar = null;
  }
}
