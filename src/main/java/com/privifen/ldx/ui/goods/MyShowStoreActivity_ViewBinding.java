/*
 * Binds a MyShowStoreActivity's refresh layout, state layout, list and title bar from a source
 * view, and routes debounced clicks on addGoodsTv to the activity's addGoodsTv method. unbind
 * clears those fields and the listener, and throws if it is called a second time.
 */
package com.privifen.ldx.ui.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class MyShowStoreActivity_ViewBinding implements Unbinder {
  private MyShowStoreActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View addGoodsTvView;

  public MyShowStoreActivity_ViewBinding(MyShowStoreActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyShowStoreActivity_ViewBinding(final MyShowStoreActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
    // A missing addGoodsTv view makes this throw IllegalStateException during binding.
    view = Utils.findRequiredView(source, R.id.addGoodsTv, "method 'addGoodsTv'");
    addGoodsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGoodsTv();
      }
    });
  }

  @Override
  public void unbind() {
    MyShowStoreActivity target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.stateLayout = null;
    target.rvList = null;
    target.toorbar = null;

    addGoodsTvView.setOnClickListener(null);
    addGoodsTvView = null;
  }
}
