/*
 * Binds and releases the two views of VideoAdapter.VideoViewHolder. The constructor finds the
 * controller and cover views in the item view and stores them in the holder's fields, and unbind
 * sets those fields back to null.
 */
package com.privifen.ldx.adepter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.video.widge.view.ControllerView;

public class VideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoViewHolder target;

  public VideoAdapter$VideoViewHolder_ViewBinding(VideoAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or if the view has a different type; the
    // quoted field name is included in that error.
    target.controllerView = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controllerView'", ControllerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.VideoViewHolder target = this.target;
    // unbind may run only once, because a second call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controllerView = null;
    target.ivCover = null;
  }
}
