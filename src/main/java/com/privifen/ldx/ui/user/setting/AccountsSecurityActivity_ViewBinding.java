/*
 * Connects AccountsSecurityActivity to its layout. The constructor finds three display views by ID
 * and stores them in the activity's fields. It then finds eight clickable rows, gives each a
 * listener that calls the matching activity method, and keeps each row so it can be released
 * later. unbind undoes all of this once, clearing the activity's fields and every listener. The
 * one-argument constructor searches from the activity window's decor view.
 */
package com.privifen.ldx.ui.user.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.CircleImageView;

public class AccountsSecurityActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null target marks the bindings as already cleared.
   */
  private AccountsSecurityActivity target;

  /**
   * Each row view is held only so that unbind can remove its click listener.
   */
  private View updateHeadRelaView;
  private View llBackView;
  private View updateUserNameRelaView;
  private View phoneBindRelaView;
  private View updatePasswordRelaView;
  private View updateLoginPasswordRelaView;
  private View updateWXRelaView;
  private View loginoutRelaView;

  public AccountsSecurityActivity_ViewBinding(AccountsSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountsSecurityActivity_ViewBinding(final AccountsSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.userHeadImage, "field 'userHeadImage'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.userPhoneTv, "field 'userPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateHeadRela, "method 'updateHeadRela'");
    updateHeadRelaView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap runs the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateHeadRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateUserNameRela, "method 'updateUserNameRela'");
    updateUserNameRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateUserNameRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBindRela, "method 'phoneBindRela'");
    phoneBindRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneBindRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.updatePasswordRela, "method 'updatePasswordRela'");
    updatePasswordRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePasswordRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateLoginPasswordRela, "method 'updateLoginPasswordRela'");
    updateLoginPasswordRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateLoginPasswordRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateWXRela, "method 'updateWXRela'");
    updateWXRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateWXRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginoutRela, "method 'loginoutRela'");
    loginoutRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginoutRela();
      }
    });
  }

  @Override
  public void unbind() {
    AccountsSecurityActivity target = this.target;
    // A second call to unbind fails here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    target.userHeadImage = null;
    target.userNameTv = null;
    target.userPhoneTv = null;

    // Removing the listeners lets the anonymous listeners, which hold the activity, be released
    // along with the views.
    updateHeadRelaView.setOnClickListener(null);
    updateHeadRelaView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    updateUserNameRelaView.setOnClickListener(null);
    updateUserNameRelaView = null;
    phoneBindRelaView.setOnClickListener(null);
    phoneBindRelaView = null;
    updatePasswordRelaView.setOnClickListener(null);
    updatePasswordRelaView = null;
    updateLoginPasswordRelaView.setOnClickListener(null);
    updateLoginPasswordRelaView = null;
    updateWXRelaView.setOnClickListener(null);
    updateWXRelaView = null;
    loginoutRelaView.setOnClickListener(null);
    loginoutRelaView = null;
  }
}
