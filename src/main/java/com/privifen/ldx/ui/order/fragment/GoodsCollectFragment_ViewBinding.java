/*
 * Links GoodsCollectFragment's rvList to the RecyclerView with id rvList under the given root, and
 * unbind clears it; unbind works only once.
 */
package com.privifen.ldx.ui.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class GoodsCollectFragment_ViewBinding implements Unbinder {
  private GoodsCollectFragment target;

  @UiThread
  public GoodsCollectFragment_ViewBinding(GoodsCollectFragment target, View source) {
    this.target = target;

    // This throws if rvList is missing from the layout or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
