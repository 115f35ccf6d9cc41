/*
 * Base for centered dialogs. Subclasses supply the three hooks, and onCreate calls them around
 * setContentView and the window sizing.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privifen.ldx.R;

/**
 * Centered dialog built by its subclass: when first shown it calls onInitMode, then onCreateView
 * for its content and onFindView to look up the views.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * The only mode this class defines, and the only value onCreate passes to onInitMode.
     */
    public static final int MODE_DEFAULT = 0;

    public BaseDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    protected abstract void onInitMode(int mode);

    protected abstract View onCreateView(LayoutInflater layoutInflater);

    protected abstract void onFindView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInitMode runs before onCreateView, so a subclass can choose its layout from the mode
        // it stored.
        onInitMode(MODE_DEFAULT);
        View view = onCreateView(LayoutInflater.from(getContext()));
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 80% of the screen, truncated by the int cast: a 1080 px wide screen
            // gives 864 px. The height wraps the content.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Lookups run last, after the view is set as content and the window is sized.
        onFindView(view);
    }

    /**
     * One flag controls both back-key cancelling and cancelling by a touch outside the dialog.
     */
    public void setCanCancel(boolean canCancel) {
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
    }
}
