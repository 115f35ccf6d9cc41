/*
 * Connects the fragment's rvList field to the view with that id inside the given root, and clears
 * the field again on unbind. The first unbind drops the target reference, so a second call throws
 * IllegalStateException.
 */
package com.privifen.ldx.ui.goods.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class TakeGoodsFragment_ViewBinding implements Unbinder {
  private TakeGoodsFragment target;

  public TakeGoodsFragment_ViewBinding(TakeGoodsFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TakeGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
