/*
 * Looks up the fragment's WebView and state layout by id in the inflated view, failing if either
 * is missing or of the wrong type, and clears both fields on unbind.
 */
package com.privifen.ldx.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;

public class ShowStoreFragment_ViewBinding implements Unbinder {
  private ShowStoreFragment target;

  public ShowStoreFragment_ViewBinding(ShowStoreFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
  }

  @Override
  public void unbind() {
    ShowStoreFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.stateLayout = null;
  }
}
