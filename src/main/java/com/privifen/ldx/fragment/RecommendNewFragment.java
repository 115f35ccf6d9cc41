/*
 * Shows a vertically paged short-video feed in which a single shared VideoView is moved into
 * whichever ViewPager2 page gets selected and started there. The presenter fetches pages of
 * videos, and PageHelper merges them into mVideoList, the same list the adapter displays.
 * Pull-to-refresh, login, logout, register and release events, and load() all reset mCurPos, clear
 * the list and request page 1. successVideo then autoplays item 0, or after a load-more moves on
 * to the next item. Follow and like clicks go through the presenter, follow events from EventBus
 * patch the authors' follow flags, and lifecycle callbacks pause, resume or release the player.
 */
package com.privifen.ldx.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.L;
import com.privifen.ldx.MainActivity;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.dialog.CommentDialog;
import com.privifen.ldx.fragment.contract.RecommendNewConstract;
import com.privifen.ldx.fragment.presenter.RecommendNewPresenter;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.request.LoginUtilsManager;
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

public class RecommendNewFragment extends BaseMvpFragment<RecommendNewConstract.RecommendNewView, RecommendNewPresenter> implements RecommendNewConstract.RecommendNewView {

    @BindView(R.id.videoVp)
    ViewPager2 viewPager2;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    public static RecommendNewFragment getInstance() {
        return new RecommendNewFragment();
    }
    /**
     * 视频播放器
     */
    public VideoView mVideoView;
    /**
     * 视频播放控制器
     */
    protected StandardVideoController mController;
    private PreloadManager mPreloadManager;

    /**
     * 当前播放的位置
     */
    private int mCurPos = 0;
    /**
     * True while the pager scrolls toward an earlier position than mCurPos; the preload manager
     * uses it as the scroll direction.
     */
    private boolean mIsReverseScroll;

    /**
     * Shared by reference with the adapter and PageHelper, so it is cleared and refilled in place
     * and never reassigned; every change is followed by notifyDataSetChanged.
     */
    private List<VideoNewListBean.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    private VideoNewSetRvAdepter videoRvAdepter;
    /**
     * Set when a follow event redraws the list, so that onResume re-attaches the player through
     * startPlay instead of only resuming it.
     */
    private boolean isFocus = false;
    /**
     * ViewPager2's internal RecyclerView (its child 0); startPlay searches its attached children
     * for the holder of a position.
     */
    private RecyclerView mViewPagerImpl;
    /**
     * Lets only the first autoplaying page-1 result set MainActivity.isClick.
     */
    private boolean isFirst = true;
    private PageHelper<VideoNewListBean.DataBeanX.DataBean> pageHelper;
    /**
     * Total page count from the last response, compared with pageHelper's page to decide whether
     * load-more stays available at the last item.
     */
    private int page = 0;
    /**
     * Written by setUserVisibleHint; together with HomeFragment.isVisble and MainActivity.index it
     * gates autoplay in successVideo.
     */
    private boolean isVisble = false;

