/*
 * Builds a centered confirm dialog 70% of the screen wide. Cancel dismisses it. Confirm hands the
 * dialog to the callback and leaves dismissal to it.
 */
package com.privifen.ldx.ui.release.widge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privifen.ldx.R;

/**
 * Asks before changing the bound phone (the pattern of ui.user.widge.LoginOutDialog): cancel
 * closes it; confirm hands the dialog to the callback.
 */
public class updatePhoneDialog {

    public interface UpdateCallBack {
        void update(Dialog dialog);
    }

    public static class Builder {

        private final Context context;
        private UpdateCallBack updateCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUpdateCallBack(UpdateCallBack updateCallBack) {
            this.updateCallBack = updateCallBack;
            return this;
        }

        public Dialog build() {
            // Reuses the logout layout, replacing only its title text.
            View layout = LayoutInflater.from(context).inflate(R.layout.login_out_layout, null);
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(R.string.update_phone_title);
            Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is 70% of the screen: 1080 px gives 756.
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            layout.findViewById(R.id.updateCance).setOnClickListener(v -> dialog.dismiss());
            // Confirm leaves the dialog open; with no callback set, the tap does nothing.
            layout.findViewById(R.id.updateOk).setOnClickListener(v -> {
                if (updateCallBack != null) {
                    updateCallBack.update(dialog);
                }
            });
            return dialog;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public void show() {
            build().show();
        }
    }
}
