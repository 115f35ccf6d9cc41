package com.privifen.ldx.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;
import com.ys.slideindicator.magicindicator.MagicIndicator;

public class PromoteOrderListActivity_ViewBinding implements Unbinder {
    private PromoteOrderListActivity target;

    public PromoteOrderListActivity_ViewBinding(PromoteOrderListActivity target) {
        // With no explicit root, the lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PromoteOrderListActivity_ViewBinding(PromoteOrderListActivity target, View source) {
        this.target = target;

        // The field is named toolbar but the view id is toorbar. The id must match the layout, or
        // the required lookup throws.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PromoteOrderListActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.magicIndicator = null;
        target.viewpager = null;
    }
}
