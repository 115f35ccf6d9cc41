/*
 * Connects MerchantListActivity's list, refresh layout, state layout and title bar fields to views
 * under a root view, and clears them in unbind. No click handlers are bound here, since row taps
 * go through the adapter.
 */
package com.privifen.ldx.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MerchantListActivity_ViewBinding implements Unbinder {
  private MerchantListActivity target;

  @UiThread
  public MerchantListActivity_ViewBinding(MerchantListActivity target) {
    // This form searches the whole window through the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantListActivity_ViewBinding(MerchantListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, so a layout change fails at
    // once rather than with a null later.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is done with them.
    target.rv_list = null;
    target.smartRefresh = null;
    target.stateLayout = null;
    target.toorbar = null;
  }
}
