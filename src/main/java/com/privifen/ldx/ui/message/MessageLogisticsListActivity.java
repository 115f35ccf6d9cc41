/*
 * Shows the logistics message list as a single vertical RecyclerView. startActivity opens it from
 * a Context. The base class takes the layout and presenter from the overrides. beforeSetView sets
 * the status bar and fills the list, so lofistics_list_rv must already be bound when it runs.
 */
package com.privifen.ldx.ui.message;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.message.adepter.MessageLogisticsListRvAdepter;
import com.privifen.ldx.ui.message.contract.MessageLogisticsListConstract;
import com.privifen.ldx.ui.message.presenter.MessageLogisticsListPresenter;

import java.util.Arrays;

public class MessageLogisticsListActivity extends BaseMvpActivity<MessageLogisticsListConstract.MessageLogisticsListView, MessageLogisticsListPresenter> implements MessageLogisticsListConstract.MessageLogisticsListView {
    @BindView(R.id.lofistics_list_rv)
    RecyclerView lofistics_list_rv;
    private MessageLogisticsListRvAdepter messageLogisticsListRvAdepter;

    /**
     * Builds an explicit intent with no extras, so this screen takes no arguments.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageLogisticsListActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_logistics_list;
    }

    @Override
    protected MessageLogisticsListPresenter createPresenter() {
        return new MessageLogisticsListPresenter();
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initRv();
    }

    private void initRv() {
        messageLogisticsListRvAdepter = new MessageLogisticsListRvAdepter(R.layout.item_message_logistics_layout);
        lofistics_list_rv.setLayoutManager(new LinearLayoutManager(this));
        lofistics_list_rv.setAdapter(messageLogisticsListRvAdepter);
        // bindToRecyclerView is called after setAdapter, on the same view that setAdapter used.
        messageLogisticsListRvAdepter.bindToRecyclerView(lofistics_list_rv);
        // Six empty strings give six rows, each drawn from the same empty item.
        messageLogisticsListRvAdepter.setNewData(Arrays.asList("", "", "", "", "", ""));
    }

}
