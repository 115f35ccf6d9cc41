/*
 * Shows one status's orders as a paged list with pull-to-refresh. It loads pages through the
 * presenter and renders them in the view callbacks. The fields status, page and key make up every
 * list request. refresh() sends them, and the success and error callbacks read page to choose
 * between replacing, appending or rolling back. Cancel and confirm actions go to the presenter and
 * reload from page 1 on success, as does an ORDERFRESH event. The EventBus subscription lasts from
 * init to onDestroyView.
 */
package com.privifen.ldx.ui.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.OrderListRvAdepter;
import com.privifen.ldx.bean.OrderEventBean;
import com.privifen.ldx.bean.OrderListBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.order.constract.GoodsOrderConstract;
import com.privifen.ldx.ui.order.presenter.GoodsOrderPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsOrderFragment  extends BaseMvpFragment<GoodsOrderConstract.GoodsOrderView, GoodsOrderPresenter> implements GoodsOrderConstract.GoodsOrderView {

    /**
     * The status is stored in the arguments bundle under "status" so that onCreate can read it
     * back, including when the fragment is recreated from its arguments.
     */
    public static GoodsOrderFragment newInstance(int status){
        GoodsOrderFragment orderFragment = new GoodsOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        orderFragment.setArguments(bundle);
        return  orderFragment;
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * The page number starts at 1. It is raised before each load-more, reset to 1 by every full
     * reload, and lowered again when a load-more fails.
     */
    private int page= 1;
    private int status;
    /**
     * Starts empty, so the first load sends an empty key. After doSearch sets it, every later
     * refresh and load-more keeps sending that key.
     */
    private String key = "";
    private OrderListRvAdepter orderListRvAdepter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the fragment having been built through newInstance; without setArguments,
        // getArguments() returns null and this line throws.
        status = getArguments().getInt("status");
    }

    @Override
    protected GoodsOrderPresenter createPresenter() {
        return new GoodsOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_order_fragment_layout;
    }

    @Override
    public void init(View v) {
        super.init(v);
        // Registration here is paired with unregister in onDestroyView, so events are only handled
        // while the view exists.
        EventBus.getDefault().register(this);
        initRv();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Sends type, page and key as strings; for example, status 2 on page 3 with no search gives
     * {"type":"2","page":"3","key":""}.
     */
    private void refresh(){
        Map<String,String> map = new HashMap<>();
        map.put("type",status+"");
        map.put("page",page+"");
        map.put("key",key+"");
        getPresenter().getOrderList(map);
    }
    /**
     * Resetting page to 1 makes getOrderListSuccess replace the list rather than append to it. Any
     * exception, such as stateLayout still being null, is only printed.
     */
    public void doSearch(String key){
        try {
            stateLayout.showLoadingLayout();
            this.page = 1;
            this.key = key;
            Map<String,String> map = new HashMap<>();
            map.put("type",status+"");
            map.put("page",page+"");
            map.put("key",this.key+"");
            getPresenter().getOrderList(map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initRv() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListRvAdepter = new  OrderListRvAdepter(R.layout.item_order_list_layout);
        rv_list.setAdapter(orderListRvAdepter);
        orderListRvAdepter.bindToRecyclerView(rv_list);
        // Opens the detail screen for the tapped row, passing its order_id as a string.
        orderListRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean.DataBeanX.DataBean bean = orderListRvAdepter.getData().get(position);
            GoodsOrderDetailActivity.startActivity(getActivity(),bean.getOrder_id()+"");
        });
        // Sends {"order_id": s} as a JSON body. The result arrives in canceOrderSuccess or
        // canceOrderError.
        orderListRvAdepter.setCanceOrderListener( s -> {
            RequestBody requestBody = JSONReqParams.construct()
                    .put("order_id",s)
                    .buildRequestBody();
            getPresenter().canceOrder(requestBody);
        });
        // Payment is not handled here; an OrderEventBean with the order id and type is posted for
        // any EventBus subscriber.
        orderListRvAdepter.setPayOrderListener((orderId, type) -> {
            OrderEventBean orderEventBean = new OrderEventBean();
            orderEventBean.orderId = orderId;
            orderEventBean.type = type;
            EventBus.getDefault().post(orderEventBean);
        });
        orderListRvAdepter.setConfirnOrderListener( s -> {
            RequestBody requestBody = JSONReqParams.construct()
                    .put("order_id",s)
                    .buildRequestBody();
            getPresenter().confirmOrder(requestBody);
        });
        // The page is raised before the request, so getOrderListError must lower it again if this
        // load fails.
        orderListRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        },rv_list);
        // Pull-down always restarts from page 1, which makes the success callback replace the
        // list.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refresh();
        });
    }

    @Override
    public void lazyLoadData() {
        // The loading layout shown here is replaced with the content layout in both the success
        // and error callbacks.
        stateLayout.showLoadingLayout();
        refresh();
    }

    @Override
    public void getOrderListSuccess(OrderListBean bean) {
        try {
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            // On page 1 the data replaces the list. A page of fewer than 10 rows ends paging, so 7
            // rows means no load-more is offered.
            if (page == 1){
                if (bean.getData().getData().size() > 0){
                    orderListRvAdepter.setNewData(bean.getData().getData());
                    if (bean.getData().getData().size() < 10) orderListRvAdepter.loadMoreEnd();
                }else {
                    // An empty first page clears the old rows and shows the empty-data view.
                    orderListRvAdepter.setNewData(new ArrayList<OrderListBean.DataBeanX.DataBean>());
                    orderListRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                }
            }else {
                // On later pages any non-empty result re-arms load-more, even when it has fewer
                // than 10 rows. Only an empty page ends paging.
                if (bean.getData().getData().size() > 0){
                    orderListRvAdepter.addData(bean.getData().getData());
                    orderListRvAdepter.loadMoreComplete();
                }else {
                    orderListRvAdepter.loadMoreEnd();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderListError(String msg) {
        smartRefresh.finishRefresh();
        stateLayout.showContentLayout();
        // Only a failed load-more is rolled back: if page 3 fails, page returns to 2, so the next
        // load-more asks for 3 again.
        if (page > 1){
            page--;
            orderListRvAdepter.loadMoreFail();
        }
        toast(msg);
    }

    @Override
    public void canceOrderSuccess() {
        // Reloads from the first page so the changed order shows its new state.
        page = 1;
        refresh();
    }

    @Override
    public void canceOrderError(String msg) {
        toast(msg);
    }

    @Override
    public void confirmOrderSuccess() {
        page = 1;
        refresh();
    }

    @Override
    public void confirmOrderError(String msg) {
        toast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only ORDERFRESH is acted on; other EventConfig values are ignored.
        switch (eventConfig){
            case ORDERFRESH:
                page = 1;
                refresh();
                break;
        }
    }
}
