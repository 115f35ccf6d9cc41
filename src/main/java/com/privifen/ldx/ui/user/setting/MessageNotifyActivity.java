/*
 * Shows four notification switches and saves each change as soon as it is made. On setup the
 * activity wires the switch listeners, then asks the presenter for user info, whose notice_set
 * values set the switches: a value of 1 means off, any other value means on. Each listener stores
 * which setting changed in type and its new state in markIndex. updateNotify then turns that pair
 * into a one-key JSON body for updateUserInfo.
 */
package com.privifen.ldx.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.UserInfoBean;
import com.privifen.ldx.ui.user.constract.MessageNotifyConstract;
import com.privifen.ldx.ui.user.presenter.MessageNotifyPresenter;
import com.suke.widget.SwitchButton;

public class MessageNotifyActivity extends BaseMvpActivity<MessageNotifyConstract.MessageNotifyView, MessageNotifyPresenter> implements MessageNotifyConstract.MessageNotifyView {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.zan_button)
    SwitchButton zan_button;
    @BindView(R.id.comment_button)
    SwitchButton comment_button;
    @BindView(R.id.collect_button)
    SwitchButton collect_button;
    @BindView(R.id.logistic_message_button)
    SwitchButton logistic_message_button;

    /**
     * The listeners and updateNotify share these two fields. Every listener sets both before
     * calling updateNotify, so a listener never sends the -1 defaults.
     */
    private int markIndex = -1;  //关闭 1，开启 2
    private int type = -1;  //点赞 1，评论 2，收藏 3，物流 4

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MessageNotifyActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected MessageNotifyPresenter createPresenter() {
        return new MessageNotifyPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        title_text.setText("消息通知");
        click();
        getPresenter().getUserInfo();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_notify;
    }

    @OnClick(R.id.ll_back)
    public void ll_back(){
        finish();
    }


    private void click(){
        // Checked maps to 2 and unchecked to 1; for example, turning the like switch off sends
        // notice_up_set = 1.
        zan_button.setOnCheckedChangeListener((view, isChecked) -> {    //点赞
            type = 1;
            if(isChecked){  //开启
                markIndex = 2;
            }else{          //关闭
                markIndex = 1;
            }
            updateNotify();
        });

        comment_button.setOnCheckedChangeListener((view, isChecked) -> {  //评论
            type = 2;
            if(isChecked){
                markIndex = 2;
            }else{
                markIndex = 1;
            }
            updateNotify();
        });

        collect_button.setOnCheckedChangeListener((view, isChecked) -> { //收藏
            type = 3;
            if(isChecked){
                markIndex = 2;
            }else{
                markIndex = 1;
            }
            updateNotify();
        });

        logistic_message_button.setOnCheckedChangeListener((view, isChecked) -> { //物流
            type = 4;
            if(isChecked){
                markIndex = 2;
            }else{
                markIndex = 1;
            }
            updateNotify();
        });
    }

    //请求成功
    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // The notice_set getters drive the switches in this order: comment, follow, logistics, up.
        // The getFollow value sets collect_button.
        if (userInfoBean.getData().getNotice_set().getComment() == 1){    //关闭
            comment_button.setChecked(false);
        }else{
            comment_button.setChecked(true);
        }

        if (userInfoBean.getData().getNotice_set().getFollow() == 1){
            collect_button.setChecked(false);
        }else{
            collect_button.setChecked(true);
        }

        if (userInfoBean.getData().getNotice_set().getLogistics() == 1){
            logistic_message_button.setChecked(false);
        }else{
            logistic_message_button.setChecked(true);
        }

        if (userInfoBean.getData().getNotice_set().getUp() == 1){
            zan_button.setChecked(false);
        }else{
            zan_button.setChecked(true);
        }
    }

    //请求失败
    @Override
    public void getUserInfoError(String error) {
    }


    private void updateNotify(){
        JSONReqParams params = JSONReqParams.construct();

        // type picks the single key that is sent; for example, type 2 with markIndex 2 gives
        // notice_comment_set = 2.
        if (type == 1){
            params.put("notice_up_set",markIndex);
        }else if(type == 2){
            params.put("notice_comment_set",markIndex);
        }else if (type == 3){
            params.put("notice_follow_set",markIndex);
        }else if (type == 4){
            params.put("notice_follow_logistics",markIndex);
        }

        // Each switch change is its own request. Success and error replies reach the empty
        // callbacks below, so the switch keeps the user's choice in either case.
        getPresenter().updateUserInfo(params.buildRequestBody());
    }



    @Override
    public void updateUserInfoSuccess() {
        
    }

    @Override
    public void updateUserInfoError(String error) {

    }
}
