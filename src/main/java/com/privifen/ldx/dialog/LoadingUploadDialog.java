/*
 * A non-cancelable, centered loading dialog whose status text starts as an uploading message and
 * can be replaced later. The private constructor forces creation through Builder, which applies
 * the theme and content layout. onCreate then sets the animation, gravity, cancel flags and
 * initial text.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privifen.ldx.R;

public class LoadingUploadDialog extends Dialog {


    private LoadingUploadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }
    /**
     * Finds the label through the window, so it needs the content view set by build(). Android
     * runs onCreate on the first show(), which resets the label, so text set before that show is
     * overwritten.
     */
    public void setTv(String s){
        TextView tv=getWindow().findViewById(R.id.stateTv);
        tv.setText(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.DialogOutAndInStyle1);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tv=findViewById(R.id.stateTv);
        tv.setText("上传中...");
    }

    public static class Builder {

        private Context context;
        /**
         * Holds the dialog from the last build() call.
         */
        LoadingUploadDialog dialog;

        public Builder(Context context) {
            super();
            this.context = context;
        }

        public LoadingUploadDialog build() {
            dialog = new LoadingUploadDialog(context, R.style.LoadingDialog);
            dialog.setContentView(R.layout.layout_state_loading_all_new);
            return dialog;
        }

        public void show() {
            build().show();
        }
    }

}
