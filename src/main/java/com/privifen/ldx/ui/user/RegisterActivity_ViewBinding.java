/*
 * Wires a RegisterActivity's view fields and click handlers to views found by resource id, and
 * undoes that wiring on unbind. The constructor looks up each required view under source and
 * stores it in the target's field. For four clickable views it also keeps the view in a private
 * field and attaches a debounced listener that calls the matching target method. unbind may be
 * called once: it drops the target, nulls the target's fields and removes the four listeners
 * through the stored views.
 */
package com.privifen.ldx.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  private RegisterActivity target;

  /**
   * Kept so unbind can detach the send-code listener without looking the view up again.
   */
  private View view7f080410;

  private View view7f0801e2;

  private View view7f080282;

  private View view7f0803ab;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a TextView; the quoted text names the field in
    // that error.
    target.text_tv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'text_tv'", TextView.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.phone_code_num_et = Utils.findRequiredViewAsType(source, R.id.phone_code_num_et, "field 'phone_code_num_et'", EditText.class);
    // Found as a plain View because it feeds both a field and a click method; castView then checks
    // that it is a CountdownTextView.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'send_code_tv'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", CountdownTextView.class);
    view7f080410 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps do not repeat the code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send_code_tv();
      }
    });
    target.input_password_et = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'input_password_et'", EditText.class);
    target.input_sure_password_et = Utils.findRequiredViewAsType(source, R.id.input_sure_password_et, "field 'input_sure_password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageSelect, "field 'imageSelect' and method 'imageSelect'");
    target.imageSelect = Utils.castView(view, R.id.imageSelect, "field 'imageSelect'", ImageView.class);
    view7f0801e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageSelect();
      }
    });
    // ll_back and register_tv are bound for clicks only; no target field receives them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'register_tv'");
    view7f0803ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register_tv();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_tv = null;
    target.phone_number_et = null;
    target.phone_code_num_et = null;
    target.send_code_tv = null;
    target.input_password_et = null;
    target.input_sure_password_et = null;
    target.imageSelect = null;

    // Removing the listeners drops the anonymous classes' references to target, and nulling the
    // stored views releases them.
    view7f080410.setOnClickListener(null);
    view7f080410 = null;
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f080282.setOnClickListener(null);
    view7f080282 = null;
    view7f0803ab.setOnClickListener(null);
    view7f0803ab = null;
  }
}
