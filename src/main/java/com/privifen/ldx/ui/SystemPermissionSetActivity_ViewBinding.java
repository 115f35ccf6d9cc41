/*
 * Looks up the title bar and list views by id under a root view and stores them in the activity's
 * fields. The one-argument constructor uses the activity's window as that root. unbind clears the
 * fields again and may run only once.
 */
package com.privifen.ldx.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.titlebar.TitleBar;

public class SystemPermissionSetActivity_ViewBinding implements Unbinder {
    private SystemPermissionSetActivity target;

    public SystemPermissionSetActivity_ViewBinding(SystemPermissionSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemPermissionSetActivity_ViewBinding(SystemPermissionSetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the message names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
        target.permissRv = Utils.findRequiredViewAsType(source, R.id.permissRv, "field 'permissRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemPermissionSetActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.permissRv = null;
    }
}
