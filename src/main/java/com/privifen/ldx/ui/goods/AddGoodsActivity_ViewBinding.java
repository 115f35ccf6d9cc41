/*
 * Connects AddGoodsActivity's annotated fields and click handlers to views found in the activity's
 * layout, and undoes this on unbind. The one-argument constructor searches from the window's decor
 * view. Each required lookup fails if the view is missing or has the wrong type. Click listeners
 * are debounced and forward to tvRight, sureTv and ll_back. The views holding them are kept so
 * unbind can remove the listeners.
 */
package com.privifen.ldx.ui.goods;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  private View tvRightView;

  private View sureTvView;

  private View llBackView;

  /**
   * Searching from the decor view covers the whole content layout of the activity.
   */
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    target.choiceReal = Utils.findRequiredViewAsType(source, R.id.choiceReal, "field 'choiceReal'", RelativeLayout.class);
    // tvRight is both a field and a click target, so the view is looked up once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.sureTv, "field 'sureTv' and method 'sureTv'");
    target.sureTv = Utils.castView(view, R.id.sureTv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureTv();
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    // ll_back has no field; only its listener and the reference needed by unbind are kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_goods_list = null;
    target.choiceReal = null;
    target.tvRight = null;
    target.sureTv = null;
    target.countTv = null;

    // Listeners are removed as well as nulled, so these views stop holding the activity through
    // the anonymous listener classes.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
