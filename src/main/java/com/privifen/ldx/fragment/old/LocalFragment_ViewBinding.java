/*
 * Fills LocalFragment's recyclerView and refreshLayout fields with the views found by id under the
 * given root, and nulls them on unbind. Utils.findRequiredViewAsType throws with the field name in
 * its message when a view is absent or of the wrong type.
 */
package com.privifen.ldx.fragment.old;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LocalFragment_ViewBinding implements Unbinder {
  private LocalFragment target;

  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
