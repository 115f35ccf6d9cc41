/*
 * Links PromoteOrderFragment's refresh layout, state layout and list to views found by id under
 * the given root, and clears them on unbind. The constructor fills the three fields, and unbind
 * nulls them once.
 */
package com.privifen.ldx.ui.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PromoteOrderFragment_ViewBinding implements Unbinder {
  private PromoteOrderFragment target;

  @UiThread
  public PromoteOrderFragment_ViewBinding(PromoteOrderFragment target, View source) {
    this.target = target;

    // A lookup throws if the id is missing or the view has another type; the quoted field name
    // identifies it in the error.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteOrderFragment target = this.target;
    // The first unbind nulls target, so calling unbind again throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.stateLayout = null;
    target.rv_list = null;
  }
}
