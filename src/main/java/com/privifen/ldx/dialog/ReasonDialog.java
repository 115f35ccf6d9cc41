/*
 * Builds a centred dialog, 70% of the screen width, that holds one text field and a confirm
 * button. The confirm button trims the text and shows a toast if nothing is left. Otherwise it
 * passes the dialog and the trimmed text to the callback. The dialog is never dismissed here, so
 * the callback decides when it closes.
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
import android.widget.EditText;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.ToastToolsHelper;

public class ReasonDialog {

    /**
     * Receives the dialog and non-empty trimmed text, so the receiver can dismiss the dialog or
     * keep it open.
     */
    public interface ReasonCallBack {
        void jubao(Dialog dialog, String content);
    }


    public static class Builder {

        private Context context;
        private ReasonCallBack reasonCallBack;

        public Builder setReasonCallBack(ReasonCallBack reasonCallBack) {
            this.reasonCallBack = reasonCallBack;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a fresh view and dialog, so two calls give two independent dialogs
         * that share one callback.
         */
        public Dialog build() {
            View view = LayoutInflater.from(context).inflate(R.layout.report_dialog, null);
            Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            EditText inputContent = view.findViewById(R.id.inputContent);

            dialog.setContentView(view);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);// 此处可以设置dialog显示的位置
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setWindowAnimations(R.style.DialogOutAndInStyle1);
                WindowManager.LayoutParams params = window.getAttributes();
                double widthPer = 0.7;//弹窗宽度比例
                // The ratio is applied before the int cast; on a 1080px-wide screen the width is
                // 756px.
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthPer);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }

            view.findViewById(R.id.updateOk).setOnClickListener(v -> {
                // Whitespace-only input such as "   " counts as empty and keeps the dialog open.
                if (TextUtils.isEmpty(inputContent.getText().toString().trim())) {
                    ToastToolsHelper.show("请输入举报内容");
                    return;
                }
                // The field is read at click time, so a callback set after build still takes
                // effect; with none set, valid input is silently ignored.
                if (reasonCallBack != null) {
                    reasonCallBack.jubao(dialog, inputContent.getText().toString().trim());
                }


            });
            return dialog;
        }

        public void show() {
            build().show();
        }
    }
}
