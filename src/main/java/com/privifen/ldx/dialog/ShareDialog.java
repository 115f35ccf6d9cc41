/*
 * Shows a full-width dialog at the bottom of the screen with two share options. Each option
 * forwards to the matching callback method and then dismisses the dialog. The dialog and view are
 * created lazily once by init, and both show and dismiss call it first, so they never meet a null
 * dialog. Window gravity, animation and size are reapplied after every show.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privifen.ldx.R;

public class ShareDialog {
    private Context mContext;
    private View mView;
    private Dialog mDialog;

    /**
     * Public and also settable through the setter; it is read at click time, so it can change
     * between shows.
     */
    public ShareCallBack shareCallBack;

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public interface ShareCallBack {
        void goWeixin();

        void goFriend();
    }

    public ShareDialog(Context mContext) {
        this.mContext = mContext;
    }

    private void init() {
        // Builds the dialog only on first use; later shows reuse the same view and its listeners.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fenxiang, null);
            mDialog.setContentView(mView);

            // The callback runs before dismiss, so it still sees the dialog as showing.
            mView.findViewById(R.id.wexinLL).setOnClickListener(v -> {
                if (shareCallBack != null) {
                    shareCallBack.goWeixin();
                }
                dismiss();
            });
            mView.findViewById(R.id.friendLL).setOnClickListener(v -> {
                if (shareCallBack != null) {
                    shareCallBack.goFriend();
                }
                dismiss();
            });


        }
    }

    public void show() {
        init();
        mDialog.show();
        // Window attributes are set after show, on each show.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            WindowManager.LayoutParams params = window.getAttributes();
            float widthPer = 1f;//弹窗宽度比例
            // The cast applies to the ratio alone, so only whole ratios have effect; with 1f the
            // width is the full widthPixels, for example 1080.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels * (int) widthPer;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void dismiss() {
        // Calling dismiss before any show creates the dialog first, then dismisses the unshown
        // dialog.
        init();
        mDialog.dismiss();
    }
}
