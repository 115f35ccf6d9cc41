/*
 * Runs sign-up by phone number, SMS code and password. A code request sends the mobile, the
 * purpose "register" and an encrypted sign, and a confirmed send starts a 60-second countdown. The
 * register button checks all fields, that the two passwords match and that the agreement box is
 * ticked, then sends mobile, code, pwd and confirm to the presenter. On success the screen sets
 * the push alias, stores the user data, sets the login flag, posts the register event and closes.
 * The agreement text holds two tappable parts that open the user agreement and the privacy policy
 * in a web view.
 */
package com.privifen.ldx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.tool.CountdownTextView;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.TextSpannerUtils;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.aes.AESUtils;
import com.privifen.ldx.tool.aes.AesNewUtils;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.user.constract.RegisterContract;
import com.privifen.ldx.ui.user.presenter.RegisterPresenter;
import com.privifen.ldx.widge.album.App;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseMvpActivity<RegisterContract.RegisterView, RegisterPresenter>
        implements RegisterContract.RegisterView {
    @BindView(R.id.input_sure_password_et)
    EditText input_sure_password_et;
    @BindView(R.id.input_password_et)
    EditText input_password_et;
    @BindView(R.id.phone_code_num_et)
    EditText phone_code_num_et;
    @BindView(R.id.phone_number_et)
    EditText phone_number_et;
    @BindView(R.id.send_code_tv)
    CountdownTextView send_code_tv;
    @BindView(R.id.imageSelect)
    ImageView imageSelect;
    @BindView(R.id.text_tv)
    TextView text_tv;

    /**
     * This tracks whether the agreement box is ticked. It starts false, so the user must tap the
     * box once before registering.
     */
    private boolean agreeMax=false;
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Passing true asks for dark status bar icons, unlike the two login screens.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
    }


    /**
     * Sets the title, then turns the agreement string resource into text with clickable parts. The
     * first callback opens the user agreement, the second opens the privacy policy, and the third
     * does nothing.
     */
    private void initView() {
        TextView title_text = findViewById(R.id.title_text);
        title_text.setText("注册");
        String str_name = getResources().getString(R.string.text_content_new_register);
        // A LinkMovementMethod is needed for taps on clickable spans to reach their callbacks.
        text_tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence spset = TextSpannerUtils.generateSpSet(this, str_name, new TextSpannerUtils.OnClickCallBackListener() {
            @Override
            public void callFirstOnListener(String str) {
                CommonWebViewActivity.startActivity(RegisterActivity.this, "用户协议", "https://m.app-site.example/user_agreement.html", "");
            }

            @Override
            public void callSecondOnListener(String str) {
                CommonWebViewActivity.startActivity(RegisterActivity.this, "隐私协议", "https://m.app-site.example/privacy_policy.html", "");
            }

            @Override
            public void callThirdOnListener(String str) {

            }
        });
        text_tv.setText(spset);
    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    @OnClick(R.id.imageSelect)
    public void imageSelect() {
        jussage();
    }

    @OnClick(R.id.send_code_tv)
    public void send_code_tv() {
        if (TextUtils.isEmpty(phone_number_et.getText().toString().trim())) {
            toast("手机号不能为空");
            return;
        }
        HashMap<String, String> loginMap = new HashMap<>();
        // The sign is built as on the code-login screen: seconds since the epoch plus "v1", then
        // the getUrl text without its first character, then encryption.
        loginMap.put("time", "" + System.currentTimeMillis() / 1000 + "");
        loginMap.put("version", "v1");
        String url = AESUtils.getUrl(loginMap).substring(1, AESUtils.getUrl(loginMap).length());
        RequestBody requestBody = JSONReqParams.construct()
                .put("mobile", phone_number_et.getText().toString().trim())
                .put("type", "register")
                .put("sign", AesNewUtils.encrypt(url))
                .buildRequestBody();
        getPresenter().getCode(requestBody);
    }

    @OnClick(R.id.register_tv)
    public void register_tv() {
        if (isNotEmpty()) {
            RequestBody requestBody = JSONReqParams.construct()
                    .put("mobile", phone_number_et.getText().toString().trim())
                    .put("code", phone_code_num_et.getText().toString().trim())
                    .put("pwd", input_password_et.getText().toString().trim())
                    .put("confirm", input_sure_password_et.getText().toString().trim())
                    .buildRequestBody();
            getPresenter().register(requestBody);
        }
    }

    /**
     * Only the phone is trimmed before its empty check. The code and passwords are checked
     * untrimmed, so a value of only spaces passes here and is sent trimmed. The agreement is
     * checked last, after every field.
     */
    private boolean isNotEmpty() {
        if (TextUtils.isEmpty(phone_number_et.getText().toString().trim())) {
            toast("手机号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(phone_code_num_et.getText().toString())) {
            toast("验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(input_password_et.getText().toString())) {
            toast("密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(input_sure_password_et.getText().toString())) {
            toast("确认密码不能为空");
            return false;
        }
        // The passwords are compared after trimming, so "abc " and "abc" count as the same.
        if (!input_password_et.getText().toString().trim().equals(input_sure_password_et.getText().toString().trim())) {
            toast("密码不一致");
            return false;
        }
        if(!agreeMax){
            // This message uses the app-wide toast helper, while the other checks use the
            // activity's toast.
            ToastToolsHelper.show("请勾选并阅读用户协议和隐私协议");
            return false;
        }

        return true;
    }



    /**
     * Flips agreeMax and swaps the icon in the same step, so the picture always shows the current
     * state.
     */
    private void jussage() {
        if (!agreeMax) {
            imageSelect.setImageResource(R.drawable.register_select_press);
            agreeMax = true;
        } else {
            agreeMax = false;
            imageSelect.setImageResource(R.drawable.register_select_normal);
        }
    }

    @Override
    public void getCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent.
        send_code_tv.startCountdown(60);
    }

    @Override
    public void registerSuccess(RegisterBean data) {
        ToastToolsHelper.show("注册成功");
        //极光推送绑定别名
        JPushInterface.setAlias(App.context,1,data.getData().getId()+"");
        LoginUtilsManager.newInstance().saveUserData(data);
        LoginUtilsManager.newInstance().setLogin(true);
        // This posts the register event, not the login event, so listeners can tell sign-up from
        // login.
        EventBus.getDefault().post(EventConfig.REGISTERSUCCESS);
        finish();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

}
