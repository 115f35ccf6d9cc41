/*
 * Finds the two RecyclerViews, the refresh layout and the title bar of MessageFansListActivity by
 * ID, stores them in its fields, and sets those fields to null again on unbind.
 */
package com.privifen.ldx.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MessageFansListActivity_ViewBinding implements Unbinder {
  private MessageFansListActivity target;

  @UiThread
  public MessageFansListActivity_ViewBinding(MessageFansListActivity target) {
    // The decor view serves as the lookup root, so the activity must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFansListActivity_ViewBinding(MessageFansListActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the ID is absent or the view has the wrong type.
    target.fans_list_rv = Utils.findRequiredViewAsType(source, R.id.fans_list_rv, "field 'fans_list_rv'", RecyclerView.class);
    target.rvNotifyList = Utils.findRequiredViewAsType(source, R.id.rvNotifyList, "field 'rvNotifyList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFansListActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fans_list_rv = null;
    target.rvNotifyList = null;
    target.smartRefresh = null;
    target.titleBar = null;
  }
}
