/*
 * Looks up the four views this activity needs (list, refresh layout, state layout and title bar)
 * by id under a root view and assigns them to the activity's fields. The one-argument constructor
 * uses the window's decor view as the root. unbind drops these references and throws if it is
 * called twice.
 */
package com.privifen.ldx.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class TxRecoedListActivity_ViewBinding implements Unbinder {
    private TxRecoedListActivity target;

    public TxRecoedListActivity_ViewBinding(TxRecoedListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The root view must contain all four ids, because each lookup below is required.
     */
    public TxRecoedListActivity_ViewBinding(TxRecoedListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type, and its
        // message names the field.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        TxRecoedListActivity target = this.target;
        // Clearing target first makes any second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.rvList = null;
        target.smartRefresh = null;
        target.stateLayout = null;
        target.toorbar = null;
    }
}
