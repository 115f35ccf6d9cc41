/*
 * Binds CameraVideoActivity's jCameraView field to the R.id.jcameraview view, and nulls it again
 * on unbind.
 */
package com.privifen.ldx.tool.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.privifen.ldx.R;

public class CameraVideoActivity_ViewBinding implements Unbinder {
  private CameraVideoActivity target;

  public CameraVideoActivity_ViewBinding(CameraVideoActivity target) {
    // Uses the window's decor view as the root for finding the view.
    this(target, target.getWindow().getDecorView());
  }

  public CameraVideoActivity_ViewBinding(CameraVideoActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    CameraVideoActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
