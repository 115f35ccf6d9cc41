/*
 * Runs login by SMS code. The code button checks the phone number and sends the mobile, the
 * purpose "login" and an encrypted sign to the presenter. When the presenter reports that the code
 * was sent, getCodeSuccess starts a 60-second countdown on that button. The login button checks
 * both fields and sends type "2" with the mobile and code. On success the screen stores the user
 * data, sets the login flag, posts the login event and closes; unlike the password screen, it does
 * not set a push alias. Switching to password login finishes this screen, so the two screens
 * replace each other.
 */
package com.privifen.ldx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.tool.CountdownTextView;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.aes.AESUtils;
import com.privifen.ldx.tool.aes.AesNewUtils;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.user.constract.LoginCodeConstract;
import com.privifen.ldx.ui.user.presenter.LoginCodePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 类的用途：  验证码登录
 */
public class LoginMobileCodeActivity extends BaseMvpActivity<LoginCodeConstract.LoginCodeView, LoginCodePresenter>
        implements LoginCodeConstract.LoginCodeView {
    @BindView(R.id.phone_num_et)
    EditText phone_num_et;
    @BindView(R.id.phone_code_num_et)
    EditText phone_code_num_et;
    /**
     * This countdown view is both the button that requests a code and the timer shown after a code
     * is sent.
     */
    @BindView(R.id.check_code_tv)
    CountdownTextView check_code_tv;


    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, LoginMobileCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected LoginCodePresenter createPresenter() {
        return new LoginCodePresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }


    @OnClick(R.id.accountPasswordLoginTv)
    public void accountPasswordLoginTv() {
        LoginActivity.startActivity(this);
        finish();
    }

    @OnClick(R.id.registerTv)
    public void registerTv() {
        RegisterActivity.startActivity(this);
    }

    @OnClick(R.id.login_tv)
    public void login_tv() {
        // Nothing is sent unless both fields pass; isNotEmpty shows its own toast on failure.
        if (isNotEmpty()) {
            RequestBody requestBody = JSONReqParams.construct()
                    .put("type", "2")
                    .put("mobile", phone_num_et.getText().toString().trim())
                    .put("code", phone_code_num_et.getText().toString().trim())
                    .buildRequestBody();
            getPresenter().login(requestBody);
        }
    }

    @OnClick(R.id.check_code_tv)
    public void check_code_tv() {
        // Only the phone number is needed to request a code; the code field is checked later, at
        // login.
        if (TextUtils.isEmpty(phone_num_et.getText().toString().trim())) {
            toast("手机号不能为空");
            return;
        }

        HashMap<String, String> loginMap = new HashMap<>();
        // The timestamp is in whole seconds, because integer division drops the milliseconds:
        // 12345678 ms gives "12345".
        loginMap.put("time", "" + System.currentTimeMillis() / 1000 + "");
        loginMap.put("version", "v1");
        // The end index is the full length, so the result is the string from AESUtils.getUrl
        // without its first character. getUrl is called once for the text and once for the length.
        String url = AESUtils.getUrl(loginMap).substring(1, AESUtils.getUrl(loginMap).length());
        RequestBody requestBody = JSONReqParams.construct()
                .put("mobile", phone_num_et.getText().toString().trim())
                .put("type", "login")
                .put("sign", AesNewUtils.encrypt(url))
                .buildRequestBody();
        getPresenter().getCode(requestBody);
    }

    /**
     * The phone is checked before the code. Both are trimmed, and the first empty field shows its
     * own message and returns false.
     */
    private boolean isNotEmpty() {
        if (TextUtils.isEmpty(phone_num_et.getText().toString().trim())) {
            toast("手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone_code_num_et.getText().toString().trim())) {
            toast("验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void LoginSuccess(RegisterBean data) {
        ToastToolsHelper.show("登录成功");
        LoginUtilsManager.newInstance().saveUserData(data);
        LoginUtilsManager.newInstance().setLogin(true);
        EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
        finish();
    }

    @Override
    public void loginError(String e) {
        toast(e);
    }

    @Override
    public void getCodeSuccess() {
        // The countdown starts only when the presenter reports that the code was sent.
        check_code_tv.startCountdown(60);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_code;
    }

}
