/*
 * Shows a one-off result screen for a recharge or withdrawal, chosen by the integer state of a
 * PayStateBean passed in the launching Intent. beforeSetView reads the bean, styles the status
 * bar, then lets cutState set the image, headline, button label and optional error line. Both
 * clickable views only close the screen.
 */
package com.privifen.ldx.ui.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.user.bean.PayStateBean;

public class CommonStateActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.common_state_img)
    ImageView common_state_img;
    @BindView(R.id.stateContentTv)
    TextView stateContentTv;
    @BindView(R.id.common_state_tv)
    TextView common_state_tv;
    @BindView(R.id.errorTv)
    TextView errorTv;
    /**
     * Set once in beforeSetView from the "data" extra; cutState reads its state field with no null
     * check, so every launch must supply the bean.
     */
    private PayStateBean payStateBean;

    /**
     * Preferred entry point: it stores the bean under "data", the same key beforeSetView reads
     * back with getSerializableExtra.
     */
    public static void startActivity(Context context, PayStateBean payStateBean){
        context.startActivity(new Intent(context,CommonStateActivity.class).putExtra("data",payStateBean));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_state;
    }

    @Override
    protected void beforeSetView() {
        payStateBean = (PayStateBean) getIntent().getSerializableExtra("data");
        initView();
        // Must follow the extra read, because cutState switches on payStateBean.state.
        cutState();
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @OnClick(R.id.common_state_tv)
    public void common_state_tv(){
        finish();
    }

    @OnClick(R.id.ll_back)
    public void ll_back(){finish(); }

    /**
     * States 0 to 3 each set an image, a headline and a button label; only 1 and 3 also make
     * errorTv visible with a reason line. Any other value matches no branch and leaves the layout
     * as inflated. For example, state 3 shows tx_error, sets the button to its retry text and
     * reveals errorTv.
     */
    private void cutState(){
        if (payStateBean.state==0){
            common_state_img.setImageResource(R.drawable.recharge_success);
            stateContentTv.setText("充值成功");
            common_state_tv.setText("返回会员中心");
        }else if (payStateBean.state==1){
            common_state_img.setImageResource(R.drawable.recharge_error);
            stateContentTv.setText("充值失败");
            common_state_tv.setText("重新充值");
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText("充值失败，原因为您的余额不足");
        }else if (payStateBean.state==2){
            common_state_img.setImageResource(R.drawable.tx_success);
            stateContentTv.setText("审核中");
            common_state_tv.setText("返回会员中心");
        }else if (payStateBean.state==3){
            common_state_img.setImageResource(R.drawable.tx_error);
            stateContentTv.setText("提现失败");
            common_state_tv.setText("重新提现");
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText("提现失败，原因为您的余额不足");
        }
    }
}
