/*
 * Connects CameraVideoActivity's jCameraView field to the view with id jcameraview, and clears it
 * again on unbind. The lookup searches the given source view, or the window's decor view by
 * default, and fails if the view is missing or has another type. unbind nulls its target reference
 * first, so a second call throws.
 */
package com.privifen.ldx.widge.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.privifen.ldx.R;

public class CameraVideoActivity_ViewBinding implements Unbinder {
  private CameraVideoActivity target;

  public CameraVideoActivity_ViewBinding(CameraVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraVideoActivity_ViewBinding(CameraVideoActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    CameraVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
