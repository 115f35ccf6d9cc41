/*
 * Finds the list view by id under a root view and stores it in the activity's field. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the field and
 * throws if it is called a second time.
 */
package com.privifen.ldx.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    public VideoListActivity_ViewBinding(VideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        this.target = target;

        // A missing view or a view of another type makes this lookup throw.
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rvListView, "field 'rvListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoListActivity target = this.target;
        // The check makes a repeated unbind fail instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListView = null;
    }
}
