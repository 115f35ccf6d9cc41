/*
 * Wraps a lazily created Dialog that shows the video_show_add_layout view in the
 * ActionSheetDialogStyle theme. show() and dismiss() both call init first. init builds the dialog
 * and view only while either is null, so one instance keeps reusing the same dialog. show() then
 * centres the window, clears the decor padding, and sets the window's width and height.
 */
package com.privifen.ldx.ui.release.widge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privifen.ldx.R;

public class ShowAddDialog {
    private View mView;
    private Context mContext;
    private Dialog mDialog;
    public ShowAddDialog(Context context){
        this.mContext = context;
    }
    private void init(){
        if(mDialog == null || mView == null){
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.video_show_add_layout,null);
            mDialog.setContentView(mView);
        }
    }
    public void show(){
        init();
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        if(dialogWindow != null){
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is 90% of the screen width, for example 972 px on a 1080 px-wide display;
            // the int cast drops any fraction.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }
    public void dismiss(){
        init();
        mDialog.dismiss();
    }
}
