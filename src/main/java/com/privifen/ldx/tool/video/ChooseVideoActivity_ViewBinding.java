/*
 * Binds ChooseVideoActivity's recyclerView and titleBar fields to their layout views, and nulls
 * both again on unbind.
 */
package com.privifen.ldx.tool.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;

public class ChooseVideoActivity_ViewBinding implements Unbinder {
  private ChooseVideoActivity target;

  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target) {
    // Without an explicit source, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType is given a field description to use in its error when a view is
    // missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChooseVideoActivity target = this.target;
    // Guards against a double unbind, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBar = null;
  }
}
