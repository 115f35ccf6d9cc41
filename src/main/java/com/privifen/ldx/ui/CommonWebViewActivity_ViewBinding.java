/*
 * Binds the five views of the web screen by id into CommonWebViewActivity's fields, and clears
 * them on unbind. The one-argument constructor searches the window's decor view. A second unbind
 * throws, because target is already null.
 */
package com.privifen.ldx.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    // view_bg is only shown or hidden, so it stays a plain View with no cast.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the null check.
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;
    target.stateLayout = null;
    target.view_bg = null;
    target.toorbar = null;
  }
}
