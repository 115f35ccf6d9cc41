/*
 * Connects GoodsOrderDetailActivity's annotated fields and its copyTv handler to the views of its
 * layout. The constructor looks up each view by id under a root view, checks its type and stores
 * it in the activity. The copyTv view gets a click listener that calls target.copyTv(). unbind
 * reverses this by nulling every field and removing the listener, and it may run only once.
 */
package com.privifen.ldx.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.TitleBar;

/**
 * Holds the activity until unbind, which nulls this reference and uses it to tell whether binding
 * is still live.
 */
public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  private GoodsOrderDetailActivity target;

  /**
   * Keeps the copyTv view only so unbind can detach its click listener; the activity has no field
   * for it.
   */
  private View view7f080118;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity window,
   * and the content view must already be set.
   */
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing, and also fails when the view has another type, so a layout change that drops or
    // retypes one of these views fails here at bind time.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateRvList = Utils.findRequiredViewAsType(source, R.id.stateRvList, "field 'stateRvList'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.countDpwnTimeTv = Utils.findRequiredViewAsType(source, R.id.countDpwnTimeTv, "field 'countDpwnTimeTv'", TextView.class);
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", ImageView.class);
    target.userInfoTv = Utils.findRequiredViewAsType(source, R.id.userInfoTv, "field 'userInfoTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.goodsCountTv, "field 'goodsCountTv'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", RoundAngleImageView.class);
    // Field and id names differ here, goodsNameTv from goodsNewTitle, as they do for
    // peiSonngStyleTv and toolbar below.
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNewTitle, "field 'goodsNameTv'", TextView.class);
    target.goodsDesTv = Utils.findRequiredViewAsType(source, R.id.goodsDesTv, "field 'goodsDesTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'storeImage'", ImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.goodsMoneyTv = Utils.findRequiredViewAsType(source, R.id.goodsMoneyTv, "field 'goodsMoneyTv'", TextView.class);
    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.couponMoneyTv, "field 'couponMoneyTv'", TextView.class);
    target.feeMoneyTv = Utils.findRequiredViewAsType(source, R.id.feeMoneyTv, "field 'feeMoneyTv'", TextView.class);
    target.withMoneyTv = Utils.findRequiredViewAsType(source, R.id.withMoneyTv, "field 'withMoneyTv'", TextView.class);
    target.sumMoneyTv = Utils.findRequiredViewAsType(source, R.id.sumMoneyTv, "field 'sumMoneyTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
    target.downOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.downOrderTimeTv, "field 'downOrderTimeTv'", TextView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.orderStateTv, "field 'orderStateTv'", TextView.class);
    target.orderPayStyleTv = Utils.findRequiredViewAsType(source, R.id.orderPayStyleTv, "field 'orderPayStyleTv'", TextView.class);
    target.peiSonngStyleTv = Utils.findRequiredViewAsType(source, R.id.peiSonngNewStyleTv, "field 'peiSonngStyleTv'", TextView.class);
    target.KdNoTv = Utils.findRequiredViewAsType(source, R.id.KdNoTv, "field 'KdNoTv'", TextView.class);
    target.kdLL = Utils.findRequiredViewAsType(source, R.id.kdLL, "field 'kdLL'", LinearLayout.class);
    view7f080118 = Utils.findRequiredView(source, R.id.copyTv, "method 'copyTv'");
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // delivered, so two taps in quick succession may run copyTv only once.
    view7f080118.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyTv();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.stateRvList = null;
    target.stateLayout = null;
    target.contentTv = null;
    target.countDpwnTimeTv = null;
    target.stateImage = null;
    target.userInfoTv = null;
    target.addressTv = null;
    target.goodsCountTv = null;
    target.goodsImg = null;
    target.goodsNameTv = null;
    target.goodsDesTv = null;
    target.moneyTv = null;
    target.storeImage = null;
    target.storeNameTv = null;
    target.goodsMoneyTv = null;
    target.couponMoneyTv = null;
    target.feeMoneyTv = null;
    target.withMoneyTv = null;
    target.sumMoneyTv = null;
    target.toolbar = null;
    target.orderNoTv = null;
    target.downOrderTimeTv = null;
    target.orderStateTv = null;
    target.orderPayStyleTv = null;
    target.peiSonngStyleTv = null;
    target.KdNoTv = null;
    target.kdLL = null;

    // Detaching the listener drops the reference to the activity that the view held through the
    // anonymous listener.
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
  }
}
