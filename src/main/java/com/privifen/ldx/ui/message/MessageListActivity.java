/*
 * Shows the message hub screen: a vertical list plus four tappable rows that each open a different
 * message screen. The base class takes the layout id and presenter from the overrides below.
 * beforeSetView styles the status bar and then builds the list from hot_rv, so hot_rv must already
 * be bound when it runs. The click handlers are wired by MessageListActivity_ViewBinding, not by
 * this class.
 */
package com.privifen.ldx.ui.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.message.adepter.MessageListRvAdepter;
import com.privifen.ldx.ui.message.contract.MessageListConstract;
import com.privifen.ldx.ui.message.presenter.MessageListPresenter;

import java.util.Arrays;

public class MessageListActivity extends BaseMvpActivity<MessageListConstract.MessageListView, MessageListPresenter> implements MessageListConstract.MessageListView {
    @BindView(R.id.hot_rv)
    RecyclerView hot_rv;
    private MessageListRvAdepter messageListRvAdepter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_list;
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected void beforeSetView() {
        // Asks ImmersionBar for dark status-bar text and icons before the list is built.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        // The adapter takes the one row layout used for every item. It is then attached to hot_rv
        // twice: once through setAdapter and once through bindToRecyclerView.
        messageListRvAdepter = new MessageListRvAdepter(R.layout.message_list_rv_adepter_layout);
        hot_rv.setLayoutManager(new LinearLayoutManager(this));
        hot_rv.setAdapter(messageListRvAdepter);
        messageListRvAdepter.bindToRecyclerView(hot_rv);
        // Eleven empty strings, so the list shows eleven rows, all built from the same empty item.
        messageListRvAdepter.setNewData(Arrays.asList("", "", "", "", "", "", "", "", "", "", ""));
    }

    /**
     * MessageListActivity_ViewBinding calls this method by name from the listener it sets on the
     * view with this id. Renaming the method means updating that call as well.
     */
    @OnClick(R.id.fansRela)
    public void fansRela() {
        //粉丝
        MessageFansListActivity.startActivity(this);
    }

    @OnClick(R.id.zanRela)
    public void zanRela() {
        //赞和收藏
        MessageGiveLikeListActivity.startActivity(this);
    }

    @OnClick(R.id.responseRela)
    public void responseRela() {
        //评论
        MessageCommentListActivity.startActivity(this);
    }

    @OnClick(R.id.notifyRela)
    public void notifyRela() {
        //系统通知
        MessageSystemNotifyActivity.startActivity(this);
    }

}
