/*
 * Shows a vertical, full-screen feed of videos. One shared VideoView is moved into the container
 * of whichever page is selected, and it plays there. The first list, the start position, the
 * paging state and the request filters come from a serialized intent extra. More pages are
 * requested through the presenter on pull-to-refresh or load-more, and getBloggerVideoListSuccess
 * refreshes the adapter and restarts playback. Adapter callbacks send like and follow taps to the
 * presenter. An EventBus event updates follow flags in the list and replays the current video.
 * mCurPos is the shared cursor: startPlay writes it, and the page callbacks, the preload calls and
 * the replays read it.
 */
package com.privifen.ldx.ui.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.state.DataStateLayout;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.bean.VideoListDetailBean;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.dialog.CommentDialog;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.user.constract.PersonCenterContract;
import com.privifen.ldx.ui.user.presenter.PersonCenterPresenter;
import com.privifen.ldx.ui.video.adepter.VideoNewSetRvAdepter;
import com.privifen.ldx.ui.video.util.Utils;
import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.privifen.ldx.widge.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoNewActivity extends BaseMvpActivity<PersonCenterContract.PersonCenterView, PersonCenterPresenter>
        implements PersonCenterContract.PersonCenterView {

    @BindView(R.id.videoVp)
    ViewPager2 viewPager2;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * A single player reused for every page; startPlay detaches it from its old page's container
     * and re-adds it to the new one, so at most one video is attached at a time.
     */
    public VideoView mVideoView;
    /**
     * Starts as the position passed in the intent. It changes only when startPlay finds an
     * attached holder for the requested position.
     */
    private int mCurPos = 0;
    /**
     * The same list instance is handed to the adapter and to pageHelper.setDataList, so data that
     * pageHelper applies shows after notifyDataSetChanged.
     */
    private List<VideoNewListBean.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    private VideoListDetailBean videoListDetailBean;
    private VideoNewSetRvAdepter videoRvAdepter;
    /**
     * Set by onEvent after a follow change. While it is true, onResume restarts the current video
     * instead of resuming it.
     */
    private boolean isFocus = false;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    private RecyclerView mViewPagerImpl;
    private StandardVideoController mController;
    private PageHelper<VideoNewListBean.DataBeanX.DataBean> pageHelper;
    /**
     * allPage is the last page number. Load-more stays off once the current page equals it.
     */
    private int page, allPage;
    /**
     * Sent as request parameters by refresh. type is also parsed with Integer.parseInt, so a
     * non-numeric value throws.
     */
    private String author_id, type;
    private PreloadManager mPreloadManager;
    /**
     * Direction of the current drag, passed to the preload manager when preloading pauses or
     * resumes.
     */
    private boolean mIsReverseScroll;
    /**
     * Makes refresh call getBloggerVideoList when true and getVideoManagerList otherwise.
     */
    private boolean isPerson = false;
    private String videoManagerType;
    /**
     * Static, so this flag is shared by every instance of the activity.
     */
    public static boolean isResuem;
    /**
     * Per-instance resumed state. onEvent reads it to decide whether to replay at once or leave
     * that to onResume.
     */
    private boolean mIsResumed;

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_new;
    }

    public static void startNewActivity(Context context, VideoListDetailBean videoListDetailBean) {
        context.startActivity(new Intent(context, VideoNewActivity.class)
                .putExtra("data", videoListDetailBean));
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter();
    }

    /**
     * mPreloadManager is assigned after the pager is set up. This works because every use of it
     * (the posted startPlay and the scroll-state callback) runs later.
     */
    private void initView() {
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this);
    }

    private void initVideoView() {
        mVideoView = new VideoView(this);
        // Looping keeps the current video repeating until another page is selected.
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        //创建控制器
        mController = new StandardVideoController(this);
        mController.addControlComponent(new VodControlView(this));
        mController.setEnableOrientation(false);//默认竖屏

        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        pageHelper = PageHelper.inject(this);
        if (getIntent().getSerializableExtra("data") != null) {
            videoListDetailBean = (VideoListDetailBean) getIntent().getSerializableExtra("data");
            mCurPos = videoListDetailBean.getPosition();
            page = videoListDetailBean.getPage();
            pageHelper.setPage(videoListDetailBean.getPage());
            mVideoList.addAll(videoListDetailBean.getListdata());
            allPage = videoListDetailBean.getAllPage();
            author_id = videoListDetailBean.getAuthor_id();
            type = videoListDetailBean.getType();
            isPerson = videoListDetailBean.isperson();
            videoManagerType = videoListDetailBean.getVideoManagerType();
            // Type 5 turns off both pull-to-refresh and load-more, so the feed shows only the list
            // that was passed in.
            if (Integer.parseInt(type) == 5) {
                smartRefresh.setEnableLoadMore(false);
                smartRefresh.setEnableRefresh(false);
            }
        }

        // Refresh resets the page to 1 before requesting. Load-more calls the same refresh with
        // whatever page pageHelper currently holds.
        pageHelper.setupRefreshLayout(smartRefresh).setupDataStateLayout(stateLayout).setDataList(mVideoList).setOnRefreshListener((refreshLayout) -> {
            pageHelper.setPage(1);
            refresh();
        }).setOnLoadMoreListener(refreshLayout -> {
            refresh();
        });

        // For example, page 2 of 2 disables load-more. Without the extra, both values are 0, which
        // also disables it.
        if (page == allPage) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);
        }

        videoRvAdepter = new VideoNewSetRvAdepter(mVideoList);
        // Only manager types 1 and 2 turn on the add control; an empty or null value skips the
        // parse.
        if (!TextUtils.isEmpty(videoManagerType)) {
            int type = Integer.parseInt(videoManagerType);
            if (type == 1 || type == 2) {
                videoRvAdepter.setShowAdd(true);
            }
        }

        viewPager2.setAdapter(videoRvAdepter);
        viewPager2.setCurrentItem(mCurPos);
        // Posted so the pager has laid out its pages; startPlay can only find holders that are
        // already attached as children.
        viewPager2.post(() -> startPlay(mCurPos));
        videoRvAdepter.setOnTextCallBackListener(msg -> toast(msg));
        // A single tap toggles the shared player whatever the tapped index is, because only the
        // current page holds the player.
        videoRvAdepter.setClickOneceListener(index -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        });
        videoRvAdepter.setClickCommentDialog((index, bean, commentTv) -> new CommentDialog.Builder(VideoNewActivity.this)
                .setDataBean(bean)
                .setCommentTv(commentTv)
                .setPosition(index)
                .build()
                .show());
        videoRvAdepter.setOnFocusListener((index, bean, view) -> {
            // An is_follow of 1 sends action 1 and any other value sends action 2. The presenter
            // receives the item and the view to update.
            if (bean.getIs_follow() == 1) {
                getPresenter().goFollow(1, bean, view);
            } else {
                getPresenter().goFollow(2, bean, view);
            }
        });

        videoRvAdepter.setOnClickButtonListener((index, bean, button, view) -> {
            // The bean is read from mVideoList by index, not taken from the callback's arguments.
            VideoNewListBean.DataBeanX.DataBean dataBean = mVideoList.get(index);
            if (dataBean.getIs_up() == 1) {
                getPresenter().goVideoZan(1, dataBean, index, button, view);
            } else {
                getPresenter().goVideoZan(2, dataBean, index, button, view);
            }
        });
        // Four offscreen pages keep neighbouring holders attached, so startPlay can find them
        // among the RecyclerView's children.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // For example, with mCurPos 3 and a drag back toward 2, the reported position is
                // 2, so the scroll counts as reverse.
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips a reselect of the page already playing, such as after
                // setCurrentItem(mCurPos).
                if (position == mCurPos) return;
                // Load-more is enabled only on the last loaded item and only while pages remain.
                // Auto load-more is off, so the user must pull to fetch.
                if (position == mVideoList.size() - 1) {
                    if (pageHelper.getPage() == allPage) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableAutoLoadMore(false);
                        smartRefresh.setEnableLoadMore(true);
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                viewPager2.post(() -> startPlay(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is the idle state. Preloading resumes once the pager settles and is
                // paused while it drags or settles.
                if (state == 0) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // ViewPager2's first child is its internal RecyclerView, whose attached item views
        // startPlay scans.
        mViewPagerImpl = (RecyclerView) viewPager2.getChildAt(0);
    }

    /**
     * 开始播放
     *
     * @param position 位置
     */
    private void startPlay(int position) {
        // Each attached item view's tag must be a VideoNewSetRvAdepter.ViewHolder. If no attached
        // holder matches the position, nothing plays and mCurPos is left unchanged.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            VideoNewSetRvAdepter.ViewHolder viewHolder = (VideoNewSetRvAdepter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The player is released and detached before it gets the new URL and container,
                // which stops the previous video.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                VideoNewListBean.DataBeanX.DataBean bean = mVideoList.get(position);
                // The item's URL is passed through the preload manager, which supplies the URL
                // actually played.
                String playUrl = mPreloadManager.getPlayUrl(bean.getVideo_url());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                // Index 0 puts the player beneath any other children of the page container.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    @OnClick(R.id.llback)
    public void llback() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResuem = false;
        mIsResumed = false;
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mVideoView != null) mVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player
        // declines.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResuem = true;
        mIsResumed = true;
        if (mVideoView != null) {
            if (isFocus) {//关注状态变化后返回，重新播放当前视频
                isFocus = false;
                viewPager2.post(() -> startPlay(mCurPos));
            } else {//正常继续播放
                // Posted, like the restart branch, so it runs after the resume has finished.
                viewPager2.post(() -> mVideoView.resume());
            }
        }
    }

    @Override
    public void zanSuccess(VideoNewListBean.DataBeanX.DataBean dataBean, int index) {

    }

    @Override
    public void zanError(String msg) {

    }

    @Override
    public void focusSuccess() {

    }

    @Override
    public void getBloggerVideoListSuccess(VideoNewListBean videoListBean) {
        // allPage is updated before the result is handed on, so later checks against the current
        // page use the new total.
        allPage = videoListBean.getData().getAll_page();
        pageHelper.handleResultData(videoListBean.getData().getData(), () -> {
            videoRvAdepter.notifyDataSetChanged();
        });
        // Page 1 starts again at the first item. Any other page moves one item past the current
        // one; for example, with mCurPos 9 it selects and plays 10. Both are posted so the new
        // items are laid out first.
        if (pageHelper.getPage() == 1) {
            viewPager2.post(() -> startPlay(0));
        } else {
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(mCurPos + 1);
                startPlay(mCurPos + 1);
            });
        }
    }


    @Override
    public void focusError(String msg) {

    }

    @Override
    public void getBloggerVideoListError(String msg) {
        // Both indicators are finished as failed, since either a refresh or a load-more may have
        // made the request.
        smartRefresh.finishRefresh(false);
        smartRefresh.finishLoadMore(false);
        pageHelper.loadMoreFailed();
        toast(msg);
    }

    private void refresh() {
        Map<String, String> params = new HashMap<>();
        params.put("author_id", author_id);
        params.put("type", "" + type);
        params.put("page", "" + pageHelper.getPage());
        // When no user data is present, user_id is sent as an empty string.
        if (LoginUtilsManager.newInstance().getUserData().getData() == null) {
            params.put("user_id", "");
        } else {
            params.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
        }
        if (isPerson) {
            getPresenter().getBloggerVideoList(params);
        } else {
            getPresenter().getVideoManagerList(params);
        }
    }
    /**
     * 接收事件总线消息，更新作者的关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListBeanEvent message) {

        for (int i = 0; i < mVideoList.size(); i++) {
            VideoNewListBean.DataBeanX.DataBean dataBean = mVideoList.get(i);
            // The event's author_id is compared with the string form of each item's author id, so
            // every video by that author is updated.
            if (message.author_id.equals("" + dataBean.getAuthor_id())) {
                // isFollow true stores is_follow 2 and false stores 1, matching the values the
                // follow button reads.
                if (message.isFollow) {
                    dataBean.setIs_follow(2);
                    mVideoList.get(i).setIs_follow(2);
                } else {
                    dataBean.setIs_follow(1);
                    mVideoList.get(i).setIs_follow(1);
                }
            }
        }

        videoRvAdepter.notifyDataSetChanged();
        // The flag covers the paused case: onResume replays later. When the activity is resumed,
        // the posted block clears the flag and replays at once.
        isFocus = true;
        if (mIsResumed) {
            viewPager2.post(() -> {
                isFocus = false;
                viewPager2.setCurrentItem(mCurPos);
                startPlay(mCurPos);
            });
        }

    }


}
