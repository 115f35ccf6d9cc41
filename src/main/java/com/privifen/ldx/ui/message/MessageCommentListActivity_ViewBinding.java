/*
 * Finds the four views of MessageCommentListActivity by ID and stores them in its fields, then
 * sets those fields to null again on unbind.
 */
package com.privifen.ldx.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MessageCommentListActivity_ViewBinding implements Unbinder {
  private MessageCommentListActivity target;

  @UiThread
  public MessageCommentListActivity_ViewBinding(MessageCommentListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCommentListActivity_ViewBinding(MessageCommentListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the ID is missing or the view has another type; the quoted field name
    // labels that failure.
    target.comment_list_rv = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'comment_list_rv'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentListActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind is caught by the
    // check above.
    this.target = null;

    target.comment_list_rv = null;
    target.smartRefresh = null;
    target.stateLayout = null;
    target.titleBar = null;
  }
}
