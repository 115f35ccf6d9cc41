/*
 * Wires MyWallentActivity: binds the recharge list field and attaches debouncing click listeners
 * that call txReal, payDetailReal and recharge_tv. Each clicked view is kept in a field so
 * unbind() can remove its listener after nulling the list field; calling unbind() twice throws.
 */
package com.privifen.ldx.ui.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class MyWallentActivity_ViewBinding implements Unbinder {
  private MyWallentActivity target;

  /**
   * These view fields exist only for unbind. The three of them pair with txReal, payDetailReal and
   * recharge_tv, in the order they are bound.
   */
  private View view2131232027;

  private View view2131231528;

  private View view2131231649;

  public MyWallentActivity_ViewBinding(MyWallentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWallentActivity_ViewBinding(final MyWallentActivity target, View source) {
    this.target = target;

    View view;
    target.rv_recharge_list = Utils.findRequiredViewAsType(source, R.id.rv_recharge_list, "field 'rv_recharge_list'", RecyclerView.class);
    // Views bound only for a click need no field on the activity; the quoted text names the method
    // in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.txReal, "method 'txReal'");
    view2131232027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txReal();
      }
    });
    view = Utils.findRequiredView(source, R.id.payDetailReal, "method 'payDetailReal'");
    view2131231528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payDetailReal();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_tv, "method 'recharge_tv'");
    view2131231649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge_tv();
      }
    });
  }

  @Override
  public void unbind() {
    MyWallentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recharge_list = null;

    // Listeners are removed so the views no longer call into the released activity.
    view2131232027.setOnClickListener(null);
    view2131232027 = null;
    view2131231528.setOnClickListener(null);
    view2131231528 = null;
    view2131231649.setOnClickListener(null);
    view2131231649 = null;
  }
}
