/*
 * Lists the user's shipping addresses page by page and opens the address form for adding or
 * editing. page is the shared cursor. Pull-to-refresh and the EventBus ADDADDRESSSUCCESS event
 * reset it to 1, load-more increments it, and refresh sends it to the presenter.
 * getAddressListSuccess reads page again to decide whether to replace or append rows. The activity
 * registers with EventBus in beforeSetView and unregisters in onDestroy.
 */
package com.privifen.ldx.ui.person;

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
import com.privifen.ldx.adepter.AddressNewRvAdepter;
import com.privifen.ldx.bean.AddressListBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.user.constract.AddressManagerConstract;
import com.privifen.ldx.ui.user.presenter.AddressManagerPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @说明 收货地址的列表展示
 */
public class AddressManagerListActivity extends BaseMvpActivity<AddressManagerConstract.AddressManagerView, AddressManagerPresenter> implements AddressManagerConstract.AddressManagerView {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.toorbar)
    TitleBar toolbar;

    /**
     * One-based page number. It is changed before each refresh call and read again when the
     * response arrives.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_address_manager_list;
    }

    @Override
    protected AddressManagerPresenter createPresenter() {
        return new AddressManagerPresenter();
    }

    private AddressNewRvAdepter addressRvAdepter;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AddressManagerListActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Paired with the unregister in onDestroy. Without that call, the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        initRv();
        // The first load uses page 1.
        refresh();
    }

    private void initRv() {
        addressRvAdepter = new AddressNewRvAdepter(R.layout.item_address_layout_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(addressRvAdepter);
        addressRvAdepter.bindToRecyclerView(rv_list);

        // Increments before fetching, so the request asks for the next page. After page 1, the
        // next scroll to the end requests page 2.
        addressRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, rv_list);

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refresh();
        });

        // A click on any child view of a row opens the form in edit mode with that row's data.
        addressRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            AddAdreessActivity.startActivity(AddressManagerListActivity.this, addressRvAdepter.getData().get(position));
        });


    }

    /**
     * Sends only the page number. The reply comes back through getAddressListSuccess or
     * getAddressListError.
     */
    private void refresh() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        getPresenter().getAddressList(map);
    }

    @OnClick(R.id.add_address_tv)
    public void add_address_tv() {
        AddAdreessActivity.startActivity(AddressManagerListActivity.this);
    }

    @Override
    public void getAddressListSuccess(AddressListBean data) {
        try {
            // Stops the pull-to-refresh indicator for the first page and for later pages alike.
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            if (page == 1) {
                if (data.getData().getRows().size() > 0) {
                    addressRvAdepter.setNewData(data.getData().getRows());
                    // Fewer than 10 rows on the first page means there is no later page, so
                    // load-more ends. For example, 7 rows stop it, while 10 rows leave it on for
                    // page 2.
                    if (data.getData().getRows().size() < 10) {
                        addressRvAdepter.loadMoreEnd();
                    }
                } else {
                    // Clears old rows before showing the empty-state layout, for example after the
                    // last address has been deleted.
                    addressRvAdepter.setNewData(new ArrayList<>());
                    addressRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                }
            } else {
                // An empty later page ends paging. A non-empty one is appended, and the footer is
                // reset to wait for the next scroll.
                if (data.getData().getRows().size() <= 0) {
                    addressRvAdepter.loadMoreEnd();
                } else {
                    addressRvAdepter.addData(data.getData().getRows());
                    addressRvAdepter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the response, such as a null data object, is only
            // printed, and the list is left without further updates.
            e.printStackTrace();
        }
    }

    @Override
    public void getAddressListError(String msg) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        // Both adding and deleting post this event. Reloading from page 1 replaces the whole list.
        if (event == EventConfig.ADDADDRESSSUCCESS) {
            page = 1;
            refresh();
        }
    }
}
