/*
 * Wires the withdrawal screen's views into the activity's fields and sends clicks to its handler
 * methods through ButterKnife. The constructor looks up four required views and three clickable
 * views, keeping the clickable ones so that unbind can detach their listeners. Unbind may run only
 * once, after binding, and clears both the activity's fields and these stored references.
 */
package com.privifen.ldx.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class UserTxActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserTxActivity target;

  private View llRaightTextView;

  private View llBackView;

  private View withdrawToWxTvView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public UserTxActivity_ViewBinding(UserTxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserTxActivity_ViewBinding(final UserTxActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field name if the id is missing or of another type,
    // rather than leaving a null field.
    target.accountMoneyTv = Utils.findRequiredViewAsType(source, R.id.accountMoneyTv, "field 'accountMoneyTv'", TextView.class);
    target.service_fee_tv = Utils.findRequiredViewAsType(source, R.id.service_fee_tv, "field 'service_fee_tv'", TextView.class);
    target.editInputMoney = Utils.findRequiredViewAsType(source, R.id.editInputMoney, "field 'editInputMoney'", EditText.class);
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.weixinTv, "field 'weixinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_raight_text, "method 'll_raight_text'");
    llRaightTextView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_raight_text();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_to_wx_tv, "method 'withdraw_to_wx_tv'");
    withdrawToWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw_to_wx_tv();
      }
    });
  }

  @Override
  public void unbind() {
    UserTxActivity target = this.target;
    // The first unbind has already nulled target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountMoneyTv = null;
    target.service_fee_tv = null;
    target.editInputMoney = null;
    target.weixinTv = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that reference the activity.
    llRaightTextView.setOnClickListener(null);
    llRaightTextView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    withdrawToWxTvView.setOnClickListener(null);
    withdrawToWxTvView = null;
  }
}
