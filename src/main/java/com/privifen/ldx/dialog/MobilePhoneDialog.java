/*
 * Asks the user to confirm a phone call, showing a message and a partly masked number. BaseDialog
 * is extended through onCreateView, which supplies the layout, and onFindView, which binds the
 * labels and both buttons. The confirm button notifies the optional CallBack, starts an
 * ACTION_CALL intent for the unmasked number and dismisses. The cancel button notifies the
 * CallBack and dismisses. Show and dismiss listeners start and rewind an optional frame animation.
 */
package com.privifen.ldx.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privifen.ldx.R;

public class MobilePhoneDialog extends BaseDialog {
    public CallBack callBack = null;
    private TextView commonText;
    private String contentStr;
    private TextView phoneTextTv;
    private String phoneStr;
    /**
     * The show and dismiss listeners act on it only when it is non-null.
     */
    AnimationDrawable fireDrawable;
    private Context context;

    public MobilePhoneDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        public void sure();

        public void cance();
    }

    @Override
    protected void onInitMode(int mode) {

    }

    public MobilePhoneDialog(Context context, String str, String phoneStr) {
        super(context);
        contentStr = str;
        this.phoneStr = phoneStr;
        this.context=context;
        // On dismiss the animation goes back to its first frame, is hidden and stops, so the next
        // show starts from the beginning.
        setOnDismissListener(dialog -> {
            if (fireDrawable != null) {
                fireDrawable.selectDrawable(0);
                fireDrawable.setVisible(false, true);
                fireDrawable.stop();
            }
        });
        setOnShowListener(dialog -> {
            if (fireDrawable != null) {
                fireDrawable.setVisible(true, true);
                fireDrawable.start();
            }
        });

    }

    /**
     * With no message or number, both labels keep the text from the layout.
     */
    public static MobilePhoneDialog create(Context context) {
        return new MobilePhoneDialog(context, null, null);
    }

    public static MobilePhoneDialog create(Context context, String str, String phoneStr) {
        return new MobilePhoneDialog(context, str, phoneStr);
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_mobile_phone_layout, null);
    }

    @Override
    protected void onFindView(View view) {
        commonText = view.findViewById(R.id.commonText);
        phoneTextTv = view.findViewById(R.id.phoneTextTv);
        view.findViewById(R.id.ok_tv).setOnClickListener((View.OnClickListener) v -> {
            if (callBack != null) {
                callBack.sure();
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // The dialed number is the raw phoneStr, not the masked text shown on screen.
            Uri data = Uri.parse("tel:" + phoneStr);
            intent.setData(data);
            context.startActivity(intent);

            dismiss();
        });
        if (commonText != null && !TextUtils.isEmpty(contentStr)) {
            commonText.setText(contentStr);
        }
        if (phoneTextTv != null && !TextUtils.isEmpty(phoneStr)) {
            phoneTextTv.setText(set_phone(phoneStr));
        }

        setCanCancel(false);
        view.findViewById(R.id.cancel_tv).setOnClickListener((View.OnClickListener) v -> {
            if (callBack != null) {
                callBack.cance();
            }
            dismiss();
        });
    }

    /**
     * Stores the message and, if the view is already bound, updates the label. An empty string is
     * stored but leaves the label unchanged.
     */
    public MobilePhoneDialog setCommonText(String str) {
        contentStr = str;
        if (commonText != null && !TextUtils.isEmpty(contentStr)) {
            commonText.setText(contentStr);
        }
        return this;
    }


    //把手机号第4到第7位替换为*
    public String set_phone(String phone) {
        // Masks indices 3 to 6 inclusive: "12345678901" becomes "123****8901". A string of 4 to 7
        // characters is masked through its end. Null or empty input returns an empty string.
        if (!TextUtils.isEmpty(phone)) {
            StringBuilder pp = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    pp.append('*');
                } else {
                    pp.append(c);
                }
            }
            return pp.toString();
        } else {
            return "";
        }

    }

}
