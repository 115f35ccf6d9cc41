/*
 * Binds AddLocationActivity's views and the clear-button click handler from a root view, and
 * releases them in unbind. Each constructor looks up all five views as required views, and only
 * the delete icon gets a listener, which calls img_delete_phone. unbind may run only once, because
 * it clears target first and the second call throws.
 */
package com.privifen.ldx.ui.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.TitleBar;

public class AddLocationActivity_ViewBinding implements Unbinder {
    private AddLocationActivity target;

    /**
     * Holds the delete icon so that unbind can remove the click listener after the target's fields
     * are cleared.
     */
    private View view7f0801f3;

    public AddLocationActivity_ViewBinding(AddLocationActivity target) {
        // Binding against the window's decor view lets views anywhere in the activity's layout be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public AddLocationActivity_ViewBinding(final AddLocationActivity target, View source) {
        this.target = target;

        View view;
        target.rv_address_list = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rv_address_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'img_delete_phone' and method 'img_delete_phone'");
        target.img_delete_phone = Utils.castView(view, R.id.img_delete_phone, "field 'img_delete_phone'", ImageView.class);
        view7f0801f3 = view;
        // The debouncing listener drops clicks that arrive too close together, so a double tap
        // clears and searches once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_delete_phone();
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        AddLocationActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_address_list = null;
        target.img_delete_phone = null;
        target.searchEdit = null;
        target.smartRefresh = null;
        target.toolbar = null;

        view7f0801f3.setOnClickListener(null);
        view7f0801f3 = null;
    }
}
