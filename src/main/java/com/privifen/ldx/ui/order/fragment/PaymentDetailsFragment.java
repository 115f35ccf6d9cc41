/*
 * Shows payment detail rows in a linear list inside a refresh layout and a state layout.
 * newInstance stores the status in the arguments. init builds the adapter and fills it with a
 * fixed four-element list, so four rows show without any presenter request.
 */
package com.privifen.ldx.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.PaymentDetailsRvAdepter;
import com.privifen.ldx.ui.order.constract.PaymentDetailsConstract;
import com.privifen.ldx.ui.order.presenter.PaymentDetailsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;

public class PaymentDetailsFragment extends BaseMvpFragment<PaymentDetailsConstract.PaymentDetailsView, PaymentDetailsPresenter> implements PaymentDetailsConstract.PaymentDetailsView {
    /**
     * Puts the status into the arguments bundle under "status".
     */
    public static PaymentDetailsFragment newInstance(int status) {
        PaymentDetailsFragment fragment = new PaymentDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PaymentDetailsPresenter createPresenter() {
        return new PaymentDetailsPresenter();
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private PaymentDetailsRvAdepter paymentDetailsRvAdepter;

    @Override
    public int getLayoutId() {
        return R.layout.pay_detail_fragment_layout;
    }

    @Override
    public void init(View view) {
        super.init(view);
        initRv();
    }

    private void initRv() {
        // A vertical LinearLayoutManager must be set before the list can lay out any rows.
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentDetailsRvAdepter = new PaymentDetailsRvAdepter(R.layout.payment_details_rv_adepter_layout);
        rv_list.setAdapter(paymentDetailsRvAdepter);
        // Data is set before bindToRecyclerView. Arrays.asList gives a fixed-size list, so adding
        // rows to or removing rows from this adapter data would throw
        // UnsupportedOperationException.
        paymentDetailsRvAdepter.setNewData(Arrays.asList("", "", "", ""));
        paymentDetailsRvAdepter.bindToRecyclerView(rv_list);
    }

    @Override
    public void lazyLoadData() {

    }
}
