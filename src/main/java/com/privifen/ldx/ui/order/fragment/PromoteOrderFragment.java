/*
 * Shows one status's promotion orders in a paged list with pull-to-refresh. newInstance stores the
 * status, and onCreate reads it into type, which is passed both to the adapter and to each
 * request. lazyLoadData shows the loading state and sends page 1. The presenter replies through
 * getPromoteListSuccess or getPromoteListError, and both use the shared page field to replace
 * rows, append them or roll back.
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
import com.privifen.ldx.adepter.PromoteOrderRvAdepter;
import com.privifen.ldx.bean.PromoteListBean;
import com.privifen.ldx.ui.order.constract.PromoteOrderConstract;
import com.privifen.ldx.ui.order.presenter.PromoteOrderPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PromoteOrderFragment extends BaseMvpFragment<PromoteOrderConstract.PromoteOrderView, PromoteOrderPresenter> implements PromoteOrderConstract.PromoteOrderView {
    /**
     * onCreate reads "status" through getArguments(), so a fragment built without this factory has
     * no bundle to read from.
     */
    public static PromoteOrderFragment newInstance(int status) {
        PromoteOrderFragment fragment = new PromoteOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PromoteOrderPresenter createPresenter() {
        return new PromoteOrderPresenter();
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private int type;
    private PromoteOrderRvAdepter promoteOrderRvAdepter;
    /**
     * The 1-based number of the page most recently requested; the callbacks compare it with 1 to
     * tell a reload from a load-more.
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
        promoteOrderRvAdepter = new PromoteOrderRvAdepter(R.layout.item_promote_order_layout);
        // The adapter gets the type before any data arrives, so the first rows it draws already
        // have it.
        promoteOrderRvAdepter.setType(type);
        rv_list.setAdapter(promoteOrderRvAdepter);
        promoteOrderRvAdepter.bindToRecyclerView(rv_list);
        // Pull-to-refresh resets page to 1 so that the success callback replaces the rows.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refresh();
        });
        // Load-more bumps page before requesting it; the error callback steps it back.
        promoteOrderRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, rv_list);
    }

    private void refresh() {
        Map<String, String> map = new HashMap();
        map.put("type", "" + type);
        map.put("page", "" + page);
        getPresenter().getPromoteOrderList(map);
    }

    @Override
    public void lazyLoadData() {
        stateLayout.showLoadingLayout();
        refresh();
    }

    @Override
    public void getPromoteListSuccess(PromoteListBean bean) {
        try {
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            // A first page replaces the rows. Fewer than 10 rows ends paging, so 4 rows calls
            // loadMoreEnd and no page 2 is requested.
            if (page == 1) {
                if (bean.getData().getData().size() > 0) {
                    promoteOrderRvAdepter.setNewData(bean.getData().getData());
                    if (bean.getData().getData().size() < 10) {
                        promoteOrderRvAdepter.loadMoreEnd();
                    }
                } else {
                    // An empty first page clears the list and shows the empty-data layout.
                    promoteOrderRvAdepter.setNewData(new ArrayList<>());
                    promoteOrderRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                }
            } else {
                // An empty later page ends paging; otherwise its rows are appended and load-more
                // is re-armed.
                if (bean.getData().getData().size() <= 0) {
                    promoteOrderRvAdepter.loadMoreEnd();
                } else {
                    promoteOrderRvAdepter.addData(bean.getData().getData());
                    promoteOrderRvAdepter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            // An exception such as a missing nested data object is only printed, and the rows stay
            // as they were.
            e.printStackTrace();
        }

    }

    @Override
    public void getPromoteListError(String msg) {
        toast(msg);
        smartRefresh.finishRefresh();
        stateLayout.showContentLayout();
        // Only a failed load-more steps page back, so page 4 failing returns page to 3 and the
        // next load-more asks for 4 again.
        if (page > 1) {
            page--;
            promoteOrderRvAdepter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_order_fragment_layout;
    }
}
