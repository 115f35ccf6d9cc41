/*
 * Withdrawal screen driven by a TxBean passed as the "user" extra. It shows the balance and the
 * fee percentage, shows the WeChat name when one is set, and checks the typed amount against the
 * balance. A withdrawal runs as a chain through the presenter: the WeChat profile from UMShareAPI,
 * then updateUserInfo, then goUserTx with the amount; txSuccess opens the state screen with state
 * 2 and closes this one. The header title and the right-hand link to the withdrawal record list
 * are set up in code.
 */
package com.privifen.ldx.ui.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.TxBean;
import com.privifen.ldx.tool.NumberCompareUtil;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.TxRecoedListActivity;
import com.privifen.ldx.ui.user.bean.PayStateBean;
import com.privifen.ldx.ui.user.constract.UserTxConstract;
import com.privifen.ldx.ui.user.presenter.UserTxPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 用户提现
 */

public class UserTxActivity extends BaseMvpActivity<UserTxConstract.UserTxView, UserTxPresenter> implements UserTxConstract.UserTxView {

    @BindView(R.id.accountMoneyTv)
    TextView accountMoneyTv;
    @BindView(R.id.editInputMoney)
    EditText editInputMoney;
    @BindView(R.id.weixinTv)
    TextView weixinTv;
    @BindView(R.id.service_fee_tv)
    TextView service_fee_tv;

    /**
     * Set from the intent in beforeSetView and read by every later step; money, fee, wxName and
     * wxId come from it.
     */
    private TxBean txBean;

    /**
     * The bean travels as a Serializable extra under "user", the same key beforeSetView reads
     * back.
     */
    public static void startActivity(Context context, TxBean txBean) {
        context.startActivity(new Intent(context, UserTxActivity.class).putExtra("user", txBean));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_tx;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2).init();
        // Precondition: the activity was started through startActivity with a bean, and fee holds
        // numeric text; otherwise parseDouble below throws NumberFormatException.
        txBean = (TxBean) getIntent().getSerializableExtra("user");
        String str = "账户余额: ¥ " + txBean.money;
        accountMoneyTv.setText(str);
        // fee is a fraction, e.g. "0.01" gives "手续费:1%".
        service_fee_tv.setText("手续费:"+BigDecimal.valueOf(Double.parseDouble(txBean.fee)).movePointRight(2).toPlainString()+"%");
        initView();

        // The amount watcher is attached only after txBean is loaded, because it compares against
        // txBean.money.
        jussageMoney();
        // With an empty or null wxName, the layout's own text stays.
        if (!TextUtils.isEmpty(txBean.wxName)) {
            weixinTv.setText(txBean.wxName);
        }
    }

    @Override
    protected UserTxPresenter createPresenter() {
        return new UserTxPresenter();
    }

    /**
     * Sets the title and the right-hand record link on header views found by id, and makes that
     * link visible so its click handler can be reached.
     */
    private void initView() {
        ((TextView) findViewById(R.id.title_text)).setText("提现");
        ((TextView) findViewById(R.id.tvRight)).setTextColor(Color.parseColor("#FF3263FF"));
        ((TextView) findViewById(R.id.tvRight)).setText("提现记录");

        findViewById(R.id.ll_raight_text).setVisibility(View.VISIBLE);


    }

    @OnClick(R.id.ll_raight_text)
    public void ll_raight_text() {
        TxRecoedListActivity.startActivity(this);
    }


    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    /**
     * 提现到微信
     */
    @OnClick(R.id.withdraw_to_wx_tv)
    public void withdraw_to_wx_tv() {

        // Only emptiness is checked here. The amount is read again in updateUserInfoSuccess, so
        // edits made during authorisation change the amount that is sent.
        String inputMoney = editInputMoney.getText().toString().trim();

        if (TextUtils.isEmpty(inputMoney)) {
            ToastToolsHelper.show("请输入提现的金额");
            return;
        }

        // Withdrawal chain: WeChat authorisation, then updateUserInfo, then on success goUserTx.
        // onError shows a message and onCancel does nothing, so the chain just stops.
        getWxUserInfo();

    }

    /**
     * Asks WeChat, through UMShareAPI, for the user's profile; the result arrives in onComplete as
     * a string map.
     */
    private void getWxUserInfo() {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(UserTxActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A key missing from the returned map yields null here.
                String openid = map.get("openid");
                String nickName = map.get("name");
                String headerimage = map.get("profile_image_url");
                String unionId = map.get("unionid");
                JSONReqParams jsonReqParams = JSONReqParams.construct();

                // openid and name are sent only when the bean has no wxId yet; headimg and unionid
                // are sent every time.
                if (TextUtils.isEmpty(txBean.wxId)) {
                    jsonReqParams.put("wx_openid", openid);
                    jsonReqParams.put("wx_name", nickName);
                }
                jsonReqParams.put("headimg", headerimage);
                jsonReqParams.put("wx_unionid", unionId);
                // The presenter continues the chain by calling updateUserInfoSuccess.
                getPresenter().updateUserInfo(jsonReqParams.buildRequestBody());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastToolsHelper.show("微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Reads the amount at this moment and sends it as "money"; the presenter reports back through
     * txSuccess or txError.
     */
    @Override
    public void updateUserInfoSuccess() {
        JSONReqParams jsonReqParams = JSONReqParams.construct();
        jsonReqParams.put("money", editInputMoney.getText().toString().trim());
        RequestBody requestBody = jsonReqParams.buildRequestBody();
        getPresenter().goUserTx(requestBody);
    }

    @Override
    public void updateUserInfoError(String error) {

    }

    /**
     * State 2 for the shared state screen; finish() removes this screen so back does not return to
     * the form.
     */
    @Override
    public void txSuccess() {
        PayStateBean payStateBean = new PayStateBean();
        payStateBean.state = 2;
        CommonStateActivity.startActivity(this, payStateBean);
        finish();
    }

    @Override
    public void txError() {

    }

    /**
     * Adds a watcher that, while the field has text, compares it with txBean.money through
     * NumberCompareUtil.
     */
    private void jussageMoney() {
        editInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    String inpuMoneyStr = charSequence.toString();
                    int flag = NumberCompareUtil.compareTo(inpuMoneyStr, txBean.money);
                    // When compareTo returns 2, a toast is shown and the field is replaced with
                    // the full balance text; setText runs this watcher again with that new text.
                    if (flag == 2) {
                        toast("提现的金额不能高于账户余额");
                         editInputMoney.setText(txBean.money);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
