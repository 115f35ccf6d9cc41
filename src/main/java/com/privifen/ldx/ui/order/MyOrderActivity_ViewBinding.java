/*
 * Connects MyOrderActivity to its layout: five views are looked up by id and assigned to the
 * activity's fields. The clear icon gets a debounced click that calls img_delete_phone(), and the
 * back area gets one that calls ll_back(). The constructor throws if a required view is missing.
 * unbind detaches both listeners and nulls every field, and a second call throws because the
 * target is already cleared.
 */
package com.privifen.ldx.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.slideindicator.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View imgDeleteClickView;

  private View llBackView;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.inputEdt = Utils.findRequiredViewAsType(source, R.id.inputEdt, "field 'inputEdt'", EditText.class);
    // The clear icon is both a field and a click target, so it is found once, cast, and its view
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'img_delete_phone' and method 'img_delete_phone'");
    target.img_delete_phone = Utils.castView(view, R.id.img_delete_phone, "field 'img_delete_phone'", ImageView.class);
    imgDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete_phone();
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // ll_back has no field; llBackView is the only reference unbind has to remove its listener.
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
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.inputEdt = null;
    target.img_delete_phone = null;
    target.root = null;

    imgDeleteClickView.setOnClickListener(null);
    imgDeleteClickView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
