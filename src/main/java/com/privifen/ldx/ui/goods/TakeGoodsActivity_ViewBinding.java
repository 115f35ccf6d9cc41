/*
 * Connects TakeGoodsActivity's layout to its fields: each view is looked up by id and assigned to
 * the matching field, and the sureTv button gets a debounced click listener that calls
 * target.sureTv(). unbind() reverses this by nulling the fields and removing the listener, and can
 * run only once.
 */
package com.privifen.ldx.ui.goods;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;
import com.ys.slideindicator.magicindicator.MagicIndicator;

public class TakeGoodsActivity_ViewBinding implements Unbinder {
  private TakeGoodsActivity target;

  /**
   * Holds the sureTv view so unbind() can detach its click listener.
   */
  private View view7f080475;

  public TakeGoodsActivity_ViewBinding(TakeGoodsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public TakeGoodsActivity_ViewBinding(final TakeGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.goodsCountTv, "field 'goodsCountTv'", TextView.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
    target.emptyRela = Utils.findRequiredViewAsType(source, R.id.emptyRela, "field 'emptyRela'", RelativeLayout.class);
    target.empty1Rela = Utils.findRequiredViewAsType(source, R.id.empty1Rela, "field 'empty1Rela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'sureTv'");
    view7f080475 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls sureTv() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sureTv();
      }
    });
  }

  @Override
  public void unbind() {
    TakeGoodsActivity target = this.target;
    // target is cleared on the first call, so a second unbind() fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.smartRefresh = null;
    target.goodsCountTv = null;
    target.toorbar = null;
    target.emptyRela = null;
    target.empty1Rela = null;

    view7f080475.setOnClickListener(null);
    view7f080475 = null;
  }
}
