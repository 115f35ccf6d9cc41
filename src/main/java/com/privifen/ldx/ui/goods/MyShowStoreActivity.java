/*
 * Shows a list of MyShowStoreListBean.DataBean items in a pull-to-refresh RecyclerView, loading it
 * through MyShowStorePresenter and reacting to the presenter's success and error callbacks. Every
 * load sends an empty parameter map. A load starts on setup, on pull-down, after a successful
 * delete and when an ADDGOODSSTORESUCCESS event arrives over EventBus. An item click either
 * confirms and deletes that entry or opens a web page for its supplier, and the add button leads
 * to TakeGoodsActivity.
 */
package com.privifen.ldx.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.state.DataStateLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.ShowStoreRvAdepter;
import com.privifen.ldx.bean.MyShowStoreListBean;
import com.privifen.ldx.dialog.DeleteDialog;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.goods.constract.MyShowStoreConstract;
import com.privifen.ldx.ui.goods.presenter.MyShowStorePresenter;
import com.privifen.ldx.widge.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyShowStoreActivity extends BaseMvpActivity<MyShowStoreConstract.MyShowStoreView, MyShowStorePresenter> implements MyShowStoreConstract.MyShowStoreView {


    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ShowStoreRvAdepter showStoreRvAdepter;

    /**
     * Passes no extras, so the screen always starts with a fresh load.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyShowStoreActivity.class));
    }

    private DeleteDialog deleteDialog;


    @Override
    protected MyShowStorePresenter createPresenter() {
        return new MyShowStorePresenter();
    }

    @BindView(R.id.toorbar)
    TitleBar toorbar;

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Registered here and unregistered in onDestroy, so ADDGOODSSTORESUCCESS events reach
        // onEvent for the activity's whole life.
        EventBus.getDefault().register(this);

        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initRv();
        // The first load runs before the pull listener is attached; both call the same refresh, so
        // a pull simply repeats it.
        refresh();
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
    }

    private void refresh() {
        // The map stays empty: the request carries no paging or filter parameters, and every
        // refresh replaces the whole list.
        HashMap<String, String> map = new HashMap<>();
        getPresenter().getMyShowStoreList(map);
    }

    private void initRv() {
        showStoreRvAdepter = new ShowStoreRvAdepter(R.layout.item_show_store_layout);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(showStoreRvAdepter);
        showStoreRvAdepter.bindToRecyclerView(rvList);

        showStoreRvAdepter.setOnItemChildClickListener((adapter, view, i) -> {
            // The item is looked up by adapter position before the switch, so both cases act on
            // the tapped row's data.
            MyShowStoreListBean.DataBean dataBean = showStoreRvAdepter.getData().get(i);
            switch (view.getId()) {
                case R.id.deleteImg:
                    // Deletion waits for confirmation; the presenter also receives the dialog, and
                    // the list reloads only from deleteStoreGoodsSuccess.
                    new DeleteDialog.Builder(this).setTitle("确定删除?").setDeleteCallBack(dialog ->
                            getPresenter().deleteStoreGoods(dataBean.getStore_goods_id() + "", dialog)).build().show();
                    break;
                case R.id.imagell:
                    // The supplier id becomes a string by concatenation with an empty string.
                    CommonWebViewActivity.startActivity(this, "店铺", "" + dataBean.getSupplier_id());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void getMyShowStoreListSuccess(MyShowStoreListBean myShowStoreListBean) {
        // Stops the pull-down spinner whether or not the list is empty; the error path does the
        // same.
        smartRefresh.finishRefresh();
        // With zero items the adapter gets a fresh empty list plus an EmptyView, so rows from a
        // previous load are cleared rather than kept.
        if (myShowStoreListBean.getData().size() > 0) {
            showStoreRvAdepter.setNewData(myShowStoreListBean.getData());
        } else {
            showStoreRvAdepter.setNewData(new ArrayList<>());
            EmptyView emptyView = new EmptyView(this);
            showStoreRvAdepter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getMyShowStoreListError(String errorMsg) {
        smartRefresh.finishRefresh();
        toast(errorMsg);
    }

    @Override
    public void deleteStoreGoodsSuccess() {
        // Reloads the whole list after a delete instead of removing the row locally, so the shown
        // rows match the newly loaded data.
        refresh();
    }

    @Override
    public void deleteStoreGoodsError(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.addGoodsTv)
    public void addGoodsTv() {
        TakeGoodsActivity.startActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only ADDGOODSSTORESUCCESS triggers a reload; every other EventConfig value is ignored
        // here.
        switch (eventConfig) {
            case ADDGOODSSTORESUCCESS:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_show_store;
    }
}
