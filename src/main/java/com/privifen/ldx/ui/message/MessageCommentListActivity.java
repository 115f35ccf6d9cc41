/*
 * Pages through the comments other users left for the current user. One page counter is shared by
 * three paths: pull-to-refresh resets it to 1, load-more increments it, and an error rolls a
 * load-more back. The success callback checks the counter to decide whether to replace or append
 * the adapter data. A first page with fewer than 10 items switches load-more off.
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
import com.privifen.ldx.adepter.MessageCommentResponse;
import com.privifen.ldx.bean.CommentListResponseBean;
import com.privifen.ldx.ui.message.contract.MessageCommentListConstract;
import com.privifen.ldx.ui.message.presenter.MessageCommentListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 有人评论了我
 */
public class MessageCommentListActivity extends BaseMvpActivity<MessageCommentListConstract.MessageCommentListView, MessageCommentListPresenter>
        implements MessageCommentListConstract.MessageCommentListView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.toorbar)
    TitleBar titleBar;
    @BindView(R.id.comment_list_rv)
    RecyclerView comment_list_rv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private MessageCommentResponse messageResponseListRvAdepter;

    /**
     * The page is 1-based. It is the page sent by the next refresh(), and it is raised before a
     * load-more request is made.
     */
    private int page=1;
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageCommentListActivity.class));
    }

    @Override
    protected MessageCommentListPresenter createPresenter() {
        return new MessageCommentListPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        titleBar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        stateLayout.showLoadingLayout();
        initView();
        refresh();
    }

    /**
     * Sends only the current page number; the request carries no other parameters.
     */
    private void refresh() {
        Map<String,String> listMap = new HashMap<>();
        listMap.put("page",""+page);
        getPresenter().getNotifyCommentList(listMap);
    }

    private void initView() {
        comment_list_rv.setLayoutManager(new LinearLayoutManager(this));
        messageResponseListRvAdepter =new MessageCommentResponse(R.layout.message_response_listrv_adepter_layout);
        comment_list_rv.setAdapter(messageResponseListRvAdepter);
        messageResponseListRvAdepter.bindToRecyclerView(comment_list_rv);
        // The page is incremented before the request. getCommentListError decrements it again, so
        // a retry asks for the same page.
        messageResponseListRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, comment_list_rv);
        // Resetting to page 1 makes the response replace the list instead of being appended to it.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page=1;
            refresh();
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_comment_list;
    }

    @Override
    public void getCommentListSuccess(CommentListResponseBean commentListResponseBean) {
        // A null anywhere in the nested getData() chain is caught here after the content layout
        // and refresh state have already been updated, so the list is left unchanged.
        try {
            stateLayout.showContentLayout();
            smartRefresh.finishRefresh();
            if (page == 1) {
                if (commentListResponseBean.getData().getData().size() > 0) {
                    messageResponseListRvAdepter.setNewData(commentListResponseBean.getData().getData());
                    if (commentListResponseBean.getData().getData().size() < 10) {
                        messageResponseListRvAdepter.loadMoreEnd();
                    }
                } else {
                    messageResponseListRvAdepter.setNewData(new ArrayList<>());
                    messageResponseListRvAdepter.setEmptyView(R.layout.rv_goods_empty);
                }
            } else {
                if (commentListResponseBean.getData().getData().size() <= 0) {
                    messageResponseListRvAdepter.loadMoreEnd();
                } else {
                    messageResponseListRvAdepter.addData(commentListResponseBean.getData().getData());
                    messageResponseListRvAdepter.loadMoreComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getCommentListError(String msg) {
        toast(msg);
        stateLayout.showContentLayout();
        smartRefresh.finishRefresh();
        // A failed first page leaves page at 1 and does not call loadMoreFail, because no
        // load-more was pending.
        if (page > 1) {
            page--;
            messageResponseListRvAdepter.loadMoreFail();
        }
    }
}
