/*
 * Assigns ExpaireCouponFragment's stateLayout and rv_list from views looked up by id in the source
 * view, then nulls them on unbind. A second unbind throws IllegalStateException, because the first
 * one cleared target.
 */
package com.privifen.ldx.ui.order.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;

public class ExpaireCouponFragment_ViewBinding implements Unbinder {
  private ExpaireCouponFragment target;

  public ExpaireCouponFragment_ViewBinding(ExpaireCouponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpaireCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.rv_list = null;
  }
}
