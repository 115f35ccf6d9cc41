/*
 * Builds a centred logout confirmation dialog with an optional title, 70% of the screen width wide
 * and as tall as its content. Setters store the title and callback on the builder, and build()
 * inflates the layout, applies them and wires the buttons. Cancel dismisses the dialog. Confirm
 * leaves it open and passes it to the callback, which is expected to dismiss it once the logout is
 * handled.
 */
package com.privifen.ldx.ui.user.widge;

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

public class LoginOutDialog {

    public interface LoginOutCallBack {


        void loginOut(Dialog dialog);
    }

    public static class Builder {

        private Context context;

        /**
         * Null or empty keeps whatever text the layout itself gives the title view, because
         * build() skips setText in that case.
         */
        private String title;

        /**
         * Optional; when null the confirm button has no effect. It is read at click time, not at
         * build time.
         */
        private LoginOutCallBack loginOutCallBack;


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLoginOutCallBack(LoginOutCallBack loginOutCallBack) {
            this.loginOutCallBack = loginOutCallBack;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }


        public Dialog build() {
            // The null parent means the dialog's own window supplies the layout container once
            // setContentView runs.
            View layout = LayoutInflater.from(this.context).inflate(R.layout.login_out_layout, null);
            TextView tvTitle = layout.findViewById(R.id.tvTitle);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            Dialog dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                // For example, 720 px of screen width gives a dialog width of 504 px.
                params.width = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.7);
                //高度自适应 wrap_content
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }

            // The listeners can be attached after the window setup because they only act on a
            // click.
            layout.findViewById(R.id.updateCance).setOnClickListener(view -> {
                dialog.dismiss();
            });
            layout.findViewById(R.id.updateOk).setOnClickListener(view -> {
                if (this.loginOutCallBack != null) {
                    loginOutCallBack.loginOut(dialog);
                }
            });

            return dialog;
        }

        /**
         * Each call creates and shows a separate dialog; calling it twice stacks two of them.
         */
        public void show() {
            build().show();
        }


    }

}
