/*
 * Connects the activity's annotated fields to views found by id under a root view, and wires the
 * confirm button to sureTv; unbind reverses both. Each lookup is required, so a missing id or a
 * view of the wrong class fails at bind time rather than later, and unbind may run only once.
 */
package com.privifen.ldx.ui.release;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.im.mybanner.Banner;
import com.privifen.ldx.R;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.TitleBar;

public class ShowAddActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null here means the bindings are already released.
     */
    private ShowAddActivity target;

    /**
     * Kept so that unbind can remove the click listener from the confirm button.
     */
    private View view7f08026e;

    public ShowAddActivity_ViewBinding(ShowAddActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShowAddActivity_ViewBinding(final ShowAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.rvFirstList = Utils.findRequiredViewAsType(source, R.id.rvFirstList, "field 'rvFirstList'", RecyclerView.class);
        target.rvSecondList = Utils.findRequiredViewAsType(source, R.id.rvSecondList, "field 'rvSecondList'", RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", RoundAngleImageView.class);
        target.puGuangTv = Utils.findRequiredViewAsType(source, R.id.puGuangTv, "field 'puGuangTv'", TextView.class);
        target.showPointTv = Utils.findRequiredViewAsType(source, R.id.showPointTv, "field 'showPointTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
        target.sunPriceTv = Utils.findRequiredViewAsType(source, R.id.sunPriceTv, "field 'sunPriceTv'", TextView.class);
        target.describleTv = Utils.findRequiredViewAsType(source, R.id.describleTv, "field 'describleTv'", TextView.class);
        target.showAggremmentTv = Utils.findRequiredViewAsType(source, R.id.showAggremmentTv, "field 'showAggremmentTv'", TextView.class);
        target.timeChoiceTv = Utils.findRequiredViewAsType(source, R.id.timeChoiceTv, "field 'timeChoiceTv'", TextView.class);
        target.xufeiLL = Utils.findRequiredViewAsType(source, R.id.xufeiLL, "field 'xufeiLL'", LinearLayout.class);
        target.toorbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toorbar'", TitleBar.class);
        target.videoTimeTv = Utils.findRequiredViewAsType(source, R.id.videoTimeTv, "field 'videoTimeTv'", TextView.class);
        target.puguangTv = Utils.findRequiredViewAsType(source, R.id.puguangTv, "field 'puguangTv'", TextView.class);
        target.showPointTimeTv = Utils.findRequiredViewAsType(source, R.id.showPointTimeTv, "field 'showPointTimeTv'", TextView.class);
        // The confirm button has no field; it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.sureTv, "method 'sureTv'");
        view7f08026e = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not call
        // sureTv twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sureTv();
            }
        });
    }

    @Override
    public void unbind() {
        ShowAddActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.rvList = null;
        target.rvFirstList = null;
        target.rvSecondList = null;
        target.titleTv = null;
        target.banner = null;
        target.showImg = null;
        target.puGuangTv = null;
        target.showPointTv = null;
        target.moneyTv = null;
        target.sunPriceTv = null;
        target.describleTv = null;
        target.showAggremmentTv = null;
        target.timeChoiceTv = null;
        target.xufeiLL = null;
        target.toorbar = null;
        target.videoTimeTv = null;
        target.puguangTv = null;
        target.showPointTimeTv = null;
        // Removes the listener, which captures the activity, before forgetting the button.
        view7f08026e.setOnClickListener(null);
        view7f08026e = null;
    }
}
