/*
 * Connects a MessageGiveLikeListActivity to four views in its layout and later cuts those links.
 * The constructor looks up each id under a source view and stores the view in the activity's
 * field. unbind nulls the same fields so the views can be released.
 */
package com.privifen.ldx.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MessageGiveLikeListActivity_ViewBinding implements Unbinder {
  private MessageGiveLikeListActivity target;

  /**
   * With no source given, lookups start at the window's decor view, so the activity's content view
   * must already be set when this runs.
   */
  public MessageGiveLikeListActivity_ViewBinding(MessageGiveLikeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageGiveLikeListActivity_ViewBinding(MessageGiveLikeListActivity target, View source) {
    this.target = target;

    target.comment_list_rv = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'comment_list_rv'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MessageGiveLikeListActivity target = this.target;
    // A second unbind call throws here, because target is cleared on the first call before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_list_rv = null;
    target.smartRefresh = null;
    target.stateLayout = null;
    target.toorbar = null;
  }
}
