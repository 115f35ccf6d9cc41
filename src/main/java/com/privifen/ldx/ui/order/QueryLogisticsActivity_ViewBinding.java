/*
 * Wires a QueryLogisticsActivity to its views. Six view fields are looked up by id under a root
 * view, and the copeTv view gets a click listener that calls the activity's copeTv. unbind
 * reverses this: it clears the fields and removes the listener, so the binding no longer holds the
 * activity or the view.
 */
package com.privifen.ldx.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.TitleBar;

public class QueryLogisticsActivity_ViewBinding implements Unbinder {
    private QueryLogisticsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was attached to.
     */
    private View copeTvView;

    public QueryLogisticsActivity_ViewBinding(QueryLogisticsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public QueryLogisticsActivity_ViewBinding(final QueryLogisticsActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", RoundAngleImageView.class);
        target.kuaidiCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.kuaidiCompanyNameTv, "field 'kuaidiCompanyNameTv'", TextView.class);
        target.kdCodeTv = Utils.findRequiredViewAsType(source, R.id.kdCodeTv, "field 'kdCodeTv'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        View view;
        // The label names the method in the error thrown if no view with this id exists under
        // source.
        view = Utils.findRequiredView(source, R.id.copeTv, "method 'copeTv'");
        copeTvView = view;
        // DebouncingOnClickListener ignores further clicks for a short time after handling one, so
        // rapid repeated taps do not call copeTv again and again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copeTv();
            }
        });
    }

    @Override
    public void unbind() {
        QueryLogisticsActivity target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.toorbar = null;
        target.goodsImg = null;
        target.kuaidiCompanyNameTv = null;
        target.kdCodeTv = null;
        target.smartRefresh = null;

        copeTvView.setOnClickListener(null);
        copeTvView = null;
    }
}
