/*
 * Connects a MessageSystemNotifyActivity to its list and title bar by id, and releases both on
 * unbind.
 */
package com.privifen.ldx.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MessageSystemNotifyActivity_ViewBinding implements Unbinder {
  private MessageSystemNotifyActivity target;

  public MessageSystemNotifyActivity_ViewBinding(MessageSystemNotifyActivity target) {
    // Searches from the window's decor view, so this form needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSystemNotifyActivity_ViewBinding(MessageSystemNotifyActivity target, View source) {
    this.target = target;

    target.system_notify_rv = Utils.findRequiredViewAsType(source, R.id.system_notify_rv, "field 'system_notify_rv'", RecyclerView.class);
    // The id is toorbar while the field is toolbar. The message string names the field, and that
    // name appears in the error if the view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MessageSystemNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.system_notify_rv = null;
    target.toolbar = null;
  }
}
