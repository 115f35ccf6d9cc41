/*
 * Connects MessageNotifyActivity to its layout. The constructor fills the title field and the four
 * switch fields by ID, and gives the back row a debounced click listener that calls ll_back.
 * unbind, allowed only once, clears those fields and the back row's listener; it does not touch
 * the change listeners the activity sets on the switches.
 */
package com.privifen.ldx.ui.user.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.suke.widget.SwitchButton;

public class MessageNotifyActivity_ViewBinding implements Unbinder {
  private MessageNotifyActivity target;

  /**
   * The only clickable view kept, held so that unbind can detach its listener.
   */
  private View llBackView;

  public MessageNotifyActivity_ViewBinding(MessageNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageNotifyActivity_ViewBinding(final MessageNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.zan_button = Utils.findRequiredViewAsType(source, R.id.zan_button, "field 'zan_button'", SwitchButton.class);
    target.comment_button = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'comment_button'", SwitchButton.class);
    target.collect_button = Utils.findRequiredViewAsType(source, R.id.collect_button, "field 'collect_button'", SwitchButton.class);
    target.logistic_message_button = Utils.findRequiredViewAsType(source, R.id.logistic_message_button, "field 'logistic_message_button'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_back();
      }
    });
  }

  @Override
  public void unbind() {
    MessageNotifyActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.zan_button = null;
    target.comment_button = null;
    target.collect_button = null;
    target.logistic_message_button = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
