/*
 * Shows a pull-to-refresh list of shops loaded by RequestManager.getSupplierList and opens a shop
 * page in CommonWebViewActivity when a row is tapped. beforeSetView sets up the title bar and
 * adapter, shows the loading state, requests the list and registers a refresh listener that
 * repeats the same request. A failure, a non-200 code and a good reply each stop the refresh
 * indicator and switch stateLayout to its content layout.
 */
package com.privifen.ldx.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.state.DataStateLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.MerchantListRvAdepter;
import com.privifen.ldx.bean.MerchantListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MerchantListActivity extends BaseActivity {

    @BindView(R.id.toorbar)
    TitleBar toorbar;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in initRv and filled by getList; the click handler reads rows from its data.
     */
    private MerchantListRvAdepter merchantListRvAdepter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MerchantListActivity.class);
        context.startActivity(intent);
    }

    private void initRv() {
        merchantListRvAdepter = new MerchantListRvAdepter(R.layout.item_merchant_list_rv_adepter_layout);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(merchantListRvAdepter);
        merchantListRvAdepter.bindToRecyclerView(rv_list);
        //点击
        merchantListRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            MerchantListBean.DataBean data = merchantListRvAdepter.getData().get(position);
            // The shop id is turned into text by adding an empty string and passed with a fixed
            // title.
            CommonWebViewActivity.startActivity(MerchantListActivity.this, "店铺", data.getId() + "");
        });
    }

    @Override
    protected void beforeSetView() {
        initView();
        // The adapter must exist before getList, whose callback calls setNewData on it.
        initRv();
        // The loading layout stays until a response or a failure arrives.
        stateLayout.showLoadingLayout();
        getList();
        // A pull reruns the same request with no paging, and setNewData replaces the whole list.
        smartRefresh.setOnRefreshListener(refreshLayout -> getList());
    }

    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                MerchantListActivity.this.finish();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_merchant_list;
    }

    /**
     * 获取店铺列表
     */

    private void getList() {
        // An empty map means the request carries no parameters.
        RequestManager.getSupplierList(this, new HashMap<>(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean bean = new Gson().fromJson(result.toString(), RequestBean.class);
                    // On a non-200 code the message is shown, the refresh indicator stops and the
                    // loading layout is replaced by the content layout.
                    if (bean.getCode() != 200) {
                        ToastToolsHelper.show(bean.getMsg());
                        smartRefresh.finishRefresh();
                        stateLayout.showContentLayout();
                        return;
                    }
                    smartRefresh.finishRefresh();
                    stateLayout.showContentLayout();
                    MerchantListBean merchantListBean = new Gson().fromJson(result.toString(), MerchantListBean.class);
                    // A missing data array throws here and ends in the catch, after the content
                    // layout has already been shown.
                    if (merchantListBean.getData().size() > 0) {
                        merchantListRvAdepter.setNewData(merchantListBean.getData());
                    } else {
                        // Clearing first and then setting the empty view shows the empty layout in
                        // place of old rows.
                        merchantListRvAdepter.setNewData(new ArrayList<MerchantListBean.DataBean>());
                        merchantListRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                    }
                } catch (Exception e) {
                    // Exceptions are only printed; if parsing the code fails, the loading layout
                    // and refresh indicator stay as they are.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                // The error text is shown, and the screen leaves its loading and refreshing
                // states.
                ToastToolsHelper.show(errorMsg);
                smartRefresh.finishRefresh();
                stateLayout.showContentLayout();
            }
        });
    }
}
