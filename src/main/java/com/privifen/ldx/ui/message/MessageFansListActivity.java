/*
 * Shows two lists at once: new fans in rvNotifyList and recommended friends in fans_list_rv. Both
 * lists load at startup and again on pull-to-refresh. A follow action from either list goes
 * through the same presenter goFollow call, and isTop records which list started it, so
 * focusSuccess reloads only that list. Deleting a recommendation reloads the recommendation list.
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
import com.privifen.ldx.adepter.FansNotifyRvAdepter;
import com.privifen.ldx.bean.FansListBean;
import com.privifen.ldx.bean.GoodFriendRecommendList;
import com.privifen.ldx.ui.message.adepter.MessageFansListRvAdepter;
import com.privifen.ldx.ui.message.contract.MessageFansListConstract;
import com.privifen.ldx.ui.message.presenter.MessageFansListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 粉丝列表
 */
public class MessageFansListActivity extends BaseMvpActivity<MessageFansListConstract.MessageFansListView, MessageFansListPresenter>
        implements MessageFansListConstract.MessageFansListView {

    @BindView(R.id.fans_list_rv)
    RecyclerView fans_list_rv;
    @BindView(R.id.rvNotifyList)
    RecyclerView rvNotifyList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.toorbar)
    TitleBar titleBar;
    private MessageFansListRvAdepter messageFansListRvAdepter;
    private FansNotifyRvAdepter fansNotifyRvAdepter;
    /**
     * True when the latest follow tap came from the new-fans list and false when it came from the
     * recommendations. It is set on each tap and read later in focusSuccess, so it holds the list
     * of the most recent tap.
     */
    private boolean isTop=false;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageFansListActivity.class));
    }

    @Override
    protected MessageFansListPresenter createPresenter() {
        return new MessageFansListPresenter();
    }

    /**
     * Both adapters are created before the two requests, because the success callbacks write into
     * them.
     */
    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        initRv();
        initFansRv();
        // The fans list is requested with an empty parameter map, so no page number is sent and no
        // load-more is wired for it.
        getPresenter().getNoticeFansList(new HashMap<>());
        getPresenter().getRecommendFriendList();
        titleBar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    private void initRv() {
        messageFansListRvAdepter=new MessageFansListRvAdepter(R.layout.item_message_fans_list_layout);
        fans_list_rv.setLayoutManager(new LinearLayoutManager(this));
        fans_list_rv.setAdapter(messageFansListRvAdepter);
        messageFansListRvAdepter.bindToRecyclerView(fans_list_rv);
        // The position indexes the adapter's current data. deleteTv removes the recommendation by
        // user_id, and focusTv follows that user with type 1 after marking the action as coming
        // from the recommendations.
        messageFansListRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodFriendRecommendList.DataBean dataBean = messageFansListRvAdepter.getData().get(position);
            if (view.getId()==R.id.deleteTv){
                //去除
                getPresenter().deleteFriendRecommend(dataBean.getUser_id()+"");
            }else if (view.getId()==R.id.focusTv){
                //关注
                isTop=false;
                refresh(1,dataBean.getUser_id()+"");
            }
        });
        // This listener and the one set in initFansRv make the same two requests, so a pull
        // reloads both lists whichever listener the layout keeps.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            getPresenter().getNoticeFansList(new HashMap<>());
            getPresenter().getRecommendFriendList();
        });
    }

    private void initFansRv() {
        fansNotifyRvAdepter =new FansNotifyRvAdepter(R.layout.item_fans_new);
        rvNotifyList.setLayoutManager(new LinearLayoutManager(this));
        rvNotifyList.setAdapter(fansNotifyRvAdepter);
        fansNotifyRvAdepter.bindToRecyclerView(rvNotifyList);
        // is_follow 1 sends type 1 to follow; any other value sends type 2 to unfollow, using
        // fans_id as the user id.
        fansNotifyRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            isTop=true;
            FansListBean.DataBeanX.DataBean dataBean = fansNotifyRvAdepter.getData().get(position);
            if (dataBean.getIs_follow()==1){
                //关注
                refresh(1,dataBean.getFans_id()+"");
            }else{
                //取消关注
                refresh(2,dataBean.getFans_id()+"");
            }
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            getPresenter().getNoticeFansList(new HashMap<>());
            getPresenter().getRecommendFriendList();
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_fans_list;
    }

    @Override
    public void getFansListSuccess(FansListBean fansListBean) {
        // Both list callbacks call finishRefresh, so the spinner stops when the first of the two
        // responses arrives.
        smartRefresh.finishRefresh();
        fansNotifyRvAdepter.setNewData(fansListBean.getData().getData());
    }

    @Override
    public void getFansListError(String msg) {
        smartRefresh.finishRefresh();
        toast(msg);
    }



    @Override
    public void focusSuccess() {
        // Reloads only the list the tap came from: the fans list when isTop is true, otherwise the
        // recommendations.
        if (isTop) {
            getPresenter().getNoticeFansList(new HashMap<>());
        }else{
            getPresenter().getRecommendFriendList();
        }

    }

    @Override
    public void focusError(String msg) {
        toast(msg);
    }

    @Override
    public void getRecommendFriendListSuccess(GoodFriendRecommendList friendRecommendList) {
        smartRefresh.finishRefresh();
        // An empty recommendation list clears the adapter and shows the rv_goods_empty view. The
        // fans list sets no empty view.
        if (friendRecommendList.getData().size()>0){
            messageFansListRvAdepter.setNewData(friendRecommendList.getData());
        }else{
            messageFansListRvAdepter.setNewData(new ArrayList<>());
            messageFansListRvAdepter.setEmptyView(R.layout.rv_goods_empty);
        }
    }

    @Override
    public void getRecommendFriendListError(String msg) {
        toast(msg);
    }

    @Override
    public void deleteSuccess() {
        // Reloading the recommendations after a delete removes the dismissed user from the list.
        getPresenter().getRecommendFriendList();
    }

    @Override
    public void deleteFrror(String msg) {
        toast(msg);
    }

    /**
     * Sends a follow change for user_id. Type 1 follows and type 2 unfollows, as chosen by the
     * click handlers above.
     */
    private void refresh(int type,String user_id){
        getPresenter().goFollow(type,user_id);
    }
}
