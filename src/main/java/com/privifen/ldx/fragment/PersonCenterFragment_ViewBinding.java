/*
 * Connects PersonCenterFragment's stateLayout and rv_list fields to views under the given root,
 * throwing if either id is missing or holds a view of another type. unbind nulls both fields and
 * clears target, so a second unbind throws.
 */
package com.privifen.ldx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  private PersonCenterFragment target;

  public PersonCenterFragment_ViewBinding(PersonCenterFragment target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.rv_list = null;
  }
}
