/*
 * Shows one status's supplier orders in a paged list with pull-to-refresh. newInstance stores the
 * status in the arguments, and onCreate copies it into type. init wires the list and its
 * listeners, and lazyLoadData shows the loading state and sends the first request. Each request
 * sends type and page through the presenter, which answers through getListSuccess or getListError.
 * Both callbacks read the shared page field to decide whether to replace the rows, append to them,
 * or roll back.
 */
package com.privifen.ldx.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.BusinessOrderRvAdepter;
import com.privifen.ldx.bean.BusinessOrderListBean;
import com.privifen.ldx.ui.order.constract.BusinessOrderConstract;
import com.privifen.ldx.ui.order.presenter.BusinessOrderPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusinessOrderFragment extends BaseMvpFragment<BusinessOrderConstract.BusinessOrderView, BusinessOrderPresenter> implements BusinessOrderConstract.BusinessOrderView {
    /**
     * The status must travel in the arguments bundle because onCreate reads it with
     * getArguments(). A fragment built without this factory has no bundle, so that read would
     * fail.
     */
    public static BusinessOrderFragment newInstance(int status) {
        BusinessOrderFragment fragment = new BusinessOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BusinessOrderPresenter createPresenter() {
        return new BusinessOrderPresenter();
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private BusinessOrderRvAdepter businessOrderRvAdepter;
    /**
     * Holds the status from the arguments, sent to the server as the "type" parameter.
     */
    private int type;
    /**
     * The 1-based number of the page most recently requested; the success and error callbacks use
     * it to tell a first load from a load-more.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("status");
    }

    @Override
    public void init(View view) {
        super.init(view);
        initRv();
    }

    private void initRv() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        businessOrderRvAdepter = new BusinessOrderRvAdepter(R.layout.item_business_layout);
        rv_list.setAdapter(businessOrderRvAdepter);
        businessOrderRvAdepter.bindToRecyclerView(rv_list);
        // Pull-to-refresh resets page to 1 so that getListSuccess replaces the rows instead of
        // appending to them.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refresh();
        });
        // Load-more bumps page before requesting it; getListError steps it back if the request
        // fails.
        businessOrderRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, rv_list);
    }

    @Override
    public void lazyLoadData() {
        stateLayout.showLoadingLayout();
        refresh();
    }

    private void refresh() {
        // Every parameter is sent as a string, so both ints are concatenated onto an empty string.
        Map<String, String> map = new HashMap();
        map.put("type", "" + type);
        map.put("page", "" + page);
        getPresenter().getSupplierOrderList(map);
    }

    @Override
    public void getListSuccess(BusinessOrderListBean bean) {
        try {
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            // A first page replaces the list. Fewer than 10 rows marks the end, so a page of 7
            // calls loadMoreEnd, and scrolling to the bottom then asks for no page 2.
            if (page == 1) {
                if (bean.getData().getData().size() > 0) {
                    businessOrderRvAdepter.setNewData(bean.getData().getData());
                    if (bean.getData().getData().size() < 10) {
                        businessOrderRvAdepter.loadMoreEnd();
                    }
                } else {
                    // An empty first page clears the old rows and shows the empty-data layout.
                    businessOrderRvAdepter.setNewData(new ArrayList<>());
                    businessOrderRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                }
            } else {
                // An empty later page ends paging; a non-empty one is appended and load-more is
                // re-armed.
                if (bean.getData().getData().size() <= 0) {
                    businessOrderRvAdepter.loadMoreEnd();
                } else {
                    businessOrderRvAdepter.addData(bean.getData().getData());
                    businessOrderRvAdepter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            // A missing nested data object throws inside the try, and it is only printed, so the
            // list is left as it was.
            e.printStackTrace();
        }

    }

    @Override
    public void getListError(String msg) {
        smartRefresh.finishRefresh();
        stateLayout.showContentLayout();
        // Only a failed load-more rolls back its page. For example, page 3 fails, page returns to
        // 2, and the next load-more asks for 3 again. A failed page 1 keeps page at 1.
        if (page > 1) {
            page--;
            businessOrderRvAdepter.loadMoreFail();
        }
        toast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_order_fragment_layout;
    }
}
