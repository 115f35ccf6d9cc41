/*
 * Connects ChooseVideoActivity's recyclerView and titleBar fields to the views with ids
 * recyclerView and titleBar. The lookup searches the given source view, or the window's decor view
 * by default. Each lookup fails if the view is missing or has another type. unbind clears the
 * target reference first, so a second call throws, and then nulls both fields.
 */
package com.privifen.ldx.widge.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;

public class ChooseVideoActivity_ViewBinding implements Unbinder {
  private ChooseVideoActivity target;

  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChooseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBar = null;
  }
}
