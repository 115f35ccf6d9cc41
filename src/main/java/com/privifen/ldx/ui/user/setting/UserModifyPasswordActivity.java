/*
 * Screen for changing the login password with a verification code. One button asks for a code for
 * the entered phone number, and the other sends the number, code and new password. Both requests
 * go through the UserModifyPasswordPresenter that createPresenter supplies, and the presenter
 * reports back through getCodeSuccess, commitSuccess and commitError. The activity itself only
 * checks input, builds the request bodies, starts the send button's countdown once a code is
 * issued, and closes after a successful commit.
 */
package com.privifen.ldx.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.aes.AESUtils;
import com.privifen.ldx.tool.aes.AesNewUtils;
import com.privifen.ldx.ui.user.constract.UserModifyPasswordConstract;
import com.privifen.ldx.ui.user.presenter.UserModifyPasswordPresenter;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 简述 ：修改登录密码
 */
public class UserModifyPasswordActivity extends BaseMvpActivity<UserModifyPasswordConstract.UserModifyPasswordView, UserModifyPasswordPresenter> implements UserModifyPasswordConstract.UserModifyPasswordView {
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.phone_code_num_et)
    EditText phone_code_num_et;
    @BindView(R.id.input_password_et)
    EditText input_password_et;
    @BindView(R.id.send_code_tv)
    CountdownTextView send_code_tv;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserModifyPasswordActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_modify_password;
    }

    @Override
    protected void beforeSetView() {
        // The base beforeSetView is called first, so its setup runs before the title and status
        // bar are set here.
        super.beforeSetView();
        ((TextView) findViewById(R.id.title_text)).setText("修改登录密码");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    @Override
    protected UserModifyPasswordPresenter createPresenter() {
        return new UserModifyPasswordPresenter();
    }

    @Override
    public void getCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // the button is tapped.
        send_code_tv.startCountdown(60);
    }

    @Override
    public void commitSuccess() {
        finish();
    }

    @Override
    public void commitError(String s) {

    }

    @OnClick(R.id.send_code_tv)
    public void send_code_tv() {
        // Only the phone field is checked before asking for a code; the code and password fields
        // may still be empty.
        if (TextUtils.isEmpty(phone_number_et.getText().toString().trim())) {
            ToastToolsHelper.show("手机号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // time is the current time since the epoch in whole seconds. For example, 1234567 ms
        // becomes "1234".
        params.put("time", System.currentTimeMillis() / 1000 + "");
        params.put("version", "v1");
        // The sign is the string AESUtils.getUrl builds from time and version, with its first
        // character removed by substring(1, length). It is then encrypted by AesNewUtils before
        // being sent.
        String sign = AESUtils.getUrl(params).substring(1, AESUtils.getUrl(params).length());
        // The body carries the trimmed phone number, the fixed type password and the encrypted
        // sign.
        RequestBody requestBody = JSONReqParams.construct().put("mobile", phone_number_et.getText().toString().trim())
                .put("type", "password")
                .put("sign", AesNewUtils.encrypt(sign))
                .buildRequestBody();
        getPresenter().getCode(requestBody);
    }

    @OnClick(R.id.sure_tv)
    public void sure_tv() {
        // jussage checks phone, then code, then password. It shows a toast for the first empty one
        // and returns false.
        if (!jussage()) {
            return;
        }
        // confirm is filled from the same field as pwd, because the screen has only one password
        // input.
        RequestBody requestBody = JSONReqParams.construct().put("mobile", phone_number_et.getText().toString().trim())
                .put("code", phone_code_num_et.getText().toString().trim())
                .put("pwd", input_password_et.getText().toString().trim())
                .put("confirm", input_password_et.getText().toString().trim())
                .buildRequestBody();
        getPresenter().modifyPass(requestBody);
    }

    private boolean jussage() {
        if (TextUtils.isEmpty(phone_number_et.getText().toString().trim())) {
            ToastToolsHelper.show("手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone_code_num_et.getText().toString().trim())) {
            ToastToolsHelper.show("验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(input_password_et.getText().toString().trim())) {
            ToastToolsHelper.show("密码不能为空");
            return false;
        }
        return true;
    }
}
