/*
 * Binds MyFocusListActivity's annotated fields to views found by id under a source view, and
 * routes clicks on img_delete_phone to the activity method of the same name through a debouncing
 * listener. unbind() reverses this: it clears every bound field, removes that click listener and
 * drops the target, so a second call throws.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MyFocusListActivity_ViewBinding implements Unbinder {
  private MyFocusListActivity target;

  /**
   * Keeps the clear icon so unbind can detach its listener after the activity fields are nulled.
   */
  private View view2131231219;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set.
   */
  public MyFocusListActivity_ViewBinding(MyFocusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFocusListActivity_ViewBinding(final MyFocusListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.likeManRecycleList = Utils.findRequiredViewAsType(source, R.id.likeManRecycleList, "field 'likeManRecycleList'", RecyclerView.class);
    target.focus_list_rv = Utils.findRequiredViewAsType(source, R.id.focus_list_rv, "field 'focus_list_rv'", RecyclerView.class);
    target.inputEdt = Utils.findRequiredViewAsType(source, R.id.inputEdt, "field 'inputEdt'", EditText.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // One view feeds both the field and the click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'img_delete_phone' and method 'img_delete_phone'");
    target.img_delete_phone = Utils.castView(view, R.id.img_delete_phone, "field 'img_delete_phone'", ImageView.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete_phone();
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MyFocusListActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeManRecycleList = null;
    target.focus_list_rv = null;
    target.inputEdt = null;
    target.stateLayout = null;
    target.smartRefresh = null;
    target.img_delete_phone = null;
    target.root = null;
    target.toorbar = null;

    view2131231219.setOnClickListener(null);
    view2131231219 = null;
  }
}
