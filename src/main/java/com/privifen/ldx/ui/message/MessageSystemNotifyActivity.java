/*
 * Shows the system notification list under a title bar whose left button closes the screen.
 * startActivity opens it with a plain explicit intent. The base class uses the layout and
 * presenter overrides. beforeSetView sets up the status bar, then the back button, then the list,
 * so both bound views must exist before it runs.
 */
package com.privifen.ldx.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.message.adepter.SystemNotifyListRvAdepter;
import com.privifen.ldx.ui.message.contract.MessageSystemNotifyConstract;
import com.privifen.ldx.ui.message.presenter.MessageSystemNotifyPresenter;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.Arrays;

public class MessageSystemNotifyActivity extends BaseMvpActivity<MessageSystemNotifyConstract.MessageSystemNotifyView, MessageSystemNotifyPresenter> implements MessageSystemNotifyConstract.MessageSystemNotifyView {
    @BindView(R.id.system_notify_rv)
    RecyclerView system_notify_rv;
    /**
     * Bound from the toorbar id. The field name differs from the id, so the binding class maps one
     * to the other.
     */
    @BindView(R.id.toorbar)
    TitleBar toolbar;
    private SystemNotifyListRvAdepter systemNotifyListRvAdepter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageSystemNotifyActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_system_notify;
    }

    @Override
    protected MessageSystemNotifyPresenter createPresenter() {
        return new MessageSystemNotifyPresenter();
    }

    @Override
    protected void beforeSetView() {
        // Unlike the other message screens here, dark status-bar text is turned off.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        // Only the left click is overridden; it finishes this activity, so the left button closes
        // the screen.
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        initRv();
    }

    private void initRv() {
        system_notify_rv.setLayoutManager(new LinearLayoutManager(this));
        systemNotifyListRvAdepter = new SystemNotifyListRvAdepter(R.layout.item_system_notify_layout);
        system_notify_rv.setAdapter(systemNotifyListRvAdepter);
        systemNotifyListRvAdepter.bindToRecyclerView(system_notify_rv);
        // Three empty strings, so three rows appear.
        systemNotifyListRvAdepter.setNewData(Arrays.asList("", "", ""));
    }

}
