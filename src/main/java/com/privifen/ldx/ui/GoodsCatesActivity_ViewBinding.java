/*
 * Connects GoodsCatesActivity's list and title bar fields and its confirm button to views found
 * under a root view, and undoes all of it in unbind. The constructor must run after the activity's
 * layout is set, since every lookup is required.
 */
package com.privifen.ldx.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;

public class GoodsCatesActivity_ViewBinding implements Unbinder {
  private GoodsCatesActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f080475;

  @UiThread
  public GoodsCatesActivity_ViewBinding(GoodsCatesActivity target) {
    // This form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCatesActivity_ViewBinding(final GoodsCatesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here at once.
    target.catesClassfyList = Utils.findRequiredViewAsType(source, R.id.catesClassfyList, "field 'catesClassfyList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'sureTv'");
    view7f080475 = view;
    // The debouncing listener ignores a second click that comes before the first one is done, so a
    // quick double tap calls sureTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCatesActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catesClassfyList = null;
    target.toolbar = null;

    // Removing the listener drops the view's reference to the activity through target.
    view7f080475.setOnClickListener(null);
    view7f080475 = null;
  }
}
