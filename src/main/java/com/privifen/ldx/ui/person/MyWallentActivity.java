/*
 * Wallet screen with a three-column grid of recharge options that allows a single selection, plus
 * rows that open payment details and a shared state screen. The grid is filled locally with five
 * default RechargeBean items. Selection lives in each bean's select flag, and the adapter redraws
 * it.
 */
package com.privifen.ldx.ui.person;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.util.AndroidBug5497Workaround;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.PaymentDetailsActivity;
import com.privifen.ldx.ui.user.adepter.RechargeRvAdepter;
import com.privifen.ldx.ui.user.bean.PayStateBean;
import com.privifen.ldx.ui.user.bean.RechargeBean;
import com.privifen.ldx.ui.user.constract.MyWallentConstract;
import com.privifen.ldx.ui.user.presenter.MyWallentPresenter;

import java.util.Arrays;

public class MyWallentActivity extends BaseMvpActivity<MyWallentConstract.MyWallentView, MyWallentPresenter> implements MyWallentConstract.MyWallentView {

    @BindView(R.id.rv_recharge_list)
    RecyclerView rv_recharge_list;
    private RechargeRvAdepter rechargeRvAdepter;

    public static void startActivity(Context context) {

        context.startActivity(new Intent(context, MyWallentActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_wallent;
    }

   

    @Override
    protected MyWallentPresenter createPresenter() {
        return new MyWallentPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        AndroidBug5497Workaround.assistActivity(this);
        ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2).init();
        initView();
    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        // Three columns, so the five items lay out as a row of 3 and a row of 2.
        rv_recharge_list.setLayoutManager(new GridLayoutManager(this, 3));
        rechargeRvAdepter = new RechargeRvAdepter(R.layout.item_recharge_layout);
        rv_recharge_list.setAdapter(rechargeRvAdepter);

        // Five beans built with the default constructor; what they display comes from RechargeBean
        // and the adapter.
        rechargeRvAdepter.setNewData(Arrays.asList(new RechargeBean(), new RechargeBean(), new RechargeBean(), new RechargeBean(), new RechargeBean()));

        // Clearing every flag first and then setting the tapped one keeps a single selection:
        // tapping item 4 after item 1 leaves only item 4 selected. notifyDataSetChanged redraws
        // all rows because two of them changed.
        rechargeRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            RechargeBean item = rechargeRvAdepter.getData().get(position);
            for (RechargeBean rechargeBean : rechargeRvAdepter.getData()) {
                rechargeBean.setSelect(false);
            }

            item.setSelect(true);
            rechargeRvAdepter.notifyDataSetChanged();
        });
    }


    @OnClick(R.id.txReal)
    public void txReal() {

    }

    @OnClick(R.id.payDetailReal)
    public void payDetailReal() {
        PaymentDetailsActivity.startActivity(this);
    }

    /**
     * Opens the shared state screen with state 0; UserTxActivity opens it with state 2 after a
     * withdrawal.
     */
    @OnClick(R.id.recharge_tv)
    public void recharge_tv() {
        PayStateBean payStateBean = new PayStateBean();
        payStateBean.state = 0;
        CommonStateActivity.startActivity(this,payStateBean);
    }
}
