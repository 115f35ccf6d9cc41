/*
 * Lets the user change the account's phone number through two server calls made by the presenter.
 * send_code_tv asks for a verification code for the typed number. sure_tv checks with jussage that
 * both fields are filled, then submits the number with that code. The presenter answers through
 * the view callbacks: getCodeSuccess starts the countdown on the send button, and
 * updatePhoneSuccess posts a change event on the default EventBus and closes the screen. Both
 * requests read the trimmed text of the same phone field, so a number edited between the two calls
 * is submitted in its new form.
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
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.aes.AESUtils;
import com.privifen.ldx.tool.aes.AesNewUtils;
import com.privifen.ldx.ui.user.constract.UserUpdateMobilePhoneConstract;
import com.privifen.ldx.ui.user.presenter.UserUpdateMobilePhonePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserUpdateMobilePhoneActivity extends BaseMvpActivity<UserUpdateMobilePhoneConstract.UserUpdateMobilePhoneView, UserUpdateMobilePhonePresenter> implements UserUpdateMobilePhoneConstract.UserUpdateMobilePhoneView {

    /**
     * Opens the screen with no extras, and nothing on this screen reads the intent.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserUpdateMobilePhoneActivity.class));
    }

    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.phone_code_num_et)
    EditText phone_code_num_et;
    @BindView(R.id.send_code_tv)
    CountdownTextView send_code_tv;

    @Override
    protected UserUpdateMobilePhonePresenter createPresenter() {
        return new UserUpdateMobilePhonePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_update_mobile_phone;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        TextView titleTv = findViewById(R.id.title_text);
        titleTv.setText("更换手机号");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void updatePhoneSuccess() {
        // Posts before finish so subscribers learn of the new number even though this screen then
        // goes away.
        EventBus.getDefault().post(EventConfig.MODIFYUSERPHONESUCCESS);
        finish();
    }

    @Override
    public void updatePhoneError() {

    }

    @Override
    public void getCodeSuccess() {
        send_code_tv.startCountdown(60);
    }

    @Override
    public void getCodeError() {

    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    @OnClick(R.id.sure_tv)
    public void sure_tv() {
        if (jussage()) {
            update();
        }
    }

    @OnClick(R.id.send_code_tv)
    public void send_code_tv() {
        // The text is trimmed, so a field holding only spaces counts as empty and no request is
        // made.
        if (TextUtils.isEmpty(phone_number_et.getText().toString().trim())) {
            toast("手机号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Whole seconds since the epoch as a decimal string; for example, 12345678 ms becomes
        // "12345".
        map.put("time", System.currentTimeMillis() / 1000 + "");
        map.put("version", "v1");
        // Drops the first character of getUrl's result, and the end index comes from a second
        // getUrl call on the same map, so both calls must give a string of the same length.
        String url = AESUtils.getUrl(map).substring(1, AESUtils.getUrl(map).length());
        RequestBody requestBody = JSONReqParams.construct()
                .put("mobile", phone_number_et.getText().toString().trim())
                .put("type", "mobile")
                .put("sign", AesNewUtils.encrypt(url))
                .buildRequestBody();
        getPresenter().getCode(requestBody);
    }

    /**
     * The phone is checked first, so with both fields empty only the phone message is shown.
     */
    private boolean jussage() {
        if (TextUtils.isEmpty(phone_number_et.getText().toString().trim())) {
            toast("手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone_code_num_et.getText().toString().trim())) {
            toast("验证码不能为空");
            return false;
        }
        return true;
    }

    private void update() {
        // Unlike the code request, this body carries no sign field.
        RequestBody requestBody = JSONReqParams.construct()
                .put("mobile", phone_number_et.getText().toString().trim())
                .put("code", phone_code_num_et.getText().toString().trim())
                .buildRequestBody();
        getPresenter().updatePhone(requestBody);
    }
}
