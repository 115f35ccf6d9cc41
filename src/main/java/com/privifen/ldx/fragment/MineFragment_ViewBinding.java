/*
 * Connects a MineFragment to its layout. The constructor looks up fourteen views and writes them
 * into the fragment's fields. It then finds fifteen clickable views and gives each a debouncing
 * click listener that calls the fragment method of the same name. The clickable views are also
 * kept in this object's own fields, so unbind can later detach their listeners. The constructor
 * runs once against the layout's root, and unbind runs once afterwards; a second unbind throws.
 */
package com.privifen.ldx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * This field and the fourteen View fields below it hold clickable views only so unbind can
   * remove their listeners; they are never written into the fragment.
   */
  private View iconbPersonSetView;

  private View rechargeRelaView;

  private View txRealView;

  private View focusRelaView;

  private View fansRelaView;

  private View signRelaView;

  private View loginRelaView;

  private View zanRelaView;

  private View worksRelaView;

  private View orderRelaView;

  private View orderFirstTvView;

  private View orderSecondTvView;

  private View orderThirdTvView;

  private View takeGoodsRelaView;

  private View goodsShowStoreRelaView;

  /**
   * source is the root view searched by id. Every lookup is required, so a layout that lacks one
   * of these ids, or holds a view of another type there, makes the constructor throw before the
   * remaining bindings are made.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only names the member in the exception message when the lookup fails.
    target.classfyListRv = Utils.findRequiredViewAsType(source, R.id.classfyListRv, "field 'classfyListRv'", RecyclerView.class);
    // Field names do not always match ids: userNameTv and userPhoneTv are read from the ids ending
    // in One.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTvOne, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.userPhoneTvOne, "field 'userPhoneTv'", TextView.class);
    target.icon_user_head_img = Utils.findRequiredViewAsType(source, R.id.icon_user_head_img, "field 'icon_user_head_img'", ImageView.class);
    // Seven counter TextViews, numTv through numTv6, are bound in sequence.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    target.numTv1 = Utils.findRequiredViewAsType(source, R.id.numTv1, "field 'numTv1'", TextView.class);
    target.numTv2 = Utils.findRequiredViewAsType(source, R.id.numTv2, "field 'numTv2'", TextView.class);
    target.numTv3 = Utils.findRequiredViewAsType(source, R.id.numTv3, "field 'numTv3'", TextView.class);
    target.numTv4 = Utils.findRequiredViewAsType(source, R.id.numTv4, "field 'numTv4'", TextView.class);
    target.numTv5 = Utils.findRequiredViewAsType(source, R.id.numTv5, "field 'numTv5'", TextView.class);
    target.numTv6 = Utils.findRequiredViewAsType(source, R.id.numTv6, "field 'numTv6'", TextView.class);
    target.loginTypeLL = Utils.findRequiredViewAsType(source, R.id.loginTypeLL, "field 'loginTypeLL'", LinearLayout.class);
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.storeImg, "field 'storeImg'", ImageView.class);
    target.loginTypeTv = Utils.findRequiredViewAsType(source, R.id.loginTypeTv, "field 'loginTypeTv'", TextView.class);
    // One local variable is reused for every click target. Each view is stored in its own field
    // before its listener is attached, so unbind can reach every view that got a listener.
    view = Utils.findRequiredView(source, R.id.iconb_person_set, "method 'iconb_person_set'");
    iconbPersonSetView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap calls the fragment method once. The clicked view passed in is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconb_person_set();
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeRela, "method 'rechargeRela'");
    rechargeRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.txReal, "method 'txReal'");
    txRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txReal();
      }
    });
    view = Utils.findRequiredView(source, R.id.focusRela, "method 'focusRela'");
    focusRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.fansRela, "method 'fansRela'");
    fansRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.signRela, "method 'signRela'");
    signRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginRela, "method 'loginRela'");
    loginRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.zanRela, "method 'zanRela'");
    zanRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.worksRela, "method 'worksRela'");
    worksRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.worksRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderRela, "method 'orderRela'");
    orderRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderFirstTv, "method 'orderFirstTv'");
    orderFirstTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderFirstTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderSecondTv, "method 'orderSecondTv'");
    orderSecondTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderSecondTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderThirdTv, "method 'orderThirdTv'");
    orderThirdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderThirdTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.takeGoodsRela, "method 'takeGoodsRela'");
    takeGoodsRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeGoodsRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsShowStoreRela, "method 'goodsShowStoreRela'");
    goodsShowStoreRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsShowStoreRela();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // instance itself lives on.
    target.classfyListRv = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.icon_user_head_img = null;
    target.numTv = null;
    target.numTv1 = null;
    target.numTv2 = null;
    target.numTv3 = null;
    target.numTv4 = null;
    target.numTv5 = null;
    target.numTv6 = null;
    target.loginTypeLL = null;
    target.storeImg = null;
    target.loginTypeTv = null;

    // Each listener is removed before its field is cleared, because every anonymous listener holds
    // the fragment captured from the constructor's target parameter.
    iconbPersonSetView.setOnClickListener(null);
    iconbPersonSetView = null;
    rechargeRelaView.setOnClickListener(null);
    rechargeRelaView = null;
    txRealView.setOnClickListener(null);
    txRealView = null;
    focusRelaView.setOnClickListener(null);
    focusRelaView = null;
    fansRelaView.setOnClickListener(null);
    fansRelaView = null;
    signRelaView.setOnClickListener(null);
    signRelaView = null;
    loginRelaView.setOnClickListener(null);
    loginRelaView = null;
    zanRelaView.setOnClickListener(null);
    zanRelaView = null;
    worksRelaView.setOnClickListener(null);
    worksRelaView = null;
    orderRelaView.setOnClickListener(null);
    orderRelaView = null;
    orderFirstTvView.setOnClickListener(null);
    orderFirstTvView = null;
    orderSecondTvView.setOnClickListener(null);
    orderSecondTvView = null;
    orderThirdTvView.setOnClickListener(null);
    orderThirdTvView = null;
    takeGoodsRelaView.setOnClickListener(null);
    takeGoodsRelaView = null;
    goodsShowStoreRelaView.setOnClickListener(null);
    goodsShowStoreRelaView = null;
  }
}
