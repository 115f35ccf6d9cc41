/*
 * Connects BloggerPersoCenterActivity's annotated fields and click methods to its views. The
 * constructor looks up each id in a source view, assigns it to the activity field, and gives
 * tv_addfocus and back_ll debounced listeners that call the activity's methods of the same names.
 * unbind reverses this: it nulls every field and detaches both listeners.
 */
package com.privifen.ldx.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.common.baselibrary.state.DataStateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.tool.NoScrollViewPager;
import com.ys.commontools.tools.CircleImageView;

public class BloggerPersoCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private BloggerPersoCenterActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View tvAddfocusView;
  private View backLlView;

  public BloggerPersoCenterActivity_ViewBinding(BloggerPersoCenterActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BloggerPersoCenterActivity_ViewBinding(final BloggerPersoCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, and the quoted text names the field in
    // the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", NoScrollViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.app_layout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'app_layout'", AppBarLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.headUserImg = Utils.findRequiredViewAsType(source, R.id.headUserImg, "field 'headUserImg'", CircleImageView.class);
    // tv_addfocus is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_addfocus, "field 'tv_addfocus' and method 'tv_addfocus'");
    target.tv_addfocus = Utils.castView(view, R.id.tv_addfocus, "field 'tv_addfocus'", TextView.class);
    tvAddfocusView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a burst of taps calls
    // tv_addfocus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_addfocus();
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.followNumTv = Utils.findRequiredViewAsType(source, R.id.followNumTv, "field 'followNumTv'", TextView.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fansNumTv, "field 'fansNumTv'", TextView.class);
    target.zanNumTv = Utils.findRequiredViewAsType(source, R.id.zanNumTv, "field 'zanNumTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduceTv, "field 'introduceTv'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    // back_ll is bound only as a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'back_ll'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_ll();
      }
    });
  }

  @Override
  public void unbind() {
    BloggerPersoCenterActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_content = null;
    target.root = null;
    target.app_layout = null;
    target.iv_bg = null;
    target.headUserImg = null;
    target.tv_addfocus = null;
    target.tvDes = null;
    target.followNumTv = null;
    target.fansNumTv = null;
    target.zanNumTv = null;
    target.locationTv = null;
    target.introduceTv = null;
    target.stateLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    tvAddfocusView.setOnClickListener(null);
    tvAddfocusView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
