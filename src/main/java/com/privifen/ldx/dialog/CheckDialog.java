/*
 * Builds a centered modal dialog that shows one reason string after a fixed prefix and closes from
 * a single confirm view. Callers set the reason on the Builder first, then call build() to get the
 * Dialog or show() to build and display it at once. The reason is read only inside build(), so a
 * later setReason does not change a dialog that is already built.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privifen.ldx.R;

public class CheckDialog {
    public static class Builder {
        private Context context;
        private TextView reasonTv;
        private String reason;

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }


        public Builder(Context context) {
            super();
            this.context = context;
        }


        public Dialog build() {
            View view = LayoutInflater.from(context).inflate(R.layout.check_dialog_layout, null);
            Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            dialog.setContentView(view);
            View sureOkTv = view.findViewById(R.id.sureOkTv);
            sureOkTv.setOnClickListener(v ->
                    dialog.dismiss()
            );
            reasonTv =view.findViewById(R.id.reasonTv);
            // String concatenation turns an unset (null) reason into the text "null" after the
            // prefix.
            reasonTv.setText("原因: "+reason);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                Window window = dialogWindow;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setWindowAnimations(R.style.DialogOutAndInStyle1);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Width is 60% of the screen width, truncated to int: a 1080-pixel-wide display
                // gives 648.
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            return dialog;
        }

        public void show() {
            build().show();
        }

    }
}
