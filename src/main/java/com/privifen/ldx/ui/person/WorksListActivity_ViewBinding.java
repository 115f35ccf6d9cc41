/*
 * Binds WorksListActivity's view fields from a root view using ButterKnife lookups, and wires the
 * img_delete_phone click to the activity's method of the same name. The constructor must run after
 * the layout is set, because each required lookup fails if its id is absent. unbind reverses every
 * assignment and detaches the click listener.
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

public class WorksListActivity_ViewBinding implements Unbinder {
  private WorksListActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the activity's field has been
   * cleared.
   */
  private View view7f0801f3;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public WorksListActivity_ViewBinding(WorksListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorksListActivity_ViewBinding(final WorksListActivity target, View source) {
    this.target = target;

    target.fans_list_rv = Utils.findRequiredViewAsType(source, R.id.fans_list_rv, "field 'fans_list_rv'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view instance gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'img_delete_phone' and method 'img_delete_phone'");
    target.img_delete_phone = Utils.castView(view, R.id.img_delete_phone, "field 'img_delete_phone'", ImageView.class);
    view7f0801f3 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete_phone();
      }
    });
    target.inputText = Utils.findRequiredViewAsType(source, R.id.inputText, "field 'inputText'", EditText.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorksListActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fans_list_rv = null;
    target.smartRefresh = null;
    target.toorbar = null;
    target.stateLayout = null;
    target.img_delete_phone = null;
    target.inputText = null;
    target.root = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0801f3.setOnClickListener(null);
    view7f0801f3 = null;
  }
}
