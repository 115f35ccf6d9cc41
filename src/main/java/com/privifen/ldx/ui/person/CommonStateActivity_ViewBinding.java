/*
 * Connects CommonStateActivity's annotated view fields to views found under a root view and routes
 * clicks on common_state_tv and ll_back to the activity's methods of the same name. unbind later
 * clears every field and listener it set. The one-argument constructor uses the window's decor
 * view as the root, so the activity's layout must already be set by then.
 */
package com.privifen.ldx.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class CommonStateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private CommonStateActivity target;

  /**
   * Kept so that unbind can remove the click listener from common_state_tv.
   */
  private View view2131230977;

  /**
   * Kept so that unbind can remove the click listener from ll_back.
   */
  private View view2131231362;

  public CommonStateActivity_ViewBinding(CommonStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws when the id is absent under source or has the wrong type, so a
   * layout missing any of these views fails here rather than later.
   */
  public CommonStateActivity_ViewBinding(final CommonStateActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.common_state_img = Utils.findRequiredViewAsType(source, R.id.common_state_img, "field 'common_state_img'", ImageView.class);
    target.stateContentTv = Utils.findRequiredViewAsType(source, R.id.stateContentTv, "field 'stateContentTv'", TextView.class);
    // This one view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.common_state_tv, "field 'common_state_tv' and method 'common_state_tv'");
    target.common_state_tv = Utils.castView(view, R.id.common_state_tv, "field 'common_state_tv'", TextView.class);
    view2131230977 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_state_tv();
      }
    });
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
    // Only a click target: ll_back has no field in the activity, so it is never cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
  }

  @Override
  public void unbind() {
    CommonStateActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.common_state_img = null;
    target.stateContentTv = null;
    target.common_state_tv = null;
    target.errorTv = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // finished activity.
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}
