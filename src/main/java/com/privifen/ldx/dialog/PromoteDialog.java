/*
 * Shows a centered, non-cancelable notice whose body text has a tappable link that opens a web
 * page titled as a privacy agreement, along with confirm and skip buttons. init() builds the
 * dialog and view lazily and is called by both show() and dismiss(), so either works on a fresh
 * instance. Each button dismisses the dialog and then reports to the OnButtonClickListener, which
 * must be set beforehand; with no listener, the buttons do nothing.
 */
package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.TextSpannerUtils;
import com.privifen.ldx.ui.CommonWebViewActivity;

public class PromoteDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private TextView tv_content;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;

    public PromoteDialog(Context context) {
        mContext = context;
    }

    private void init() {
        // Setup runs only while the dialog or view is missing; later calls reuse both.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView= LayoutInflater.from(mContext).inflate(R.layout.promote_dialog_layout,null);
            tv_content=mView.findViewById(R.id.tv_content);
            String text=mContext.getResources().getString(R.string.text_promote_new);
            // LinkMovementMethod lets the clickable spans in the text receive taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // Only the first link callback does anything; the second and third are empty.
            tv_content.setText(TextSpannerUtils.generateDoctorAgreeMentNewStr(mContext, text,
                    new TextSpannerUtils.OnClickCallBackListener() {
                        @Override
                        public void callFirstOnListener(String str) {
                            CommonWebViewActivity.startActivity(mContext,"用户隐私协议","");
                        }

                        @Override
                        public void callSecondOnListener(String str) {

                        }

                        @Override
                        public void callThirdOnListener(String str) {

                        }
                    }));
            mView.findViewById(R.id.ok_tv).setOnClickListener(v -> {
                if (onButtonClickListener != null) {
                    // onLogOut receives the dialog after it has been dismissed.
                    dismiss();
                    onButtonClickListener.onLogOut(mDialog);
                }
            });
//            忽略
            mView.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
                if (onButtonClickListener != null) {
                    dismiss();
                    onButtonClickListener.onSkip();
                }
            });
            mDialog.setContentView(mView);

        }
    }


    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 90% of the screen width: 1080 pixels gives 972.
            layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        }
    }

    public void dismiss() {
        // Calling dismiss() before show() still inflates the view first.
        init();
        mDialog.dismiss();
    }

    public interface OnButtonClickListener {
        void onLogOut(Dialog dialog);
        void onSkip();
    }


}