    @Override
    public void init(View v) {
        super.init(v);
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initSmart() {
        pageHelper = PageHelper.inject(this);
        pageHelper.setupRefreshLayout(smartRefresh).setupDataStateLayout(stateLayout)
                .setDataList(mVideoList)
                .setOnRefreshListener(refreshLayout -> {
                    // Refresh empties the list and resets the position before asking for page 1,
                    // so stale items and an out-of-range mCurPos never survive a reload; load-more
                    // simply requests whatever page pageHelper currently holds.
                    mCurPos = 0;
                    mVideoList.clear();
                    videoRvAdepter.notifyDataSetChanged();
                    pageHelper.setPage(1);
                    refresh();
                })
                .setOnLoadMoreListener(refreshLayout -> {
                    refresh();
                });
    }

    /**
     * Does nothing before initVideoView has run; the post lets pending layout finish so startPlay
     * can find the page's holder.
     */
    public void onstartVideo() {
        if(mVideoView != null){
            viewPager2.post(() -> {
                startPlay(mCurPos);
            });

        }
    }

    @Override
    protected RecommendNewPresenter createPresenter() {
        return new RecommendNewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_dy_layout;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Matches authors by comparing the event's id string with the bean's author id turned into a
     * string. A followed author gets is_follow 2, otherwise 1, the same values the follow click
     * sends to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListBeanEvent videoListBeanEvent) {
        for (int i = 0; i < mVideoList.size(); i++) {
            VideoNewListBean.DataBeanX.DataBean dataBean = mVideoList.get(i);
            if (videoListBeanEvent.author_id.equals("" + dataBean.getAuthor_id())) {
                if (videoListBeanEvent.isFollow) {
                    dataBean.setIs_follow(2);
                    mVideoList.get(i).setIs_follow(2);
                } else {
                    dataBean.setIs_follow(1);
                    mVideoList.get(i).setIs_follow(1);
                }
            }
        }
        videoRvAdepter.notifyDataSetChanged();
        isFocus = true;
        // Restarts at once only when the feed is the shown tab and the host is resumed; otherwise
        // isFocus stays set and onResume restarts later.
        if (HomeFragment.curPage == 2 && MainActivity.index == 0 && HomeFragment.isResuem) {
            viewPager2.post(() -> {
                isFocus = false;
                viewPager2.setCurrentItem(mCurPos);
                startPlay(mCurPos);
            });
        }

    }


    private void initView() {
        try {
            // A failure to show the loading layout is printed and ignored so that setup continues.
            stateLayout.showLoadingLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pageHelper must exist before refresh reads its page, and mPreloadManager must exist
        // before any page callback or startPlay uses it.
        initSmart();
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getActivity());
        refresh();
    }

    private void refresh() {
        // Both the initial load and the refresh listeners go through this 20 ms delayed post;
        // event-driven reloads call getVideoList directly.
        smartRefresh.postDelayed(() -> {
            getVideoList();
        }, 20);
    }

    /**
     * Sends type 1, the current page, and the user id, or an empty user_id when no user data is
     * stored.
     */
    private void getVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", "" + pageHelper.getPage());
        if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
            map.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
        } else {
            map.put("user_id", "");
        }
        getPresenter().getVideoList(map);
    }


    /**
     * 暂停播放
     */
    public void onPauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * 初始化播放器
     */
    private void initVideoView() {
        // One looping player serves every page; startPlay detaches it and inserts it into the
        // selected page.
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        mController = new StandardVideoController(getActivity());
        mController.addControlComponent(new VodControlView(getActivity()));
        // Sets a global VideoViewManager flag so playback does not stop on mobile data.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        PrepareView prepareView = new PrepareView(getActivity());//准备播放界面
        mController.addControlComponent(prepareView);
        ErrorView errorView = new ErrorView(getActivity());
        mController.addControlComponent(errorView);
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

    }


    private void initViewPager() {
        videoRvAdepter = new VideoNewSetRvAdepter(mVideoList);
        viewPager2.setAdapter(videoRvAdepter);
        videoRvAdepter.setOnTextCallBackListener(msg -> toast(msg));
        // A tap on any page toggles the shared player, ignoring the tapped position.
        videoRvAdepter.setClickOneceListener(position -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        });
        videoRvAdepter.setClickCommentDialog((position, dataBean, tv_comment) -> {
            Dialog commentDialog = new CommentDialog.Builder(getActivity())
                    .setDataBean(dataBean)
                    .setCommentTv(tv_comment)
                    .setPosition(position)
                    .build();
            commentDialog.show();
        });
        // Reads the flag from mVideoList rather than from the callback's bean; is_follow 1 sends
        // 1, any other value sends 2, and the view is handed on for the presenter to update.
        videoRvAdepter.setOnFocusListener((position, dataBean, cb_jjr_follow1) -> {
            VideoNewListBean.DataBeanX.DataBean dataBean1 = mVideoList.get(position);
            if (dataBean1.getIs_follow() == 1) {
                getPresenter().goFollow(1, dataBean1, cb_jjr_follow1);
            } else {
                getPresenter().goFollow(2, dataBean1, cb_jjr_follow1);
            }
        });

        // Same pattern for likes: is_up 1 sends 1, any other value sends 2.
        videoRvAdepter.setOnClickButtonListener((position, dataBean, likeButton, tv_text_count) -> {
            VideoNewListBean.DataBeanX.DataBean dataBean1 = mVideoList.get(position);
            if (dataBean1.getIs_up() == 1) {
                getPresenter().goVideoZan(1, dataBean1, position, likeButton, tv_text_count);
            } else {
                getPresenter().goVideoZan(2, dataBean1, position, likeButton, tv_text_count);
            }
        });

        // Keeps up to four pages bound on each side, so nearby pages stay attached children that
        // startPlay can find.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == mCurPos) return;
                // Load-more is enabled only on the last item while pages remain, and without
                // auto-load. Example: ten items, position 9, pageHelper page 1 and page 3 gives
                // load-more on; with equal pages it is off.
                if (position == mVideoList.size() - 1) {
                    if (pageHelper.getPage() != page) {
                        smartRefresh.setEnableAutoLoadMore(false);
                        smartRefresh.setEnableLoadMore(true);
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                // Posted so that the newly selected page is laid out and attached before startPlay
                // searches for it. Skipped if that page already started playing meanwhile.
                viewPager2.post(() -> {
                    if (position != mCurPos) {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is the idle state: preloading resumes once scrolling stops and pauses
                // during dragging or settling.
                if (state == 0) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // Cast to RecyclerView, which ViewPager2 uses internally as its first child.
        mViewPagerImpl = (RecyclerView) viewPager2.getChildAt(0);
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        try {
            int count = mViewPagerImpl.getChildCount();
            for (int i = 0; i < count; i++) {
                View itemView = mViewPagerImpl.getChildAt(i);
                final VideoNewSetRvAdepter.ViewHolder viewHolder = (VideoNewSetRvAdepter.ViewHolder) itemView.getTag();
                if (viewHolder.mPosition == position) {
                    mVideoView.release();
                    Utils.removeViewFormParent(mVideoView);
                    VideoNewListBean.DataBeanX.DataBean dataBean = mVideoList.get(position);
                    record("" + dataBean.getVideo_id());
                    String playUrl = mPreloadManager.getPlayUrl(dataBean.getVideo_url());
                    L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                    mVideoView.setUrl(playUrl);
                    VideoViewManager.instance().add(mVideoView, "thirdlist");
                    viewHolder.mPlayerContainer.addView(mVideoView, 0);
                    mVideoView.start();
                    mCurPos = position;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only logged-in users get a watch record; the id is sent as a JSON request body.
     */
    private void record(String videoId) {
        if (LoginUtilsManager.newInstance().isLogin()) {
            JSONReqParams jsonReqParams = JSONReqParams.construct();
            jsonReqParams.put("video_id", videoId);
            if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
                jsonReqParams.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
            } else {
                jsonReqParams.put("user_id", "");
            }
            getPresenter().recordWatchVideo(jsonReqParams.buildRequestBody());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        // Drops the "thirdlist" registration that startPlay adds.
        VideoViewManager.instance().remove("thirdlist");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the home tab shows this feed; isFocus forces a full restart after a
        // follow event redrew the list.
        if (HomeFragment.curPage == 2 && MainActivity.index == 0 && mVideoView != null) {
            if (isFocus) {
                isFocus = false;
                viewPager2.post(() -> {
                    startPlay(mCurPos);
                });
            } else {
                viewPager2.post(() -> {
                    mVideoView.resume();
                });
            }
        }

    }

    @Override
    public void successVideo(VideoNewListBean videoNewListBean) {
        try {
            stateLayout.showContentLayout();
            // all_page is the total page count used by the load-more check in onPageSelected.
            page=videoNewListBean.getData().getAll_page();
            pageHelper.handleResultData(videoNewListBean.getData().getData(), () -> {
                videoRvAdepter.notifyDataSetChanged();
            });
            // Page 1 is a fresh list; if it came back empty, a still-playing old video is
            // released.
            if (pageHelper.getPage() == 1) {
                if (mVideoList.size() <= 0 && mVideoView.isPlaying()) {
                    mVideoView.release();
                }
                if (isVisble && HomeFragment.isVisble && MainActivity.index == 0) {
                    if (isFirst) {
                        MainActivity.isClick = true;
                        isFirst = false;
                    }
                    viewPager2.post(() -> {
                        startPlay(0);
                        viewPager2.setCurrentItem(0);
                    });
                }
            } else {
                // After load-more, moves to the item after the current one. Example: mCurPos 9 and
                // items 10 to 19 appended gives selecting and playing item 10.
                viewPager2.post(() -> {
                    viewPager2.setCurrentItem(mCurPos + 1);
                    startPlay(mCurPos + 1);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void errorVideo(String msg) {
        // Ends both refresh and load-more indicators and marks load-more failed, so the user can
        // retry, then shows the content layout and the message.
        MainActivity.isClick = true;
        pageHelper.loadMoreFailed();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        stateLayout.showContentLayout();
        toast(msg);
    }

    @Override
    public void zanSuccess(VideoNewListBean.DataBeanX.DataBean dataBean, int position) {

    }

    @Override
    public void zanError(String msg) {
        toast(msg);
    }

    @Override
    public void focusSuccess() {

    }

    @Override
    public void focusError(String msg) {
        toast(msg);
    }


    /**
     * Login, registration, logout and video-release events reload page 1 directly without the
     * refresh delay; STOPVIDEO only pauses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        switch (eventConfig) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
            case LOGINOUTSUCCESS:
            case RELEASEVIDEOSUCCESS:
                mCurPos = 0;
                mVideoList.clear();
                videoRvAdepter.notifyDataSetChanged();
                pageHelper.setPage(1);
                getVideoList();
                break;
            case STOPVIDEO:
                if (mVideoView != null) {
                    mVideoView.pause();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Only records visibility and pauses when hidden; playback is started elsewhere.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisble = true;
        } else {
            isVisble = false;
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }

    }

    /**
     * Same reset as pull-to-refresh, but shows the loading layout and calls getVideoList without
     * the delay.
     */
    public void load() {
        try {
            stateLayout.showLoadingLayout();
            mCurPos = 0;
            mVideoList.clear();
            videoRvAdepter.notifyDataSetChanged();
            pageHelper.setPage(1);
            getVideoList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
