/*
 * Connects InviteFriendActivity's QR image, invite text, root layout and title bar fields to views
 * under a root view, and routes the save and share buttons to copyTv and shareImg. unbind clears
 * the fields and both listeners and may run only once.
 */
package com.privifen.ldx.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.TitleBar;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private InviteFriendActivity target;

  /**
   * Kept with the next field so unbind can detach the same two views.
   */
  private View view7f080118;

  private View view7f080418;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // This form searches the whole window through the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and throws if the id is missing or has another type, so every field
    // is non-null once this constructor returns.
    target.qrcodeImage = Utils.findRequiredViewAsType(source, R.id.qrcodeImage, "field 'qrcodeImage'", RoundAngleImageView.class);
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.inviteCodeTv, "field 'inviteCodeTv'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.copyTv, "method 'copyTv'");
    view7f080118 = view;
    // The debouncing listener ignores a click that arrives before the previous one is done, so a
    // double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImg, "method 'shareImg'");
    view7f080418 = view;
    // The same debouncing applies, so ShareDialog is not opened twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeImage = null;
    target.inviteCodeTv = null;
    target.root = null;
    target.toolbar = null;

    // Removing both listeners drops the views' references to the activity through target.
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080418.setOnClickListener(null);
    view7f080418 = null;
  }
}
