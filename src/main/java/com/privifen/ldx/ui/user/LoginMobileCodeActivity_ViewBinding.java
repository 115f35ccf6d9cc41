/*
 * Connects LoginMobileCodeActivity to its layout and clicks. The constructor finds the two input
 * fields and the countdown view and stores them on the activity. It gives the code,
 * switch-to-password, register and login buttons debouncing listeners that call the activity's
 * handlers. unbind clears the activity fields and the listeners, and must be called exactly once.
 */
package com.privifen.ldx.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;

public class LoginMobileCodeActivity_ViewBinding implements Unbinder {
  private LoginMobileCodeActivity target;

  private View checkCodeTvView;

  private View accountPasswordLoginTvView;

  private View registerTvView;

  private View loginTvView;

  public LoginMobileCodeActivity_ViewBinding(LoginMobileCodeActivity activity) {
    // The decor view is the search root, so every required id must be somewhere in the activity's
    // window.
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginMobileCodeActivity_ViewBinding(final LoginMobileCodeActivity target, View source) {
    this.target = target;

    View view;
    target.phone_num_et = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phone_num_et'", EditText.class);
    target.phone_code_num_et = Utils.findRequiredViewAsType(source, R.id.phone_code_num_et, "field 'phone_code_num_et'", EditText.class);
    // The countdown view is both a field and a click target; it is cast to CountdownTextView, so a
    // layout with a different view type under this id fails here with an exception.
    view = Utils.findRequiredView(source, R.id.check_code_tv, "field 'check_code_tv' and method 'check_code_tv'");
    target.check_code_tv = Utils.castView(view, R.id.check_code_tv, "field 'check_code_tv'", CountdownTextView.class);
    checkCodeTvView = view;
    // Debouncing keeps a rapid double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_code_tv();
      }
    });
    // The switch button has no activity field; only its listener is bound, and the view is kept so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.accountPasswordLoginTv, "method 'accountPasswordLoginTv'");
    accountPasswordLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountPasswordLoginTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTv, "method 'registerTv'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'login_tv'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_tv();
      }
    });
  }

  @Override
  public void unbind() {
    LoginMobileCodeActivity target = this.target;
    // Running unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_num_et = null;
    target.phone_code_num_et = null;
    target.check_code_tv = null;

    // Each kept view loses its listener, so it no longer holds the activity through the anonymous
    // class.
    checkCodeTvView.setOnClickListener(null);
    checkCodeTvView = null;
    accountPasswordLoginTvView.setOnClickListener(null);
    accountPasswordLoginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
