/*
 * Connects ForgetPassActivity's annotated fields and click methods to its views. The constructor
 * finds the four inputs, the countdown button and the title bar by id. It gives send_code_tv and
 * sure_tv debounced listeners that call the activity's methods of the same names. unbind nulls
 * every field and detaches both listeners.
 */
package com.privifen.ldx.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;
import com.ys.commontools.tools.titlebar.TitleBar;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private ForgetPassActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View send_code_tvView;
  private View sure_tvView;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.phone_code_num_et = Utils.findRequiredViewAsType(source, R.id.phone_code_num_et, "field 'phone_code_num_et'", EditText.class);
    target.input_password_et = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'input_password_et'", EditText.class);
    target.input_sure_password_et = Utils.findRequiredViewAsType(source, R.id.input_sure_password_et, "field 'input_sure_password_et'", EditText.class);
    // send_code_tv is both a field and a click target, so it is found once and then cast to the
    // countdown type.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'send_code_tv'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", CountdownTextView.class);
    send_code_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_code_tv();
      }
    });
    // The layout id is toorbar, while the field is named toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
    // sure_tv is bound only as a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'sure_tv'");
    sure_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure_tv();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number_et = null;
    target.phone_code_num_et = null;
    target.input_password_et = null;
    target.input_sure_password_et = null;
    target.send_code_tv = null;
    target.toolbar = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    send_code_tvView.setOnClickListener(null);
    send_code_tvView = null;
    sure_tvView.setOnClickListener(null);
    sure_tvView = null;
  }
}
