/*
 * Builds a bottom-anchored, full-width comment dialog that opens the keyboard. Send does nothing
 * itself but pass the input field and dialog to the listener, which reads, checks and dismisses.
 */
package com.privifen.ldx.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.privifen.ldx.R;

/**
 * Bottom input box for a comment. Send hands the input and the dialog to the listener, which
 * checks the text and closes the dialog when it is done.
 */
public class CommentInputDialog {

    public interface OnSendListener {
        void onSend(EditText input, Dialog dialog);
    }

    public static class Builder {

        private final Context context;
        /**
         * May stay null; Send then does nothing.
         */
        private OnSendListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnSendListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog build() {
            // Inflated without a parent, since the dialog becomes its container in setContentView.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_input, null);
            Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Asks for the soft keyboard to show when the dialog window appears.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            EditText input = view.findViewById(R.id.inputContent);
            // The lambda reads the listener field at click time, so a listener set after build
            // still receives Send.
            view.findViewById(R.id.sendTv).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSend(input, dialog);
                }
            });
            return dialog;
        }

        /**
         * Builds a fresh dialog on each call and does not return it, so only the listener's dialog
         * argument can close it.
         */
        public void show() {
            build().show();
        }
    }
}
