/*
 * Shows the signed-in user's avatar, name and phone, and sends each settings row to the screen or
 * dialog that changes it. On setup the activity registers with EventBus and asks the presenter for
 * user info; getUserInfoSuccess fills the views and caches wxName and phone. Changing the avatar
 * runs as a chain: the picked file is uploaded, the returned URL is shown and saved as headimg,
 * and the save's success posts MODIFYUSERINFOSUCCESS. That event reaches this activity's own
 * onEvent, which reloads user info. Logging out clears the login, opens the main screen and
 * broadcasts LOGINOUTSUCCESS.
 */
package com.privifen.ldx.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.request.MIMEConstant;
import com.common.baselibrary.rxjava2.utils.FileReqParams;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.bean.UserInfoBean;
import com.privifen.ldx.dialog.LoadingUploadDialog;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.choicephoto.ChoicePhotoHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.release.widge.updatePhoneDialog;
import com.privifen.ldx.ui.user.constract.AccountsSecurityConstract;
import com.privifen.ldx.ui.user.presenter.AccountsSecurityPresenter;
import com.privifen.ldx.ui.user.widge.LoginOutDialog;
import com.privifen.ldx.widge.album.App;
import com.ys.commontools.tools.CircleImageView;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountsSecurityActivity extends BaseMvpActivity<AccountsSecurityConstract.AccountsSecurityView, AccountsSecurityPresenter> implements AccountsSecurityConstract.AccountsSecurityView {


    @BindView(R.id.userHeadImage)
    CircleImageView userHeadImage;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userPhoneTv)
    TextView userPhoneTv;
    /**
     * Created on the first upload and reused afterwards; it stays null until then, which is why
     * the dismiss calls check for null.
     */
    private LoadingUploadDialog loadingUploadDialog;
    /**
     * Both are set only by getUserInfoSuccess and stay null until the first user-info reply
     * arrives; updateWXRela passes them on as they are.
     */
    private String wxName;
    private String phone;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AccountsSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // The unregister call in onDestroy matches this registration; without registering, the
        // events that trigger a user-info reload would never arrive here.
        EventBus.getDefault().register(this);
        initView();
        getPresenter().getUserInfo();
    }

    private void initView(){
        TextView title_text = findViewById(R.id.title_text);
        title_text.setText("账户与安全");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_accounts_security;
    }

    @Override
    protected AccountsSecurityPresenter createPresenter() {
        return new AccountsSecurityPresenter();
    }

    private void showUploadDialog() {
        if (loadingUploadDialog == null) {
            loadingUploadDialog = new LoadingUploadDialog.Builder(AccountsSecurityActivity.this)
                    .build();
        }
        loadingUploadDialog.show();
    }



    //头像上传
    @OnClick(R.id.updateHeadRela)
    public void updateHeadRela() {

        new ChoicePhotoHelper.Builder(AccountsSecurityActivity.this)
                .setOnFileCallListener(file -> {
                    // The progress dialog opens before the upload starts; either uploadSuccess or
                    // uploadError dismisses it.
                    showUploadDialog();

                    RequestBody fileBody = FileReqParams.create(file, MIMEConstant.Image.mime);
                    getPresenter().uploadImg(fileBody);

                })
                .build();
    }

    @OnClick(R.id.ll_back)
    public void ll_back(){
        finish();
    }

    @OnClick(R.id.updateUserNameRela)
    public void updateUserNameRela() {
        // The displayed name, trimmed, is handed to the nickname screen as its starting value.
        UserModifyNickNameActivity.startActivity(AccountsSecurityActivity.this,userNameTv.getText().toString().trim());
    }

    @OnClick(R.id.phoneBindRela)
    public void phoneBindRela() {
        // Confirming the dialog closes it and then opens the phone-change screen; this screen
        // refreshes when MODIFYUSERPHONESUCCESS arrives in onEvent.
        new updatePhoneDialog.Builder(this)
                .setUpdateCallBack(Dialog -> {
                    Dialog.dismiss();
                    UserUpdateMobilePhoneActivity.startActivity(AccountsSecurityActivity.this);
                }).show();
    }

    @OnClick(R.id.updatePasswordRela)
    public void updatePasswordRela() {
        UserModifyTxActivity.startActivity(AccountsSecurityActivity.this);
    }

    @OnClick(R.id.updateLoginPasswordRela)
    public void updateLoginPasswordRela() {
        UserModifyPasswordActivity.startActivity(AccountsSecurityActivity.this);
    }

    @OnClick(R.id.updateWXRela)
    public void updateWXRela() {
        UserUpdateWxActivity.startActivity(AccountsSecurityActivity.this,wxName,phone);
    }

    @OnClick(R.id.loginoutRela)
    public void loginoutRela() {
        new LoginOutDialog.Builder(this)
                .setTitle("确定注销?")
                .setLoginOutCallBack(Dialog -> {
                    // The dialog instance is handed to the presenter together with the logout
                    // request.
                    getPresenter().logout(Dialog);
                })
                .build().show();
    }


    //获取用户信息成功
    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        ImageUtil.loadImageMemory(App.context,userInfoBean.getData().getHeadimg(),userHeadImage);
        userNameTv.setText(userInfoBean.getData().getName());
        userPhoneTv.setText(userInfoBean.getData().getMobile());
        // The cached phone and the displayed phone both come from the same getMobile value.
        wxName = userInfoBean.getData().getWx_name();
        phone = userInfoBean.getData().getMobile();
    }

    //获取用户信息失败
    @Override
    public void getUserInfoError(String error) {

    }

    //图片上传成功
    @Override
    public void uploadSuccess(UploadPicBean uploadPicBean) {
        if (loadingUploadDialog !=null){
            loadingUploadDialog.dismiss();
        }
        // The new avatar is shown from the uploaded URL right away, before the profile update
        // below has been confirmed.
        Glide.with(AccountsSecurityActivity.this)
                .load(uploadPicBean.getData().getUrl())
                .into(userHeadImage);
        // The JSON body holds only headimg, so the update request carries just the new avatar URL.
        RequestBody body = JSONReqParams.construct()
                .put("headimg" , uploadPicBean.getData().getUrl())
                .buildRequestBody();
        getPresenter().updateUserInfo(body);
    }

    //图片上传失败
    @Override
    public void uploadError(String error) {
        if (loadingUploadDialog !=null){
            loadingUploadDialog.dismiss();
        }
    }

    //修改用户信息成功
    @Override
    public void updateUserInfoSuccess() {
        // Besides any other registered subscriber, this post reaches this activity's own onEvent,
        // which reloads user info.
        EventBus.getDefault().post(EventConfig.MODIFYUSERINFOSUCCESS);
    }

    //修改用户信息失败
    @Override
    public void updateUserInfoError(String error) {

    }

    //注销成功
    @Override
    public void logoutSuccess() {
        // The stored login is cleared before the main screen opens; then subscribers are notified
        // and this screen closes.
        LoginUtilsManager.newInstance().loginOut();
        LoginUtilsManager.newInstance().startMainAct();
        EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);
        finish();
    }

    //注销失败
    @Override
    public void logoutError(String error) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any event from being delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread. A phone change and a profile change both
     * lead to the same reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        if (event == EventConfig.MODIFYUSERPHONESUCCESS) {
            getPresenter().getUserInfo();
        }
        if (event == EventConfig.MODIFYUSERINFOSUCCESS) {
            getPresenter().getUserInfo();
        }
    }


}
