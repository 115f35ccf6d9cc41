/*
 * Shows a pull-to-refresh list fed by MyCommunityPresenter. Setup shows a loading state and
 * requests the list with empty parameters. getSuccess or getError then ends the refresh and
 * loading state, and either fills the adapter or shows an empty layout, or toasts the error.
 */
package com.privifen.ldx.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.state.DataStateLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.MyCommunityRvAdepter;
import com.privifen.ldx.bean.CommunityListBean;
import com.privifen.ldx.ui.user.constract.MyCommunityConstract;
import com.privifen.ldx.ui.user.presenter.MyCommunityPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的社区: the users who registered with my invite code.
 */
public class MyCommunityActivity extends BaseMvpActivity<MyCommunityConstract.MyCommunityView, MyCommunityPresenter> implements MyCommunityConstract.MyCommunityView {

    private TitleBar toorbar;
    private SmartRefreshLayout smartRefresh;
    private DataStateLayout stateLayout;
    private RecyclerView rv_list;
    private MyCommunityRvAdepter myCommunityRvAdepter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyCommunityActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_community;
    }

    @Override
    protected MyCommunityPresenter createPresenter() {
        return new MyCommunityPresenter();
    }

    @Override
    protected void beforeSetView() {
        // Calls the base setup first, which the presenter-backed base activity may rely on.
        super.beforeSetView();
        toorbar = findViewById(R.id.toorbar);
        smartRefresh = findViewById(R.id.smartRefresh);
        stateLayout = findViewById(R.id.stateLayout);
        rv_list = findViewById(R.id.rv_list);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        myCommunityRvAdepter = new MyCommunityRvAdepter(R.layout.item_my_community_layout);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(myCommunityRvAdepter);
        myCommunityRvAdepter.bindToRecyclerView(rv_list);
        // Pull-to-refresh repeats the same request with fresh empty parameters; the refresh
        // header, not the loading layout, shows progress.
        smartRefresh.setOnRefreshListener(refreshLayout -> getPresenter().getMyCommunityList(new HashMap<>()));
        // The full loading layout is shown only for this first request.
        stateLayout.showLoadingLayout();
        getPresenter().getMyCommunityList(new HashMap<>());
    }

    @Override
    public void getSuccess(CommunityListBean bean) {
        // Each response ends both indicators, whichever one started the request.
        smartRefresh.finishRefresh();
        stateLayout.showContentLayout();
        // Null or empty data clears the list and swaps in the empty-data layout, so stale rows
        // don't remain.
        if (bean.getData() != null && bean.getData().size() > 0) {
            myCommunityRvAdepter.setNewData(bean.getData());
        } else {
            myCommunityRvAdepter.setNewData(new ArrayList<>());
            myCommunityRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }
    }

    @Override
    public void getError(String msg) {
        // On failure the current rows stay on screen and the message is toasted.
        smartRefresh.finishRefresh();
        stateLayout.showContentLayout();
        toast(msg);
    }
}
