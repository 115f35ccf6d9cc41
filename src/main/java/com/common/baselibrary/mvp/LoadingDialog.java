/*
 * Dialog shown with the LoadingDialog style. Its private constructor forces callers to go through
 * Builder. build makes a new dialog on every call and keeps the latest one in the dialog field.
 * show builds a fresh dialog and shows it.
 */
package com.common.baselibrary.mvp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.common.baselibrary.R;

public class LoadingDialog extends Dialog {
    private TextView tvContent;
    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setText(String text){
    }

    public static class Builder{
        LoadingDialog dialog;
        private Context context;

        public Builder(Context context){
            this.context=context;
        }

        public LoadingDialog build(){
            return dialog= new LoadingDialog(context, R.style.LoadingDialog);
        }

        public void show(){
            build().show();
        }
    }
}
