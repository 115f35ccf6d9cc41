/*
 * Pages through the likes notifications for the current user, with the same paging rules as the
 * comment list. One page counter is reset by pull-to-refresh, raised by load-more and rolled back
 * when a load-more fails. The success callback replaces the data on page 1 and appends it on later
 * pages. A first page shorter than 10 items ends load-more.
 */
package com.privifen.ldx.ui.message;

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
import com.privifen.ldx.bean.ZanListBean;
import com.privifen.ldx.ui.message.adepter.MessageResponseListRvAdepter;
import com.privifen.ldx.ui.message.contract.MessageGiveLikeListConstract;
import com.privifen.ldx.ui.message.presenter.MessageGiveLikeListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 点赞列表
 */
public class MessageGiveLikeListActivity extends BaseMvpActivity<MessageGiveLikeListConstract.MessageGiveLikeListView, MessageGiveLikeListPresenter>
                                         implements MessageGiveLikeListConstract.MessageGiveLikeListView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.toorbar)
    TitleBar toorbar;
    @BindView(R.id.comment_list_rv)
    RecyclerView comment_list_rv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private MessageResponseListRvAdepter messageResponseListRvAdepter;
    /**
     * A 1-based page number that is sent with each request and that the callbacks read to choose
     * between replace and append.
     */
    private int page=1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageGiveLikeListActivity.class));
    }

    @Override
    protected MessageGiveLikeListPresenter createPresenter() {
        return new MessageGiveLikeListPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        // The adapter must exist before refresh() so the callback has somewhere to write. The back
        // button handler is attached afterwards.
        initView();
        stateLayout.showLoadingLayout();
        refresh();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * The request parameters consist of the current page only.
     */
    private void refresh(){
        Map<String,String> listMap = new HashMap<>();
        listMap.put("page",""+page);
        getPresenter().getNotifyZanList(listMap);
    }

    private void initView() {
        comment_list_rv.setLayoutManager(new LinearLayoutManager(this));
        messageResponseListRvAdepter=new MessageResponseListRvAdepter(R.layout.message_response_listrv_adepter_layout);
        comment_list_rv.setAdapter(messageResponseListRvAdepter);
        messageResponseListRvAdepter.bindToRecyclerView(comment_list_rv);
        // Resetting to page 1 makes the next response replace the adapter data.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page=1;
            refresh();
        });
        // The page is raised before the request and lowered again in getLikeListError if the
        // request fails.
        messageResponseListRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, comment_list_rv);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_give_like_list;
    }

    @Override
    public void getLikeListSuccess(ZanListBean zanListBean) {
        // Nulls in the nested getData() chain are caught here after the loading state has already
        // been cleared.
        try {
            stateLayout.showContentLayout();
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            if (page==1) {
                if (zanListBean.getData().getData().size() > 0) {
                    messageResponseListRvAdepter.setNewData(zanListBean.getData().getData());
                    if (zanListBean.getData().getData().size() < 10) {
                        messageResponseListRvAdepter.loadMoreEnd();
                    }
                } else {
                    messageResponseListRvAdepter.setNewData(new ArrayList<>());
                    messageResponseListRvAdepter.setEmptyView(R.layout.rv_goods_empty);
                }
            }else{
                if (zanListBean.getData().getData().size()<=0){
                    messageResponseListRvAdepter.loadMoreEnd();
                }else{
                    messageResponseListRvAdepter.addData(zanListBean.getData().getData());
                    messageResponseListRvAdepter.loadMoreComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getLikeListError(String msg) {
        stateLayout.showContentLayout();
        smartRefresh.finishRefresh();
        // Only a failed load-more lowers the page and marks the load as failed; a failed first
        // page keeps page at 1.
        if (page > 1) {
            page--;
            messageResponseListRvAdepter.loadMoreFail();
        }
        toast(msg);
    }
}
