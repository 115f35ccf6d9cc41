/*
 * Connects a MessageLogisticsListActivity to its one RecyclerView, and clears that link on unbind.
 */
package com.privifen.ldx.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class MessageLogisticsListActivity_ViewBinding implements Unbinder {
  private MessageLogisticsListActivity target;

  /**
   * Looks up the view under the window's decor view, so the activity's content must already be
   * set.
   */
  public MessageLogisticsListActivity_ViewBinding(MessageLogisticsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageLogisticsListActivity_ViewBinding(MessageLogisticsListActivity target,
      View source) {
    this.target = target;

    target.lofistics_list_rv = Utils.findRequiredViewAsType(source, R.id.lofistics_list_rv, "field 'lofistics_list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageLogisticsListActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lofistics_list_rv = null;
  }
}
