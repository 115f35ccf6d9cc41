/*
 * Shows the not-yet-used coupons from a coupon list reply in a RecyclerView. The host hands the
 * reply over through setData, which may run before or after init; the bean field bridges the two,
 * so the list appears either way. Tapping any coupon posts EventConfig.CUTSHOP on the default
 * EventBus and finishes the host, which must be a CouponListActivity.
 */
package com.privifen.ldx.ui.order.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.CouponNoUseRvAdepter;
import com.privifen.ldx.bean.CouponListBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.order.CouponListActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DontUseCouponFragment extends BaseFragment {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private CouponNoUseRvAdepter couponRvAdepter;
    /** The last reply, kept for init when it comes before the page exists. */
    private CouponListBean bean;

    /**
     * Puts status into the arguments under the key "status"; no code in this class reads it back.
     */
    public static DontUseCouponFragment newInstance(int status) {
        DontUseCouponFragment fragment = new DontUseCouponFragment();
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
     * Builds the adapter first so that the replayed setData call passes its null check and shows a
     * reply that came early.
     */
    @Override
    public void init(View view) {
        initRv();
        if (bean != null) {
            setData(bean);
        }
    }

    /**
     * Shows the not-yet-used coupons, or keeps them for init if it has not made the adapter yet.
     * An empty list clears the old rows and shows the empty-state layout instead.
     */
    public void setData(CouponListBean bean){
        this.bean = bean;
        if (couponRvAdepter == null) {
            return;
        }
        // Expects the reply to carry non-null data and a non-null not-used list, since neither is
        // checked before size() is called.
        if (bean.getData().getNot().size()>0){
            couponRvAdepter.setNewData(bean.getData().getNot());
        }else {
            couponRvAdepter.setNewData(new ArrayList<>());
            couponRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }
    }

    /**
     * bindToRecyclerView ties the adapter to rv_list, which setEmptyView with a layout id in
     * setData relies on to inflate the empty view.
     */
    private void initRv(){
        couponRvAdepter = new CouponNoUseRvAdepter(R.layout.item_coupon_layout);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(couponRvAdepter);
        couponRvAdepter.bindToRecyclerView(rv_list);
        // The tap ignores which row was hit: it only posts CUTSHOP and closes the host, and the
        // cast throws if the host is another activity.
        couponRvAdepter.setOnItemClickListener((adapter, view, i) -> {
            EventBus.getDefault().post(EventConfig.CUTSHOP);
            ((CouponListActivity)getActivity()).finish();
        });
    }

}
