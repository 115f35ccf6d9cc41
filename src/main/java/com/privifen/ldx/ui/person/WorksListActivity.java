/*
 * Lists the user's videos in a two-column grid with paging, pull-to-refresh and keyword search,
 * and offers per-video actions from a popup. Every list request goes through refresh, which sends
 * the shared type, page and key to the presenter. The success and error callbacks use page to
 * decide whether to replace or append, and they step page back when a load-more request yields
 * nothing. Search edits, the clear button, a renewal event and a visibility change each reset page
 * to 1 before calling refresh, and EventBus registration spans beforeSetView to onDestroy.
 */
package com.privifen.ldx.ui.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoListDetailBean;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.share.ShareView;
import com.privifen.ldx.tool.share.listener.ShareBack;
import com.privifen.ldx.ui.person.adepter.VideoListAdepter;
import com.privifen.ldx.ui.release.ShowAddActivity;
import com.privifen.ldx.ui.user.constract.WorksListContract;
import com.privifen.ldx.ui.user.presenter.WorksListPresenter;
import com.privifen.ldx.ui.video.VideoNewActivity;
import com.privifen.ldx.widge.VideoPoup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 作品列表
 */
public class WorksListActivity extends BaseMvpActivity<WorksListContract.WorksListView, WorksListPresenter> implements WorksListContract.WorksListView {
    @BindView(R.id.fans_list_rv)
    RecyclerView fans_list_rv;
    @BindView(R.id.inputText)
    EditText inputText;
    @BindView(R.id.img_delete_phone)
    ImageView img_delete_phone;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.toorbar)
    TitleBar toorbar;

    /**
     * 1-based, and increased before a load-more request is sent, so the response handlers must
     * undo the increase when that page brings nothing.
     */
    private int page = 1;
    /**
     * Total page count from the latest response; here it is only handed to the detail screen and
     * does not stop paging.
     */
    private int allPage;
    /**
     * Stays 1 in this class and is sent with list requests, to the popup and in the detail bean.
     */
    private int type = 1;
    private VideoListAdepter workRvAdepter;
    /**
     * An empty string is sent when no keyword is set.
     */
    private String key = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WorksListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected WorksListPresenter createPresenter() {
        return new WorksListPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Registered here and unregistered in onDestroy, so onEvent is delivered only during that
        // span.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // The adapter must exist before refresh, because the response handlers write into
        // workRvAdepter.
        initView();
        setClick();
        initDialog();

        // The loading layout stays up until the first response shows the content.
        stateLayout.showLoadingLayout();
        refresh();

        // Any touch on the root hides the keyboard; returning false leaves the touch unconsumed.
        root.setOnTouchListener((view, event) -> {
            hideSoftInput();
            return false;
        });
    }

    private void initView() {
        initRv();

    }

    private void initRv() {
        workRvAdepter = new VideoListAdepter(R.layout.item_video_list_layout);
        fans_list_rv.setLayoutManager(new GridLayoutManager(this,2));
        fans_list_rv.setAdapter(workRvAdepter);
        // Binding the adapter to its list lets the later setEmptyView(layoutId) calls in the
        // success and delete handlers attach the empty layout.
        workRvAdepter.bindToRecyclerView(fans_list_rv);
        // page is advanced before the request; a failed or empty response steps it back.
        workRvAdepter.setOnLoadMoreListener(() -> {
            page = page + 1;
            refresh();
        }, fans_list_rv);
        workRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        // Resetting to page 1 makes the success handler replace the data instead of appending.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refresh();
        });
        // Replaces the empty listener registered above. A click on clickShowLL opens
        // ShowAddActivity for that video, and any other child view opens the action popup anchored
        // at the clicked view.
        workRvAdepter.setOnItemChildClickListener((adapter, v, position) -> {
            VideoNewListBean.DataBeanX.DataBean dataBean = workRvAdepter.getData().get(position);
            if (v.getId() == R.id.clickShowLL) {
                ShowAddActivity.startActivity(WorksListActivity.this, dataBean.getTitle(), dataBean.getVideo_image(), "type", "" + dataBean.getVideo_id(), dataBean.getDescribe());
            } else {
                showpop(WorksListActivity.this, v, dataBean);
            }
        });
        // Copies the loaded items into a new list and sends them with page, total pages and the
        // tapped position, so the detail screen receives the current paging state.
        workRvAdepter.setOnItemClickListener((adapter, itemv, position) -> {
            List<VideoNewListBean.DataBeanX.DataBean> beanList = new ArrayList<>();
            beanList.addAll(workRvAdepter.getData());
            VideoListDetailBean videoListDetailBean = new VideoListDetailBean();
            videoListDetailBean.setListdata(beanList);
            videoListDetailBean.setPage(page);
            videoListDetailBean.setPosition(position);
            videoListDetailBean.setAllPage(allPage);
            videoListDetailBean.setType("" + type);
            videoListDetailBean.setIsperson(false);
            videoListDetailBean.setVideoManagerType("" + type);
            VideoNewActivity.startNewActivity(this, videoListDetailBean);
        });

    }

    private ShareView shareView;

    private void initDialog() {

        // shareBack is a field initializer, so it is already set when beforeSetView calls this,
        // even though it is declared further down.
        shareView = new ShareView(this, shareBack);
    }

    private ShareBack shareBack = new ShareBack() {
        @Override
        public void shareSuccess(int type) {
            ToastToolsHelper.show("分享成功");
        }

        @Override
        public void shareFailed(int type) {
            ToastToolsHelper.show("分享失败");
        }

        @Override
        public void shareCancle(int type) {
            ToastToolsHelper.show("分享取消");
        }
    };

    private void showpop(Context context, View view, VideoNewListBean.DataBeanX.DataBean dataBean) {
        VideoPoup videoPoup = new VideoPoup(context, type, dataBean);
        videoPoup.setPopupGravity(Gravity.CENTER | Gravity.TOP);
        videoPoup.showPopupWindow(view);
        videoPoup.setOnPupWindowListener(new VideoPoup.OnPupWindowListener() {
            @Override
            public void delete() {
                // Each action dismisses the popup first; a delete is confirmed through
                // deleteSuccess, which removes the row by id.
                videoPoup.dismiss();
                getPresenter().deleteVideo("" + dataBean.getVideo_id());
            }

            @Override
            public void setPublic() {
            }

            @Override
            public void share() {
                videoPoup.dismiss();
                // Shares a page address built from the video id, together with its title,
                // description and cover image.
                shareView.showWeb_Img("https://share.example/videoDetail.html?videoID=" + dataBean.getVideo_id(), dataBean.getTitle(), dataBean.getDescribe(), dataBean.getVideo_image(), shareView.SHARE_NETURL);
            }

            @Override
            public void setPrivate() {
                videoPoup.dismiss();
                // Sends type "1" with the video id; setIsPrivateSuccess then reloads the list from
                // page 1.
                RequestBody requestBody = JSONReqParams.construct()
                        .put("type", "1")
                        .put("video_id", "" + dataBean.getVideo_id())
                        .buildRequestBody();
                getPresenter().setVideoIsVisble(requestBody);
            }

            @Override
            public void setXuFei() {
                videoPoup.dismiss();
                ShowAddActivity.startActivity(WorksListActivity.this, dataBean.getTitle(), dataBean.getVideo_image(), "type", "" + dataBean.getVideo_id(), dataBean.getDescribe());
            }
        });
        videoPoup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 请求刷新
     */
    private void refresh() {
        // All three values go as strings; for example, the first search for "cat" sends type "1",
        // page "1" and key "cat".
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("page", "" + page);
        map.put("key", "" + key);
        getPresenter().getVideoManagerList(map);
    }

    @Override
    public void getVideoManagerListSuccess(VideoNewListBean videoNewListBean) {
        try {
            // The spinner and loading layout are cleared first, whichever branch follows.
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            allPage = videoNewListBean.getData().getAll_page();
            if (page == 1) {
                if (videoNewListBean.getData().getData().size() > 0) {
                    workRvAdepter.setNewData(videoNewListBean.getData().getData());
                    // A first page with fewer than 10 items ends load-more, so a 7-item result
                    // triggers no further page request.
                    if (videoNewListBean.getData().getData().size() < 10) {
                        workRvAdepter.loadMoreEnd();
                    }
                } else {
                    // An empty first page clears old rows and shows the empty layout.
                    workRvAdepter.setNewData(new ArrayList<>());
                    workRvAdepter.setEmptyView(R.layout.rv_goods_white_empty);
                }
            } else {
                if (videoNewListBean.getData().getData().size() > 0) {
                    workRvAdepter.addData(videoNewListBean.getData().getData());
                    workRvAdepter.loadMoreComplete();
                } else {
                    // An empty later page undoes the increase, so a request for page 3 that
                    // returns nothing leaves page at 2 and ends load-more.
                    page--;
                    workRvAdepter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            // A null data object is logged; the spinner and the loading layout were already
            // cleared above, and a load-more page is stepped back and marked failed.
            e.printStackTrace();
            if (page > 1) {
                page--;
                workRvAdepter.loadMoreFail();
            }
        }
    }

    @Override
    public void getVideoManagerListError(String msg) {
        smartRefresh.finishRefresh();
        stateLayout.showContentLayout();
        // Only a load-more failure steps page back and marks the footer failed; a failed first
        // page keeps page at 1.
        if (page > 1) {
            page--;
            workRvAdepter.loadMoreFail();
        }
        toast(msg);
    }

    @Override
    public void deleteSuccess(String id) {
        for (int i = 0; i < workRvAdepter.getData().size(); i++) {
            // The id is compared as a string because the presenter hands it back as the string
            // that deleteVideo was given.
            if (id.equals("" + workRvAdepter.getData().get(i).getVideo_id())) {
                workRvAdepter.remove(i);
                // After remove, the next item shifts into slot i, so stepping back checks it too;
                // adjacent rows with the same id are all removed.
                i--;
            }
        }
        // Deleting the last row switches to the empty layout.
        if (workRvAdepter.getData().size() <= 0) {
            workRvAdepter.setNewData(new ArrayList<>());
            workRvAdepter.setEmptyView(R.layout.rv_goods_white_empty);
        }
    }

    @Override
    public void setIsPrivateSuccess() {
        // A visibility change reloads from page 1 so the list reflects the new state.
        page = 1;
        refresh();
    }

    @Override
    public void setIsPrivateError(String id) {
        toast(id);
    }

    @OnClick(R.id.img_delete_phone)
    public void img_delete_phone() {
        hideSoftInput();
        img_delete_phone.setVisibility(View.GONE);
        // Clearing the text also fires textWatcher, which itself resets key and page and calls
        // refresh before the lines below run.
        inputText.setText("");
        key = "";
        page = 1;
        refresh();
    }

    private void setClick() {
        inputText.setInputType(InputType.TYPE_CLASS_TEXT);
        inputText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputText.setOnEditorActionListener((view, actionId, event) -> {
            // Blank text shows a toast and returns false. Otherwise the keyboard is hidden, the
            // text becomes key, the list reloads from page 1, and true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = inputText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    toast("当前内容不能为空");
                    return false;
                }
                hideSoftInput();
                key = content;
                page = 1;
                refresh();
                return true;
            } else {
                return false;
            }
        });
        inputText.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit stores the trimmed text as key and reloads page 1, so typing "ab" sends
            // two requests, first with key "a" and then with key "ab".
            key = s.toString().trim();
            if (s.toString().trim().length() > 0) {
                img_delete_phone.setVisibility(View.VISIBLE);
            } else {
                img_delete_phone.setVisibility(View.GONE);
            }
            // The keyboard is hidden when the text changed while the field had no focus, for
            // example from setText in img_delete_phone.
            if (!inputText.hasFocus()) {
                hideSoftInput();
            }
            page = 1;
            refresh();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏软键盘
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view or window token there is no keyboard target, so nothing is done.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only the XUFEISUCCESS event triggers a reload from page 1; other events are ignored.
        if (eventConfig == EventConfig.XUFEISUCCESS) {
            page = 1;
            refresh();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_works_list;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
