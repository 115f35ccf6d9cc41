/*
 * Shows a paged list of withdrawal records, fetched page by page with
 * RequestManager.getWithdrawList. Pull-to-refresh resets the page to 1, and the adapter's
 * load-more listener moves to the next page. Both then call getList, which replaces the list for
 * page 1 and appends rows for later pages. The shared page counter is rolled back by onLoadFailed
 * when a later page fails, so a retry asks for the same page again.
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
import com.privifen.ldx.adepter.TxRecoedListRvAdepter;
import com.privifen.ldx.bean.TxRecordListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class TxRecoedListActivity extends BaseActivity {
    @BindView(R.id.toorbar)
    TitleBar toorbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    private TxRecoedListRvAdepter txRecoedListRvAdepter;
    /**
     * One-based page number sent to the server; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,TxRecoedListActivity.class));
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        initView();
        // The loading layout stays until the request finishes.
        stateLayout.showLoadingLayout();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // The first request runs with page 1, and its result or failure hides the loading layout.
        getList();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        initRv();
    }

    private void initRv() {
        txRecoedListRvAdepter = new TxRecoedListRvAdepter(R.layout.item_tx_record_layout);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(txRecoedListRvAdepter);
        // Binding the adapter to rvList lets setEmptyView(layout id) inflate the empty layout
        // against this list later.
        txRecoedListRvAdepter.bindToRecyclerView(rvList);

        smartRefresh.setOnRefreshListener(refreshLayout ->{
            // The refresh resets the page before fetching, so the result replaces the current
            // rows.
            page = 1 ;
            getList();
        });
        txRecoedListRvAdepter.setOnLoadMoreListener(() -> {
            // The counter is raised before the request, so getList asks for the next page, for
            // example page 2 after the first load.
            page++;
            getList();
        },rvList);
    }

    /**
     * 获取列表
     */
    public void getList(){
        HashMap<String, String> mapw = new HashMap<>();
        mapw.put("page", "" + page);

        RequestManager.getWithdrawList(this, mapw, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The response is parsed twice: first as a generic bean to check the status
                    // code, then as the full list bean only when the code is 200.
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        TxRecordListBean txRecordListBean = new Gson().fromJson(result.toString(),TxRecordListBean.class);
                        smartRefresh.finishRefresh();
                        stateLayout.showContentLayout();

                        if(page==1){
                            if(txRecordListBean.getData().getRows().size()>0){
                                txRecoedListRvAdepter.setNewData(txRecordListBean.getData().getRows());
                                // A first page with fewer than 10 rows counts as the whole list.
                                // For example, 7 rows turn load-more off at once. With exactly 10
                                // rows, load-more stays on, and an empty page 2 then ends it at
                                // the check below.
                                if(txRecordListBean.getData().getRows().size()<10){
                                    txRecoedListRvAdepter.loadMoreEnd();
                                }
                            }else{
                                txRecoedListRvAdepter.setNewData(new ArrayList<>());
                                // An empty first page clears the old rows and shows the empty-data
                                // layout in their place.
                                txRecoedListRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                            }
                        }else{
                            if(txRecordListBean.getData().getRows().size()<=0){
                                // An empty later page ends load-more, and page keeps its raised
                                // value.
                                txRecoedListRvAdepter.loadMoreEnd();
                            }else{
                                txRecoedListRvAdepter.addData(txRecordListBean.getData().getRows());
                                // loadMoreComplete re-arms the listener so that the next scroll to
                                // the bottom requests the following page.
                                txRecoedListRvAdepter.loadMoreComplete();
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server message, ends the loading
                        // state and leaves the list as it is.
                        ToastToolsHelper.show(requestBean.getMsg());
                        onLoadFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }

            @Override
            public void onFailre(String msg) {
                onLoadFailed();
            }
        });

    }

    /**
     * Ends the refresh and loading states in every failure case. Only a later page changes the
     * counter: if page 3 fails, page goes back to 2 and the adapter shows its retry state, so the
     * next load-more asks for page 3 again. A failed first page leaves whatever rows were already
     * shown.
     */
    private void onLoadFailed() {
        smartRefresh.finishRefresh();
        // Switching to the content layout here removes the loading layout even when the very first
        // request fails.
        stateLayout.showContentLayout();
        if (page > 1) {
            page--;
            txRecoedListRvAdepter.loadMoreFail();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tx_recoed_list;
    }
}
