/*
 * Connects VideoNewActivity's annotated fields and its back-button handler to views in the layout.
 * The constructor looks up the three views by id, casts them to their declared types, and wires a
 * click on llback to llback(). unbind clears all of these, and it can run only once.
 */
package com.privifen.ldx.ui.video;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoNewActivity_ViewBinding implements Unbinder {
    private VideoNewActivity target;

    private View llbackView;

    public VideoNewActivity_ViewBinding(VideoNewActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public VideoNewActivity_ViewBinding(final VideoNewActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of the requested type.
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.videoVp, "field 'viewPager2'", ViewPager2.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llback, "method 'llback'");
        llbackView = view;
        // The debouncing listener ignores clicks that arrive right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llback();
            }
        });
    }

    @Override
    public void unbind() {
        VideoNewActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.smartRefresh = null;
        target.stateLayout = null;

        llbackView.setOnClickListener(null);
        llbackView = null;
    }
}
