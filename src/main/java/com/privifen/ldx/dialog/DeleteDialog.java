/*
 * Builds the delete confirmation on the shared two-button layout. Builder collects an optional
 * title and a callback, and each build inflates a fresh layout, sizes the window and wires both
 * buttons. show is simply build followed by show, and the builder keeps no reference to the
 * dialog. The only way back to the dialog is the argument given to the callback.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privifen.ldx.R;

/**
 * Confirmation before deleting: cancel closes it; confirm hands the dialog to the callback, which
 * closes it when the deletion is done.
 */
public class DeleteDialog extends Dialog {

    public interface DeleteCallBack {
        void delete(Dialog dialog);
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private DeleteDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private DeleteCallBack deleteCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDeleteCallBack(DeleteCallBack deleteCallBack) {
            this.deleteCallBack = deleteCallBack;
            return this;
        }

        public DeleteDialog build() {
            DeleteDialog dialog = new DeleteDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.login_out_layout, null);
            // A null or empty title keeps the text already in the layout.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            }
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is 70% of the screen, truncated: a 1080 px wide screen gives 756 px.
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            layout.findViewById(R.id.updateCance).setOnClickListener(v -> dialog.dismiss());
            layout.findViewById(R.id.updateOk).setOnClickListener(v -> {
                // Confirm never dismisses the dialog itself. With no callback set, pressing it
                // does nothing and the dialog stays open.
                if (deleteCallBack != null) {
                    deleteCallBack.delete(dialog);
                }
            });
            return dialog;
        }

        public void show() {
            build().show();
        }
    }
}
