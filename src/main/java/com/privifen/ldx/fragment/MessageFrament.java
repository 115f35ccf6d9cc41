/*
 * Shows the message tab: four tappable rows that open the fans, likes, comments and system-notice
 * lists, red badge labels on the first three, and a list filled with placeholder rows. Badge
 * visibility is set by getData, which runs once from init, again on every onResume, and whenever
 * EventBus delivers a logout or register event. getData asks the server for unread counts only
 * while logged in and shows or hides each badge from its count. The EventBus subscription made in
 * init is removed in onDestroy.
 */
package com.privifen.ldx.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseLazyFragment;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.MessageRedHotBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.message.MessageCommentListActivity;
import com.privifen.ldx.ui.message.MessageFansListActivity;
import com.privifen.ldx.ui.message.MessageGiveLikeListActivity;
import com.privifen.ldx.ui.message.MessageSystemNotifyActivity;
import com.privifen.ldx.ui.message.adepter.MessageListRvAdepter;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFrament extends BaseLazyFragment {


    @BindView(R.id.hot_rv)
    RecyclerView hot_rv;
    /**
     * Created in initRv and kept for the life of the fragment.
     */
    private MessageListRvAdepter messageListRvAdepter;
    /**
     * Each badge is VISIBLE only while its count from the server is above zero, and GONE otherwise
     * or while logged out.
     */
    @BindView(R.id.new_fans_number)
    TextView new_fans_number;
    @BindView(R.id.new_zan_number)
    TextView new_zan_number;
    @BindView(R.id.new_comment_number)
    TextView new_comment_number;


    public MessageFrament() {
    }

    @Override
    public void init(View rootView) {
        initView();
    }

    @Override
    protected void lazyLoadData() {
        // Only defers to the base class; all setup, including the first badge request, runs from
        // init.
        super.lazyLoadData();

    }

    private void initView() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        initRv();
        getData();
    }

    private void initRv() {
        messageListRvAdepter = new MessageListRvAdepter(R.layout.message_list_rv_adepter_layout);
        hot_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        hot_rv.setAdapter(messageListRvAdepter);
        messageListRvAdepter.bindToRecyclerView(hot_rv);

        // Eleven empty entries make the adapter draw eleven rows; nothing in this class loads real
        // items into this list.
        String[] strings = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
        messageListRvAdepter.setNewData(Arrays.asList(strings));

    }


    @OnClick(R.id.fansRela)
    public void fansRela() {
        // The start is skipped when loginSuccess() returns false; the same gate guards all four
        // rows.
        if (LoginUtilsManager.newInstance().loginSuccess()) {
            MessageFansListActivity.startActivity(getActivity());
        }

    }

    @OnClick(R.id.zanRela)
    public void zanRela() {
        if (LoginUtilsManager.newInstance().loginSuccess()) {
            MessageGiveLikeListActivity.startActivity(getActivity());
        }

    }

    @OnClick(R.id.responseRela)
    public void responseRela() {
        if (LoginUtilsManager.newInstance().loginSuccess()) {
            MessageCommentListActivity.startActivity(getActivity());
        }

    }

    @OnClick(R.id.notifyRela)
    public void notifyRela() {
        if (LoginUtilsManager.newInstance().loginSuccess()) {
            MessageSystemNotifyActivity.startActivity(getActivity());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up counts that changed while another screen was in
        // front.
        getData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig config) {
        // Only logout and register trigger a refresh; after a logout getData takes its logged-out
        // branch and hides all three badges.
        if (config == EventConfig.LOGINOUTSUCCESS || config == EventConfig.REGISTERSUCCESS) {
            getData();
        }
    }


    public void getData() {
        // No request is made while logged out, and the badges are hidden.
        if (LoginUtilsManager.newInstance().isLogin()) {
            RequestManager.getMessageNotifyList(getActivity(), new RequestManager.OnResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        // First parse as the generic envelope to read code and msg; only a 200
                        // code goes on to the typed parse below.
                        RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            ToastToolsHelper.show(requestBean.getMsg());
                            return;
                        }
                        MessageRedHotBean messageRedHotBean = new Gson().fromJson(result.toString(), MessageRedHotBean.class);
                        // Example: comment_num 3 shows the comment badge and 0 hides it; the fans
                        // and like badges follow the same rule with fans_num and up_num.
                        if (messageRedHotBean.getData().getComment_num() > 0) {
                            new_comment_number.setVisibility(View.VISIBLE);

                        } else {
                            new_comment_number.setVisibility(View.GONE);
                        }
                        if (messageRedHotBean.getData().getFans_num() > 0) {
                            new_fans_number.setVisibility(View.VISIBLE);
                        } else {
                            new_fans_number.setVisibility(View.GONE);
                        }
                        if (messageRedHotBean.getData().getUp_num() > 0) {
                            new_zan_number.setVisibility(View.VISIBLE);
                        } else {
                            new_zan_number.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // A parse failure or missing data ends here, and badges already set before
                        // the failure keep their new state.
                        e.printStackTrace();
                    }
                }

                // A failed request changes nothing, so the badges keep their last state.
                @Override
                public void onFailre(String message) {

                }
            });
        } else {
            new_comment_number.setVisibility(View.GONE);
            new_fans_number.setVisibility(View.GONE);
            new_zan_number.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_layout;
    }
}
