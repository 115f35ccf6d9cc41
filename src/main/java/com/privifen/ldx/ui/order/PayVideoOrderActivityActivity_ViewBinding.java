/*
 * Looks up four views of a PayVideoOrderActivityActivity by resource id and stores them in its
 * fields, then clears those fields again on unbind.
 */
package com.privifen.ldx.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class PayVideoOrderActivityActivity_ViewBinding implements Unbinder {
    private PayVideoOrderActivityActivity target;

    public PayVideoOrderActivityActivity_ViewBinding(PayVideoOrderActivityActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PayVideoOrderActivityActivity_ViewBinding(PayVideoOrderActivityActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        PayVideoOrderActivityActivity target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.stateLayout = null;
        target.rv_list = null;
        target.toorbar = null;
    }
}
