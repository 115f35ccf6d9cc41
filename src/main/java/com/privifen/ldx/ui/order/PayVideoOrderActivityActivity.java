/*
 * Lists video orders a page at a time, using an MVP presenter and a RecyclerView inside a
 * pull-to-refresh layout. refresh() sends the current page number with type "2". The presenter
 * answers through getVideoOrderListSuccess, which replaces the list for page 1 and appends for
 * later pages. Pull-to-refresh resets page to 1, and the adapter's load-more callback advances it,
 * so page always names the request in flight.
 */
package com.privifen.ldx.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.state.DataStateLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.PayVideoOrderRvAdepter;
import com.privifen.ldx.bean.VideoOrderBean;
import com.privifen.ldx.ui.order.constract.PayVideoOrderListConstract;
import com.privifen.ldx.ui.order.presenter.PayVideoOrderListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayVideoOrderActivityActivity extends BaseMvpActivity<PayVideoOrderListConstract.PayVideoOrderListView, PayVideoOrderListPresenter> implements PayVideoOrderListConstract.PayVideoOrderListView {

    @BindView(R.id.toorbar)
    TitleBar toorbar;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PayVideoOrderActivityActivity.class)
        );
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * 1-based page number shared by refresh(), the load-more listener and the success callback.
     */
    private int page = 1;

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        // The adapter must exist before refresh(), because the success callback writes into it.
        initRv();
        refresh();
    }

    private void refresh() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("type", "2");
        getPresenter().getVideoOrderList(map);
    }

    @Override
    protected PayVideoOrderListPresenter createPresenter() {
        return new PayVideoOrderListPresenter();
    }


    @Override
    public void getVideoOrderListSuccess(VideoOrderBean data) {
        try {
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            // A first page with fewer than 10 items ends paging at once. Example: 7 items are
            // shown and load-more is closed; 10 items leave it open for page 2.
            if (page == 1) {
                if (data.getData().getData().size() > 0) {
                    payVideoOrderRvAdepter.setNewData(data.getData().getData());
                    if (data.getData().getData().size() < 10) {
                        payVideoOrderRvAdepter.loadMoreEnd();
                    }
                } else {
                    // An empty first page clears old rows before the empty-state layout is shown.
                    payVideoOrderRvAdepter.setNewData(new ArrayList<>());
                    payVideoOrderRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                }
            } else {
                if (data.getData().getData().size() > 0) {
                    payVideoOrderRvAdepter.addData(data.getData().getData());
                    payVideoOrderRvAdepter.loadMoreComplete();
                } else {
                    // A later page with no items marks the end, so the list stops asking for more.
                    payVideoOrderRvAdepter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVideoOrderListError(String msg) {

    }
    private PayVideoOrderRvAdepter payVideoOrderRvAdepter;

    private void initRv() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        payVideoOrderRvAdepter = new PayVideoOrderRvAdepter(R.layout.item_pay_video_order_rv_adepter_layout);
        rv_list.setAdapter(payVideoOrderRvAdepter);
        // Binding the adapter to the list is what lets setEmptyView take a layout id and lets
        // load-more watch scrolling.
        payVideoOrderRvAdepter.bindToRecyclerView(rv_list);
        payVideoOrderRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, rv_list);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the reply replace the list instead of appending to it.
            page = 1;
            refresh();
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_video_order_activity;
    }
}
