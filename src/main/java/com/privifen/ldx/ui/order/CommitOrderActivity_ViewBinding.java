/*
 * Binds CommitOrderActivity's list field and wires three clickable views to its handler methods,
 * then undoes all of it on unbind. The clicked views are kept in fields so that unbind can detach
 * their listeners. A second unbind throws because target is already null.
 */
package com.privifen.ldx.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  private CommitOrderActivity target;

  private View addAddressRelaView;

  private View addressRelaView;

  private View commitOrderTvView;

  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // Each click goes through ButterKnife's DebouncingOnClickListener, which drops clicks that
    // arrive before the first one has finished on the main thread. A quick double tap on the
    // commit button therefore calls commitOrderTv once.
    view = Utils.findRequiredView(source, R.id.addAddressRela, "method 'addAddressRela'");
    addAddressRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressRela, "method 'addressRela'");
    addressRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.commitOrderTv, "method 'commitOrderTv'");
    commitOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOrderTv();
      }
    });
  }

  @Override
  public void unbind() {
    CommitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    // Removing the listeners releases the anonymous listener classes, which hold a reference to
    // the activity.
    addAddressRelaView.setOnClickListener(null);
    addAddressRelaView = null;
    addressRelaView.setOnClickListener(null);
    addressRelaView = null;
    commitOrderTvView.setOnClickListener(null);
    commitOrderTvView = null;
  }
}
