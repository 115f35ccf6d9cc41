/*
 * Connects the address form activity to its layout. The constructor finds each required view by
 * id, casts it and assigns it to the activity's field. It also attaches debounced click listeners
 * that call the activity's handler methods. Views that received listeners are kept in fields, so
 * unbind can detach them and clear every reference once.
 */
package com.privifen.ldx.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.suke.widget.SwitchButton;

public class AddAdreessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private AddAdreessActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f08028b;

  private View view7f080282;

  private View view7f0800e0;

  private View view7f0803eb;

  public AddAdreessActivity_ViewBinding(AddAdreessActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddAdreessActivity_ViewBinding(final AddAdreessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // mismatch therefore fails here rather than later with a null field.
    target.addressNameEt = Utils.findRequiredViewAsType(source, R.id.addressNameEt, "field 'addressNameEt'", EditText.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.address_detail_et = Utils.findRequiredViewAsType(source, R.id.address_detail_et, "field 'address_detail_et'", EditText.class);
    target.collect_button = Utils.findRequiredViewAsType(source, R.id.collect_button, "field 'collect_button'", SwitchButton.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_raight_text, "field 'll_raight_text' and method 'll_raight_text'");
    target.ll_raight_text = Utils.castView(view, R.id.ll_raight_text, "field 'll_raight_text'", LinearLayout.class);
    view7f08028b = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on delete or save reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_raight_text();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.choiceAddressRela, "method 'choiceAddressRela'");
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceAddressRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'save_tv'");
    view7f0803eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_tv();
      }
    });
  }

  @Override
  public void unbind() {
    AddAdreessActivity target = this.target;
    // A second call to unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressNameEt = null;
    target.phone_number_et = null;
    target.address_tv = null;
    target.address_detail_et = null;
    target.collect_button = null;
    target.title_text = null;
    target.ll_raight_text = null;
    target.tvRight = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // handlers that point at the activity.
    view7f08028b.setOnClickListener(null);
    view7f08028b = null;
    view7f080282.setOnClickListener(null);
    view7f080282 = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0803eb.setOnClickListener(null);
    view7f0803eb = null;
  }
}
