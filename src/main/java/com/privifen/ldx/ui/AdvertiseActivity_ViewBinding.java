/*
 * Binds the advertising screen's views and click actions by resource id, and undoes that binding.
 * A constructor looks up required views in a root view, stores them in the activity's fields, and
 * attaches debounced listeners that forward clicks to the activity's methods. unbind then clears
 * those fields and listeners once.
 */
package com.privifen.ldx.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.FullScreenImageView;

public class AdvertiseActivity_ViewBinding implements Unbinder {
  private AdvertiseActivity target;

  /**
   * Keeps a reference to the clickRoot view so unbind can detach its listener.
   */
  private View view7f0800eb;

  /**
   * Keeps a reference to the countdown view so unbind can detach its listener.
   */
  private View view7f0804f0;

  /**
   * With no root given, the window's decor view is searched, so any view in the activity's layout
   * can be found.
   */
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertiseActivity_ViewBinding(final AdvertiseActivity target, View source) {
    this.target = target;

    View view;
    target.adImg = Utils.findRequiredViewAsType(source, R.id.adImg, "field 'adImg'", FullScreenImageView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_count_timer, "field 'tv_count_timer' and method 'tv_count_timer'");
    target.tv_count_timer = Utils.castView(view, R.id.tv_count_timer, "field 'tv_count_timer'", TextView.class);
    view7f0804f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_count_timer();
      }
    });
    view = Utils.findRequiredView(source, R.id.clickRoot, "method 'clickRoot'");
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertiseActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImg = null;
    target.tv_count_timer = null;

    view7f0804f0.setOnClickListener(null);
    view7f0804f0 = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
