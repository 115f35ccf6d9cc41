/*
 * Settings screen that shows the cache size, opens other screens and web pages from tapped rows,
 * and clears the cache or logs out after a confirm dialog. beforeSetView runs initView, which
 * registers the activity with the default EventBus. onDestroy unregisters it, so the two are
 * paired over the activity's life. Logging out posts LOGINOUTSUCCESS on that bus, and onEvent
 * finishes any registered instance of this screen that receives it.
 */
package com.privifen.ldx.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.FileCacheUtils;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.AboutUsActivity;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.SystemPermissionSetActivity;
import com.privifen.ldx.ui.person.AddressManagerListActivity;
import com.privifen.ldx.ui.user.widge.LoginOutDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简述 ：设置
 */
public class PersonSettingActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.memorySizeTv)
    TextView memorySizeTv;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonSettingActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void beforeSetView() {
        // Runs before the content view is set up by the base class, and it also does the one-time
        // EventBus registration, so it must be called only once per instance.
        initView();
    }

    private void initView() {
        // Pairs with the unregister in onDestroy; EventBus throws if the same object is registered
        // twice.
        EventBus.getDefault().register(this);
        // Asks for dark status-bar text; 0.2 is the status-bar alpha ImmersionBar uses on devices
        // that cannot switch the text colour.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        title_text.setText("设置");
        // Any exception from measuring the cache is printed, and the label then keeps whatever
        // text the layout gives it.
        try {
            memorySizeTv.setText(FileCacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.personRela)
    public void personRela() {
        AccountsSecurityActivity.startActivity(this);
    }

    @OnClick(R.id.messageRela)
    public void messageRela() {
        MessageNotifyActivity.startActivity(this);
    }

    @OnClick(R.id.protocalRela)
    public void protocalRela() {
        CommonWebViewActivity.startActivity(this, "用户协议", "https://m.app.example/user_agreement.html", "");
    }

    @OnClick(R.id.firstRela)
    public void firstRela() {
        CommonWebViewActivity.startActivity(this, "隐私协议", "https://m.app.example/privacy_policy.html", "");
    }

    @OnClick(R.id.aboutUsRela)
    public void aboutUsRela() {
        AboutUsActivity.startActivity(this);
    }

    @OnClick(R.id.deleteRela)
    public void deleteRela() {
        LoginOutDialog.Builder builder = new LoginOutDialog.Builder(this);
        builder.setTitle("确定删除?");
        builder.setLoginOutCallBack(dialog -> {
            FileCacheUtils.clearAllCache(this);
            // Shows a fixed 0MB instead of measuring the cache again after clearing it.
            memorySizeTv.setText("0MB");
            dialog.dismiss();
        }).show();
    }

    @OnClick(R.id.permissionRela)
    public void permissionRela() {
        SystemPermissionSetActivity.startActivity(this);
    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    @OnClick(R.id.loginOutRela)
    public void loginOutRela() {
        LoginOutDialog.Builder loginOutDialog = new LoginOutDialog.Builder(this);
        loginOutDialog.setLoginOutCallBack(dialog -> {
            // The session is cleared first, then the main screen is started, and only then is the
            // event sent so that other open screens can react to a state that is already logged
            // out.
            LoginUtilsManager.newInstance().loginOut();
            LoginUtilsManager.newInstance().startMainAct();
            // Subscribers on the default bus receive this, including any other registered instance
            // of this screen, which closes in onEvent.
            EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);
            dialog.dismiss();
            finish();
        }).show();
    }

    @OnClick(R.id.addressRela)
    public void addressRela() {
        AddressManagerListActivity.startActivity(this);
    }

    //EventBus订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only LOGINOUTSUCCESS is handled; every other EventConfig value posted on the bus is
        // ignored here.
        if (eventConfig == EventConfig.LOGINOUTSUCCESS) {
            finish();
        }
    }
}
