/*
 * Rebinds the account's WeChat login after a phone check. startActivity passes in the current
 * WeChat name, which is shown in wx_number_et, and the phone number, which send_code_tv sends in a
 * signed request for a code of type update_wechat. sure_tv requires a non-empty code. It then asks
 * the Umeng share API for WeChat platform info and, on completion, sends the returned openid,
 * unionid, name and avatar together with the code through the presenter. updateUserInfoSuccess
 * posts a change event on the default EventBus and closes the screen.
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
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.aes.AESUtils;
import com.privifen.ldx.tool.aes.AesNewUtils;
import com.privifen.ldx.ui.user.constract.UserUpdateWxConstract;
import com.privifen.ldx.ui.user.presenter.UserUpdateWxPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserUpdateWxActivity extends BaseMvpActivity<UserUpdateWxConstract.UserUpdateWxView, UserUpdateWxPresenter> implements UserUpdateWxConstract.UserUpdateWxView {

    /**
     * wxNumber goes into the extra "name" and phoneNumber into "phone". beforeSetView and
     * send_code_tv read both back by those keys.
     */
    public static void startActivity(Context context, String wxNumber, String phoneNumber) {
        context.startActivity(new Intent(context, UserUpdateWxActivity.class).putExtra("name", wxNumber).putExtra("phone", phoneNumber));
    }

    @BindView(R.id.send_code_tv)
    CountdownTextView send_code_tv;
    @BindView(R.id.wx_number_et)
    EditText wx_number_et;
    @BindView(R.id.input_new_wx_et)
    EditText input_new_wx_et;
    @BindView(R.id.inputCodeEt)
    EditText inputCodeEt;
    /**
     * Holds the current name from the intent. It is only used to fill wx_number_et and is never
     * sent to the server.
     */
    private String wxName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_update_wx;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // getStringExtra gives null when the extra was not supplied, and setText then shows an
        // empty field.
        wxName = getIntent().getStringExtra("name");
        TextView titleTv = findViewById(R.id.title_text);
        titleTv.setText("更换绑定微信号");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The view fields must already be bound when beforeSetView runs.
        wx_number_et.setText(wxName);
    }

    @Override
    protected UserUpdateWxPresenter createPresenter() {
        return new UserUpdateWxPresenter();
    }

    @OnClick(R.id.sure_tv)
    public void sure_tv() {
        if (jussage()) {
            UMShareAPI umShareAPI = UMShareAPI.get(this);
            // The result arrives later through the listener, and nothing is sent to the server
            // until onComplete runs.
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // map.get returns null for any key the platform did not supply.
                    String wxOpenId = map.get("openid");
                    // This local shadows the wxName field and holds the name of the account that
                    // was just authorized.
                    String wxName = map.get("name");
                    String wxAvatar = map.get("profile_image_url");
                    String wxUnionId = map.get("unionid");
                    RequestBody requestBody = JSONReqParams.construct()
                            .put("wx_openid", wxOpenId)
                            .put("headimg", wxAvatar)
                            .put("wx_unionid", wxUnionId)
                            .put("wx_name", wxName)
                            .put("code", inputCodeEt.getText().toString().trim())
                            .buildRequestBody();
                    getPresenter().updateUserInfo(requestBody);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // Only errors get feedback. onStart and onCancel do nothing, so a cancelled
                    // authorization leaves the screen as it was.
                    ToastToolsHelper.show("微信授权失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    @Override
    public void updateUserInfoSuccess() {
        EventBus.getDefault().post(EventConfig.MODIFYUSERINFOSUCCESS);
        finish();
    }

    @Override
    public void updateUserInfoError(String errMsg) {

    }

    @Override
    public void getCodeSuccess() {
        send_code_tv.startCountdown(60);
    }

    @OnClick(R.id.send_code_tv)
    public void send_code_tv() {
        HashMap<String, String> map = new HashMap<>();
        map.put("time", System.currentTimeMillis() / 1000 + "");
        map.put("version", "v1");
        // Drops the first character of getUrl's output before encrypting it. The end index comes
        // from a second call on the same map.
        String url = AESUtils.getUrl(map).substring(1, AESUtils.getUrl(map).length());
        RequestBody requestBody = JSONReqParams.construct()
                .put("mobile", getIntent().getStringExtra("phone"))
                .put("type", "update_wechat")
                .put("sign", AesNewUtils.encrypt(url))
                .buildRequestBody();
        getPresenter().getCode(requestBody);
    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    /**
     * Only the code field is checked, because the new WeChat identity comes from authorization
     * rather than from typed text.
     */
    private boolean jussage() {
        if (TextUtils.isEmpty(inputCodeEt.getText().toString().trim())) {
            ToastToolsHelper.show("手机验证码不能为空");
            return false;
        }
        return true;
    }
}
