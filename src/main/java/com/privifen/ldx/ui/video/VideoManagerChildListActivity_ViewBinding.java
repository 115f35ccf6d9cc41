/*
 * Finds the activity's pager, refresh layout and state layout by id and assigns them to its
 * fields, then nulls them again on unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument form searches any given root view.
 */
package com.privifen.ldx.ui.video;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoManagerChildListActivity_ViewBinding implements Unbinder {
    private VideoManagerChildListActivity target;

    public VideoManagerChildListActivity_ViewBinding(VideoManagerChildListActivity target) {
        // The decor view is the root of the whole window, so all three ids are searched across the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    public VideoManagerChildListActivity_ViewBinding(VideoManagerChildListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or a view of a different type throws at bind
        // time instead of leaving the field null.
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.videoVp, "field 'viewPager2'", ViewPager2.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    }

    @Override
    public void unbind() {
        VideoManagerChildListActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer points at these views after unbinding.
        target.viewPager2 = null;
        target.smartRefresh = null;
        target.stateLayout = null;
    }
}
