package com.privifen.ldx.ui.order.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.CouponRvAdepter;
import com.privifen.ldx.bean.CouponListBean;

import java.util.ArrayList;

public class UserCouponFragment extends BaseFragment {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private CouponRvAdepter couponRvAdepter;
    /** The last reply, kept for init when it comes before the page exists. */
    private CouponListBean bean;

    /**
     * Arguments travel in a Bundle so they survive when the framework recreates the fragment.
     */
    public static UserCouponFragment newInstance(int status) {
        UserCouponFragment fragment = new UserCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_coupon_fragment_layout;
    }

    /**
     * Shows the used coupons, or keeps them for init if it has not created the adapter yet. An
     * empty list clears the old rows and shows the empty-state layout.
     */
    public void setData(CouponListBean bean){
        this.bean = bean;
        if (couponRvAdepter == null) {
            return;
        }
        if (bean.getData().getUsed().size()>0){
            couponRvAdepter.setNewData(bean.getData().getUsed());
        }else {
            couponRvAdepter.setNewData(new ArrayList<>());
            couponRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }
    }

    @Override
    public void init(View view) {
        initRv();
        if (bean != null) {
            setData(bean);
        }
    }

    /**
     * These rows get no click listener, so the list is display only.
     */
    private void initRv(){
        couponRvAdepter = new CouponRvAdepter(R.layout.item_coupon_layout);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(couponRvAdepter);
        couponRvAdepter.bindToRecyclerView(rv_list);
    }
}
