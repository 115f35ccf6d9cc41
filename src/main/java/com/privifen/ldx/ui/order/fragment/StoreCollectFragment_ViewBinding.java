/*
 * Binds rvList from the fragment's inflated view and clears it again on unbind; a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.privifen.ldx.ui.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class StoreCollectFragment_ViewBinding implements Unbinder {
  private StoreCollectFragment target;

  public StoreCollectFragment_ViewBinding(StoreCollectFragment target, View source) {
    this.target = target;

    // Looks up the RecyclerView by id and casts it, failing if the layout lacks it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
