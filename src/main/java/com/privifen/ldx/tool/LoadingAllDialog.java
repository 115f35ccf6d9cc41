/*
 * Builder makes a new dialog on each build, with the LoadingDialog theme and a fixed layout. The
 * private constructor turns off back-key and outside-touch dismissal, so only a dismiss call
 * closes it.
 */
package com.privifen.ldx.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.privifen.ldx.R;

/**
 * Non-cancelable loading dialog (the pattern of dialog.LoadingUploadDialog, with the layout's own
 * text), created through Builder.
 */
public class LoadingAllDialog extends Dialog {

    private LoadingAllDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingAllDialog build() {
            LoadingAllDialog dialog = new LoadingAllDialog(context, R.style.LoadingDialog);
            // The content is set before show, so callers only need to call show and dismiss.
            dialog.setContentView(R.layout.layout_state_loading_all_new);
            dialog.getWindow().setGravity(Gravity.CENTER);
            return dialog;
        }
    }
}
