/*
 * Binds MainActivity's views and click handlers: it assigns the pager and four label fields, and
 * routes clicks on the labels to onViewClicked and the publish area to imageRela. Each listener is
 * a DebouncingOnClickListener, and every clicked view is kept so unbind can detach it. unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.privifen.ldx;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.tool.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private MainActivity target;

    /**
     * Views are kept only so unbind can remove their listeners.
     */
    private View indexTvView;
    private View messageTvView;
    private View showStoreTvView;
    private View mineTvView;
    private View imageRelaView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root for looking up views.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, naming the field in the quoted description.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.indexTv, "field 'indexTv' and method 'onViewClicked'");
        target.indexTv = Utils.castView(view, R.id.indexTv, "field 'indexTv'", TextView.class);
        indexTvView = view;
        // The debouncing listener drops a repeat click that comes before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.messageTv, "field 'messageTv' and method 'onViewClicked'");
        target.messageTv = Utils.castView(view, R.id.messageTv, "field 'messageTv'", TextView.class);
        messageTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.showStoreTv, "field 'showStoreTv' and method 'onViewClicked'");
        target.showStoreTv = Utils.castView(view, R.id.showStoreTv, "field 'showStoreTv'", TextView.class);
        showStoreTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mineTv, "field 'mineTv' and method 'onViewClicked'");
        target.mineTv = Utils.castView(view, R.id.mineTv, "field 'mineTv'", TextView.class);
        mineTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only a method is bound here, with no field, so this view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.imageRela, "method 'imageRela'");
        imageRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.imageRela();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears fields so the activity no longer holds the views.
        target.viewpager = null;
        target.indexTv = null;
        target.messageTv = null;
        target.showStoreTv = null;
        target.mineTv = null;

        // Listeners capture target, so they are removed to release the activity.
        indexTvView.setOnClickListener(null);
        indexTvView = null;
        messageTvView.setOnClickListener(null);
        messageTvView = null;
        showStoreTvView.setOnClickListener(null);
        showStoreTvView = null;
        mineTvView.setOnClickListener(null);
        mineTvView = null;
        imageRelaView.setOnClickListener(null);
        imageRelaView = null;
    }
}
