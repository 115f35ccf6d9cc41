/*
 * Connects the address list activity to its layout. The constructor looks up the list, the refresh
 * layout, the state layout and the title bar by id. It also attaches a debounced click listener on
 * the add button that calls add_address_tv. unbind clears those fields and the listener, and
 * throws if it is called a second time.
 */
package com.privifen.ldx.ui.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class AddressManagerListActivity_ViewBinding implements Unbinder {
  private AddressManagerListActivity target;

  private View view7f080060;

  public AddressManagerListActivity_ViewBinding(AddressManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerListActivity_ViewBinding(final AddressManagerListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    // The layout id is toorbar while the field is toolbar; the lookup goes by the id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.add_address_tv, "method 'add_address_tv'");
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_address_tv();
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.smartRefresh = null;
    target.stateLayout = null;
    target.toolbar = null;

    // Detaches the add button's listener, so the view stops referring to the activity.
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
  }
}
