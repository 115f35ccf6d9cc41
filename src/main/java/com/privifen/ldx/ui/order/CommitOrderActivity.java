/*
 * Submits an order. The ReleaseVideoSuccessBean arrives through the "data" extra, a RecyclerView
 * list is shown, and the commit button sends the bean's order id with type "1" to
 * CommitOrderPresenter.goOrderPay. The view-contract callbacks end the flow: commitError shows the
 * message, while commitSuccess posts EventConfig.RELEASEVIDEOSUCCESS on EventBus and closes the
 * screen.
 */
package com.privifen.ldx.ui.order;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.SureOrderRvAdepter;
import com.privifen.ldx.bean.ReleaseVideoSuccessBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.order.constract.CommitOrderConstract;
import com.privifen.ldx.ui.order.presenter.CommitOrderPresenter;
import com.privifen.ldx.ui.person.AddressManagerListActivity;

import java.util.Arrays;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements its own view contract, so the presenter made in createPresenter can report back
 * through commitError and commitSuccess.
 */
public class CommitOrderActivity extends BaseMvpActivity<CommitOrderConstract.CommitOrderView, CommitOrderPresenter> implements CommitOrderConstract.CommitOrderView {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private ReleaseVideoSuccessBean releaseVideoSuccessBean;
    private SureOrderRvAdepter sureOrderRvAdepter;

    /**
     * 提交订单
     *
     * @param context
     * @param releaseVideoSuccessBean
     */
    public static void startActivity(Context context, ReleaseVideoSuccessBean releaseVideoSuccessBean) {
        // The bean travels as a Serializable extra under the key "data", which beforeSetView reads
        // back.
        context.startActivity(new Intent(context, CommitOrderActivity.class).putExtra("data",releaseVideoSuccessBean));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // When the extra is absent the field stays null, and commitOrderTv then refuses to submit
        // and shows a toast instead.
        if (getIntent().getSerializableExtra("data")!=null){
            releaseVideoSuccessBean= (ReleaseVideoSuccessBean) getIntent().getSerializableExtra("data");
        }

        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        initView();
    }


    @Override
    protected CommitOrderPresenter createPresenter() {
        return new CommitOrderPresenter();
    }

    private void initView() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        sureOrderRvAdepter = new SureOrderRvAdepter(R.layout.item_sure_order_layout);
        rv_list.setAdapter(sureOrderRvAdepter);
        sureOrderRvAdepter.setNewData(Arrays.asList("","")); //todo 填假数据
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.commitOrderTv)
    public void commitOrderTv() {
        if (releaseVideoSuccessBean == null){
            toast("暂不可操作");
            return;
        }
        // The order id is turned into a string by concatenation, so an id of 42 is sent as "42".
        RequestBody body = JSONReqParams.construct()
                .put("order_id", releaseVideoSuccessBean.getData().getOrder_id() + "") //订单id
                .put("type", "1")
                .buildRequestBody();
        getPresenter().goOrderPay(body);
    }

    @Override
    public void commitError(String msg) {
        toast(msg);
    }

    @Override
    public void commitSuccess() {
        // The constant is posted on the default EventBus before the screen closes, so any
        // subscriber learns that the order went through.
        EventBus.getDefault().post(EventConfig.RELEASEVIDEOSUCCESS);
        finish();
    }

    /**
     * The two address rows share one action: both open AddressManagerListActivity.
     */
    @OnClick(R.id.addressRela)
    public void addressRela() {
        // 选择地址
        AddressManagerListActivity.startActivity(this);
    }

    @OnClick(R.id.addAddressRela)
    public void addAddressRela() {
        // 添加地址
        AddressManagerListActivity.startActivity(this);
    }
}
