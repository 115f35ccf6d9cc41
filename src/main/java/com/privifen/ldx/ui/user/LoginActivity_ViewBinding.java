/*
 * Connects LoginActivity to its layout and clicks. The constructor looks up each required view
 * under the source root and assigns it to the activity's package-visible fields. It also gives the
 * four buttons debouncing click listeners that call the matching activity methods. unbind reverses
 * all of this and may run only once per binding. The clickable views are kept in fields only so
 * unbind can remove their listeners.
 */
package com.privifen.ldx.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View checkCodeLoginTvView;

  private View forgetPasswordTvView;

  private View registerTvView;

  private View loginTvView;

  public LoginActivity_ViewBinding(LoginActivity activity) {
    // Using the window's decor view as the root lets the lookups search the whole screen, so the
    // content view must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.phone_num_et = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phone_num_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.checkCodeLoginTv, "field 'checkCodeLoginTv' and method 'checkCodeLoginTv'");
    target.checkCodeLoginTv = Utils.castView(view, R.id.checkCodeLoginTv, "field 'checkCodeLoginTv'", TextView.class);
    checkCodeLoginTvView = view;
    // The debouncing listener drops a second click that follows too closely, so a quick double tap
    // starts only one screen or one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCodeLoginTv();
      }
    });
    // codeLL is bound as a field only and gets no click handling.
    target.codeLL = Utils.findRequiredViewAsType(source, R.id.codeLL, "field 'codeLL'", LinearLayout.class);
    // These buttons have no field on the activity; the view is kept here only so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.forgetPasswordTv, "method 'forgetPasswordTv'");
    forgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordTv();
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
    LoginActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_num_et = null;
    target.password_et = null;
    target.checkCodeLoginTv = null;
    target.codeLL = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    checkCodeLoginTvView.setOnClickListener(null);
    checkCodeLoginTvView = null;
    forgetPasswordTvView.setOnClickListener(null);
    forgetPasswordTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
