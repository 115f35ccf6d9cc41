/*
 * Fills LateNewVideoFragment's recyclerView and refreshLayout fields with the views found by id
 * under the given root, and clears them again on unbind. Utils.findRequiredViewAsType throws with
 * the field name in its message if a view is missing or has another type.
 */
package com.privifen.ldx.fragment.old;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LateNewVideoFragment_ViewBinding implements Unbinder {
  private LateNewVideoFragment target;

  public LateNewVideoFragment_ViewBinding(LateNewVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LateNewVideoFragment target = this.target;
    // Only the first unbind works; it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
