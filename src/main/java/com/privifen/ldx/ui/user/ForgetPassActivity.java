/*
 * Resets an account password with a phone number, an SMS code and a new password typed twice. The
 * send-code button checks the phone, signs a time/version map with AESUtils.getUrl and
 * AesNewUtils.encrypt, and sends mobile, type and sign to the presenter's getCode. getCodeSuccess
 * then starts a 60 countdown on that button. The confirm button runs isNotEmpty and, if every
 * check passes, posts mobile, code, pwd and confirm through forgetPass; commitSuccess closes the
 * screen.
 */
package com.privifen.ldx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;
import com.privifen.ldx.tool.aes.AESUtils;
import com.privifen.ldx.tool.aes.AesNewUtils;
import com.privifen.ldx.ui.user.constract.ForgetPassConstract;
import com.privifen.ldx.ui.user.presenter.ForgetPassPresenter;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ForgetPassActivity extends BaseMvpActivity<ForgetPassConstract.ForgetPassView, ForgetPassPresenter> implements  ForgetPassConstract.ForgetPassView {
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.phone_code_num_et)
    EditText phone_code_num_et;
    @BindView(R.id.input_password_et)
    EditText input_password_et;
    @BindView(R.id.input_sure_password_et)
    EditText input_sure_password_et;
    @BindView(R.id.send_code_tv)
    CountdownTextView send_code_tv;
    @BindView(R.id.toorbar)
    TitleBar toolbar;
    public static void  startActivity(Context context){
        context.startActivity(new Intent(context,ForgetPassActivity.class));
    }
    @Override
    protected ForgetPassPresenter createPresenter() {
        return new ForgetPassPresenter();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pass;
    }
    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The title bar's left button closes the screen without sending anything.
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
               finish();
            }
        });
    }

    @OnClick(R.id.sure_tv)
    public void sure_tv() {

        // Nothing is sent unless every check passes; all four values are trimmed before posting.
        if(isNotEmpty()){
            RequestBody requestBody = JSONReqParams.construct()
                    .put("mobile",phone_number_et.getText().toString().trim())
                    .put("code",phone_code_num_et.getText().toString().trim())
                    .put("pwd",input_password_et.getText().toString().trim())
                    .put("confirm",input_sure_password_et.getText().toString().trim())
                    .buildRequestBody();
            getPresenter().forgetPass(requestBody);
        }
    }

    @OnClick(R.id.send_code_tv)
    public void send_code_tv() {
        // Only the phone number is required to request a code.
        if( TextUtils.isEmpty(phone_number_et.getText().toString().trim())){
            toast("手机号不能为空");
            return ;
        }
        HashMap<String, String> map = new HashMap<>();
        // Seconds, not milliseconds: integer division turns 12345 ms into "12".
        map.put("time", "" + System.currentTimeMillis() / 1000);
        map.put("version", "v1");
        // Drops the first character of the string AESUtils.getUrl builds from the map, e.g. a
        // 10-character result keeps its last 9.
        String url = AESUtils.getUrl(map).substring(1, AESUtils.getUrl(map).length());

        RequestBody requestBody = JSONReqParams.construct()
                .put("mobile",phone_number_et.getText().toString().trim())
                .put("type","password")
                .put("sign",(AesNewUtils.encrypt(url)))
                .buildRequestBody();
        getPresenter().getCode(requestBody);
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. Emptiness of the phone
     * uses the trimmed text, of the others the raw text; the comparison uses the trimmed text, so
     * "abc " and "abc" count as matching.
     */
    private  boolean isNotEmpty(){
        if( TextUtils.isEmpty(phone_number_et.getText().toString().trim())){
            toast("手机号不能为空");
            return false;
        }
        if( TextUtils.isEmpty(phone_code_num_et.getText().toString())){
            toast("验证码不能为空");
            return false;
        }
        if( TextUtils.isEmpty(input_password_et.getText().toString())){
            toast("密码不能为空");
            return false;
        }
        if( TextUtils.isEmpty(input_sure_password_et.getText().toString())){
            toast("确认密码不能为空");
            return false;
        }
        if(!input_password_et.getText().toString().trim().equals(input_sure_password_et.getText().toString().trim())){
            toast("密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void getCodeSuccess() {
        // The countdown starts only after a successful code request.
        send_code_tv.startCountdown(60);
    }

    @Override
    public void commitSuccess() {
    // Closes the screen once the reset is accepted.
    finish();
    }

    @Override
    public void commitError(String msg) {

    }
}
