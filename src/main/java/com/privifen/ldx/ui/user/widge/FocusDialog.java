/*
 * Builds a centred confirm dialog from the focus layout, sized to 70% of the screen width with a
 * height that wraps its content. The cancel button dismisses the dialog. The confirm button does
 * not dismiss it; it only passes the dialog to the optional listener, so closing it after
 * confirming is up to the listener.
 */
package com.privifen.ldx.ui.user.widge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privifen.ldx.R;

public class FocusDialog {


    public interface OnClickFocusLiatener {

        void callBackDialog(Dialog dialog);

    }

    public static class Builder {

        private Context context;


        /**
         * May stay null; the confirm button then does nothing. The click lambda reads this field
         * at click time, so a listener set after build() still takes effect.
         */
        private OnClickFocusLiatener onClickFocusLiatener;

        public Builder setOnClickFocusLiatener(OnClickFocusLiatener onClickFocusLiatener) {
            this.onClickFocusLiatener = onClickFocusLiatener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog build() {
            // Inflated with a null parent because the dialog, not a view hierarchy, becomes its
            // container in setContentView below.
            View layout = LayoutInflater.from(this.context).inflate(R.layout.focus_layout, null);
            Dialog dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);

            layout.findViewById(R.id.updateCance).setOnClickListener(view -> {
                dialog.dismiss();
            });
            layout.findViewById(R.id.updateOk).setOnClickListener(view -> {
                if (this.onClickFocusLiatener != null) {
                    onClickFocusLiatener.callBackDialog(dialog);
                }
            });


            // Window attributes are set after setContentView, so the width applies to the window
            // that now holds this layout.
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // Truncated to an int, so on a 1080 px wide screen this is 756 px, and on a 1081
                // px screen 756.7 becomes 756.
                params.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.7);

                //高度自适应 wrap_content
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        /**
         * Builds a new dialog on every call and keeps no reference to it, so only its own buttons
         * or the listener can close it.
         */
        public void show() {
            build().show();
        }


    }

}
