/*
 * Connects MyFansListActivity's annotated view fields to views found under a root view and routes
 * clicks on img_delete_phone to the activity's method of the same name. unbind later clears the
 * fields and that listener. The search field's, toolbar's and list's own listeners are set by the
 * activity itself, so this class does not manage them.
 */
package com.privifen.ldx.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MyFansListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what makes a second unbind call throw.
   */
  private MyFansListActivity target;

  /**
   * The single click target, kept so unbind can detach its listener.
   */
  private View view2131231219;

  public MyFansListActivity_ViewBinding(MyFansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view id that is missing under source, or has the wrong type, makes its lookup throw during
   * construction.
   */
  public MyFansListActivity_ViewBinding(final MyFansListActivity target, View source) {
    this.target = target;

    View view;
    target.fans_list_rv = Utils.findRequiredViewAsType(source, R.id.fans_list_rv, "field 'fans_list_rv'", RecyclerView.class);
    target.inputEdt = Utils.findRequiredViewAsType(source, R.id.inputEdt, "field 'inputEdt'", EditText.class);
    // img_delete_phone is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'img_delete_phone' and method 'img_delete_phone'");
    target.img_delete_phone = Utils.castView(view, R.id.img_delete_phone, "field 'img_delete_phone'", ImageView.class);
    view2131231219 = view;
    // Debouncing drops rapid repeat taps, so clearing the search cannot start several reloads from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete_phone();
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
  }

  @Override
  public void unbind() {
    MyFansListActivity target = this.target;
    // Guards against clearing twice, since target has already been set to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fans_list_rv = null;
    target.inputEdt = null;
    target.img_delete_phone = null;
    target.root = null;
    target.toorbar = null;
    target.stateLayout = null;

    // Detaching the listener drops its reference to target, so the view no longer keeps the
    // activity alive.
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
  }
}
