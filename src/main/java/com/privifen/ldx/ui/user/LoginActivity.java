/*
 * Runs the password login screen. A tap on the login button checks the phone and password fields
 * and builds a JSON body with type "1", then passes it to the presenter. The presenter answers
 * through LoginSuccess or loginError. On success the screen registers the push alias from the
 * returned user id, stores the user data, sets the login flag, posts the login event and closes.
 * The bound view fields are filled by the generated binding class, which also sends button clicks
 * to the handler methods here.
 */
package com.privifen.ldx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.user.constract.LoginConstract;
import com.privifen.ldx.ui.user.presenter.LoginPresenter;
import com.privifen.ldx.widge.album.App;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseMvpActivity<LoginConstract.LoginView, LoginPresenter>
        implements LoginConstract.LoginView {

    @BindView(R.id.phone_num_et)
    EditText phone_num_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.checkCodeLoginTv)
    TextView checkCodeLoginTv;
    @BindView(R.id.codeLL)
    LinearLayout codeLL;
    private boolean isAccountLogin = true;

    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Passing false asks for light status bar icons on this screen; the register screen passes
        // true.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }

    @OnClick(R.id.checkCodeLoginTv)
    public void checkCodeLoginTv() {
        LoginMobileCodeActivity.startActivity(this);
        // Finishing here makes the code-login screen replace this one rather than stack above it;
        // that screen does the same when switching back, so only one login screen stays in the
        // back stack.
        finish();
    }

    @OnClick(R.id.forgetPasswordTv)
    public void forgetPasswordTv() {
        ForgetPassActivity.startActivity(this);
    }

    @OnClick(R.id.registerTv)
    public void registerTv() {
        RegisterActivity.startActivity(this);
    }

    @OnClick(R.id.login_tv)
    public void login_tv() {
        //密码登录
        if (TextUtils.isEmpty(phone_num_et.getText().toString().trim())) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password_et.getText().toString().trim())) {
            toast("请输入密码");
            return;
        }
        // Type "1" marks a password login; the code-login screen sends "2" along with the code
        // instead of "pwd".
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", "1")
                .put("mobile", phone_num_et.getText().toString().trim())
                .put("pwd", password_et.getText().toString().trim())
                .buildRequestBody();
        getPresenter().login(requestBody);
    }


    @Override
    public void LoginSuccess(RegisterBean data) {
        ToastToolsHelper.show("登录成功");
        // The alias is the user id turned into a string by concatenation; 1 is passed as the
        // sequence argument.
        JPushInterface.setAlias(App.context,1,data.getData().getId()+"");
        LoginUtilsManager.newInstance().saveUserData(data);
        LoginUtilsManager.newInstance().setLogin(true);
        // The event is posted before finish, so other screens listening for it can refresh while
        // this one closes.
        EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
        finish();
    }

    @Override
    public void loginError(String e) {
        // The presenter's error text is shown as given.
        toast(e);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }
}
