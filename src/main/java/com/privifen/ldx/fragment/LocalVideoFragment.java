/*
 * Shows a vertically paged video feed requested with the user's location, and moves one shared
 * VideoView into whichever item is selected. The first time the host selects this page,
 * isFristLoadData asks for the fine-location permission. A location fix stores the location and
 * requests the list with lon, lat and city code, and a denial requests it without stored
 * coordinates. The presenter answers through successVideo or errorVideo: results go through
 * PageHelper, then playback starts at the first item or at the item after the current one. Page
 * changes, follow and login events and visibility changes drive startPlay, pause and reload, gated
 * by HomeFragment.curPage, MainActivity.index and the visibility flags.
 */
package com.privifen.ldx.fragment;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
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
import com.privifen.ldx.ui.release.LocationHelper;
import com.privifen.ldx.ui.video.adepter.VideoNewSetRvAdepter;
import com.privifen.ldx.ui.video.util.Utils;
import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.privifen.ldx.widge.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalVideoFragment extends BaseMvpFragment<RecommendNewConstract.RecommendNewView, RecommendNewPresenter> implements RecommendNewConstract.RecommendNewView {
    @BindView(R.id.videoVp)
    ViewPager2 viewPager2;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    /**
     * The one player shared by all items. startPlay detaches it from its old container and adds it
     * to the selected item's container.
     */
    public VideoView mVideoView;
    private StandardVideoController mController;
    /**
     * Adapter position of the item whose container holds the player. startPlay sets it only after
     * playback has started, and it is reset to 0 before a fresh page-1 request.
     */
    private int mCurPos = 0;
    /**
     * True when the last scroll moved toward lower positions. It is passed with mCurPos to the
     * preload manager when scrolling pauses or resumes preloading.
     */
    private boolean mIsReverseScroll;
    private PreloadManager mPreloadManager;
    private VideoNewSetRvAdepter videoRvAdepter;
    /**
     * The RecyclerView inside ViewPager2; startPlay searches its attached children for the
     * selected item's holder.
     */
    private RecyclerView mViewPagerImpl;
    private PageHelper<VideoNewListBean.DataBeanX.DataBean> pageHelper;

    private List<VideoNewListBean.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    /**
     * Total page count from the last successful response, compared with PageHelper's page to
     * decide whether load more is enabled at the last item.
     */
    private int page=0;

    /**
     * The last location fix. It stays null until the first fix, and while it is null requests send
     * empty lon, lat and city_code.
     */
    private AMapLocation aMapLocationData=null;
    /**
     * Set by a follow event so that the next onResume re-attaches the player with startPlay
     * instead of only resuming it.
     */
    private boolean isFocus=false;
    /**
     * Limits the permission request and location start to the first time this page is selected.
     */
    private boolean isFirst=true;
    /**
     * This page's own visibility hint, separate from HomeFragment.isVisble. successVideo needs
     * both to be true before it auto-plays the first item.
     */
    private boolean isVisble=false;

    /**
     * Returns a new fragment on each call, and HomeFragment keeps the one it creates.
     */
    public static LocalVideoFragment getInstance() {
        return new LocalVideoFragment();
    }

    /**
     * Posted so that it runs after pending layout. It does nothing before initVideoView has
     * created the player.
     */
    public void onstartVideo() {
        if (mVideoView != null) {
            viewPager2.post(() -> {
                startPlay(mCurPos);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_local_dy_layout;
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback continues only when HomeFragment.curPage and MainActivity.index are both 0.
        if (HomeFragment.curPage==0 && MainActivity.index==0){
            if (mVideoView!=null){
                // After a follow change the adapter was refreshed, so the player is re-attached
                // with startPlay rather than resumed.
                if(isFocus) {
                    isFocus = false;
                    viewPager2.post(() -> {
                        startPlay(mCurPos);
                    });
                }else{
                    viewPager2.post(() -> mVideoView.resume());
                }
            }
        }
    }

    /**
     * Marks every item by the changed author as followed (2) or not followed (1), then redraws the
     * list. Author ids are compared as strings: event.author_id "15" matches a bean whose
     * getAuthor_id() is 15.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListBeanEvent event) {
        for (int i = 0; i < mVideoList.size(); i++) {
            VideoNewListBean.DataBeanX.DataBean bean = mVideoList.get(i);
            if (event.author_id.equals((bean.getAuthor_id()) + "")) {
                if (event.isFollow) {
                    bean.setIs_follow(2);
                    mVideoList.get(i).setIs_follow(2);
                } else {
                    bean.setIs_follow(1);
                    mVideoList.get(i).setIs_follow(1);
                }
            }
        }
        videoRvAdepter.notifyDataSetChanged();
        // isFocus stays true when playback cannot restart now, so the next onResume calls
        // startPlay.
        isFocus=true;
        // Restarts playback at once only when this page is on screen and the host is resumed.
        // isFocus is cleared inside the posted runnable when it runs.
        if (HomeFragment.curPage==0 && MainActivity.index==0 && HomeFragment.isResuem){
            viewPager2.post(()->{
                isFocus=false;
                viewPager2.setCurrentItem(mCurPos);
                startPlay(mCurPos);
            });
        }
    }

    /**
     * On a grant the content layout shows and location starts. On a denial the error layout shows,
     * but the list is still requested, without coordinates unless a fix was stored earlier.
     * Exceptions, such as from views that are not yet bound, are printed and swallowed.
     */
    public void initPermisson(){
        AndPermission.with(getActivity())
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> {
                    try {
                        stateLayout.showContentLayout();
                        startLocation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                })
                .onDenied(permissions -> {
                    try {
                        stateLayout.showErrorLayout();
                        refresh();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                })
                .start();
    }

    /**
     * Each fix replaces aMapLocationData and reloads the current page. The loading layout stays
     * until successVideo or errorVideo replaces it.
     */
    private void startLocation(){
        new LocationHelper.Builder(getActivity())
                .setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH)
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setAMapLocationListener(aMapLocationData -> {
                    try {
                        stateLayout.showLoadingLayout();
                        this.aMapLocationData=aMapLocationData;
                        refresh();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }).builder();
    }
    /**
     * Starts again from page 1 at position 0 without clearing mVideoList, unlike load.
     */
    public void getList(){
        mCurPos=0;
        pageHelper.setPage(1);
        getVideoList();
    }
    @Override
    protected RecommendNewPresenter createPresenter() {
        return new RecommendNewPresenter();
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initSmart() {
        // PageHelper is given the same mVideoList that the adapter is built on.
        pageHelper = PageHelper.inject(this);
        pageHelper.setupRefreshLayout(smartRefresh)
                .setupDataStateLayout(stateLayout)
                .setDataList(mVideoList)
                .setOnRefreshListener(v -> {
                    mVideoList.clear();
                    videoRvAdepter.notifyDataSetChanged();
                    pageHelper.setPage(1);
                    startLocation();
                })
                .setOnLoadMoreListener(v -> refresh());
    }

    @Override
    public void init(View view) {
        super.init(view);
        // Registered here and unregistered in onDestroyView, so events reach this page only while
        // its view exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        initSmart();
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getActivity());
    }

    /**
     * HomeFragment calls this each time page 0 is selected, and isFirst limits the work to the
     * first call. If showing the layout or starting the request throws, isFirst stays true and the
     * next selection tries again.
     */
    public void isFristLoadData(){
        if (isFirst) {
            try {
                stateLayout.showErrorLayout();
                initPermisson();
                isFirst = false;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    private void refresh() {
        getVideoList();
    }

    /**
     * Builds the feed request from type 2, the coordinates and city code of the last fix or empty
     * strings, the page from PageHelper, and the logged-in user's id or an empty string. For
     * example, on page 1 with no fix and no user data, lon, lat, city_code and user_id are empty
     * and page is "1".
     */
    private void getVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        if (aMapLocationData!=null){
            map.put("lon", aMapLocationData.getLongitude() + "");
            map.put("lat", aMapLocationData.getLatitude() + "");
            map.put("city_code", aMapLocationData.getCityCode()+"");
        }else{
            map.put("lon", "");
            map.put("lat", "");
            map.put("city_code", "");
        }
        map.put("page", pageHelper.getPage() + "");

        if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
            map.put("user_id", LoginUtilsManager.newInstance().getUserData().getData().getId() + "");
        } else {
            map.put("user_id", "");
        }
        getPresenter().getVideoList(map);
    }


    /**
     * Pauses without releasing, so onResume can resume the same item.
     */
    public void onPauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }
    private void initVideoView() {
        // The player is created once per view and shared by all items. Looping replays the current
        // video until another item is selected.
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new StandardVideoController(getActivity());
        mController.addControlComponent(new VodControlView(getActivity()));
        // This is a manager-wide setting, so it allows mobile-data playback for every player the
        // manager governs, not only this one.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        mController.addControlComponent(new PrepareView(getActivity()));
        mController.addControlComponent(new ErrorView(getActivity()));
        // With orientation handling off, the controller does not react to device rotation.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }
    private void initViewPager() {

        videoRvAdepter = new VideoNewSetRvAdepter(mVideoList);
        viewPager2.setAdapter(videoRvAdepter);
        videoRvAdepter.setOnTextCallBackListener(msg -> toast(msg));
        // A single tap toggles the shared player between pause and play, whichever item was
        // tapped.
        videoRvAdepter.setClickOneceListener(position -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        });

        videoRvAdepter.setClickCommentDialog((position, bean, view) -> {
            new CommentDialog.Builder(getActivity()).setDataBean(bean).setCommentTv(view).setPosition(position).build().show();
        });

        // An item whose is_follow is 1 sends follow action 1 to the presenter, and any other value
        // sends 2. The follow event handler treats 2 as followed.
        videoRvAdepter.setOnFocusListener((position, bean, view) -> {
            VideoNewListBean.DataBeanX.DataBean dataBean = mVideoList.get(position);
            if (bean.getIs_follow() == 1) {
                getPresenter().goFollow(1, dataBean, view);
            } else {
                getPresenter().goFollow(2, dataBean, view);
            }
        });
        // Likes follow the same rule, keyed on the list entry's is_up: 1 sends action 1 and
        // anything else sends 2.
        videoRvAdepter.setOnClickButtonListener((position, bean, likeButton, videoZanCountTv) -> {
            VideoNewListBean.DataBeanX.DataBean dataBean = mVideoList.get(position);
            if (dataBean.getIs_up() == 1) {
                getPresenter().goVideoZan(1, dataBean, position, likeButton, videoZanCountTv);
            } else {
                getPresenter().goVideoZan(2, dataBean, position, likeButton, videoZanCountTv);
            }
        });


        // Keeps four pages on each side attached, so the newly selected item is usually among
        // mViewPagerImpl's children when startPlay searches them.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // A scroll reports the topmost visible position. Moving up from item 5 reports 4
                // and sets reverse; moving down from 5 reports 5 and clears it.
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Ignores reselecting the item that is already playing, for example after
                // setCurrentItem(mCurPos) in the follow handler.
                if (position == mCurPos) {
                    return;
                }
                // Load more is enabled only on the last item and only while more pages exist. For
                // example, with 10 items, PageHelper on page 1 and all_page 3, selecting position
                // 9 enables manual load more; once the page equals all_page it stays off.
                if (position == mVideoList.size() - 1) {
                    //最后一个、加载更多
                    if (pageHelper.getPage() != page) {
                        smartRefresh.setEnableAutoLoadMore(false);
                        smartRefresh.setEnableLoadMore(true);
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                // Posted so the newly selected item's view is attached before its holder is
                // searched. Skipped if that item already started playing meanwhile.
                viewPager2.post(() -> {
                    if (position != mCurPos) {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    //恢复预加载任务
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    //移动时暂停预加载任务，移动速度较快
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });

        // ViewPager2's first child is the RecyclerView that holds the page views.
        mViewPagerImpl = (RecyclerView) viewPager2.getChildAt(0);
    }
    /**
     * Searches the attached item views for the holder whose mPosition equals position; if none is
     * attached, nothing happens and mCurPos keeps its value. For a match it releases and detaches
     * the player and records the view. It then takes the preload manager's URL, adds the player at
     * index 0 so it sits beneath the item's other views, starts it, and only then updates mCurPos.
     * Exceptions are printed and swallowed.
     */
    private void startPlay(int position) {
        try {
            int count = mViewPagerImpl.getChildCount();
            for (int i = 0; i < count; i++) {
                View itemView = mViewPagerImpl.getChildAt(i);
                VideoNewSetRvAdepter.ViewHolder viewHolder = (VideoNewSetRvAdepter.ViewHolder) itemView.getTag();
                if (viewHolder.mPosition == position) {
                    mVideoView.release();
                    Utils.removeViewFormParent(mVideoView);

                    VideoNewListBean.DataBeanX.DataBean searchBean = mVideoList.get(position);
                    record(searchBean.getVideo_id() + "");
                    String videoUrl = mPreloadManager.getPlayUrl(searchBean.getVideo_url());
                    L.i("startPlay: position: " + position + "  url: " + videoUrl);

                    mVideoView.setUrl(videoUrl);
                    // Registered under the tag "firstlist"; onDestroy removes that entry only if
                    // it still points at this player.
                    VideoViewManager.instance().add(mVideoView, "firstlist");
                    viewHolder.mPlayerContainer.addView(mVideoView, 0);
                    mVideoView.start();
                    mCurPos = position;
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        // Only pauses; the player is released in onDestroy.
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
            // Removes the manager's entry only if it still points at this player, so a different
            // player registered under the same tag is kept.
            if (VideoViewManager.instance().get("firstlist") == mVideoView) {
                VideoViewManager.instance().remove("firstlist");
            }
        }
    }

    @Override
    public void successVideo(VideoNewListBean bean) {
        try {
            stateLayout.showContentLayout();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Records all_page for the load-more check in onPageSelected.
        page = bean.getData().getAll_page();
        pageHelper.handleResultData(bean.getData().getData(), () -> {
            videoRvAdepter.notifyDataSetChanged();
        });

        // On page 1, item 0 plays only when this page and HomeFragment are both visible and
        // MainActivity.index is 0. On later pages playback moves to the first new item: if item 9
        // was playing when page 2 arrives, item 10 is selected and played.
        if (pageHelper.getPage() == 1) {
            // An empty first page releases a player that is still playing from the old list.
            if (mVideoList.size()<=0 && mVideoView.isPlaying()){
                mVideoView.release();
            }
            viewPager2.post(() -> {
                if (isVisble && HomeFragment.isVisble && MainActivity.index==0){
                    viewPager2.setCurrentItem(0);
                    startPlay(0);
                }
            });
        } else {
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(mCurPos + 1);
                startPlay(mCurPos + 1);
            });
        }
    }

    @Override
    public void zanSuccess(VideoNewListBean.DataBeanX.DataBean bean, int position) {

    }

    @Override
    public void focusSuccess() {

    }

    @Override
    public void errorVideo(String error) {
        // The refresh and load-more indicators are finished, a failed page is asked for again
        // next time, and the loading layout is replaced.
        pageHelper.loadMoreFailed();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore(false);
        try {
            // The error layout appears only when nothing has been loaded; with items present, the
            // list stays visible.
            if (mVideoList.isEmpty()) {
                stateLayout.showErrorLayout();
            } else {
                stateLayout.showContentLayout();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void zanError(String error) {
        toast(error);
    }

    @Override
    public void focusError(String error) {
        toast(error);
    }

    /**
     * Login, registration, logout and a published video each reset to an empty list at page 1 and
     * item 0 and request it again. STOPVIDEO only pauses, LOCATIONERROR shows the error layout,
     * and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
            case LOGINOUTSUCCESS:
            case RELEASEVIDEOSUCCESS:
                mCurPos=0;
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
            case LOCATIONERROR:
                try {
                    stateLayout.showErrorLayout();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Records this page's visibility for successVideo and pauses on hide. Becoming visible does
     * not restart playback here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser){
            isVisble=true;
        }else{
            isVisble=false;
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }

    //视频浏览记录
    private void record(String video_id) {
        // Views are recorded only for logged-in users, and user_id falls back to an empty string
        // when user data is missing.
        if (LoginUtilsManager.newInstance().isLogin()) {
            JSONReqParams params = JSONReqParams.construct();
            params.put("video_id", video_id);
            if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
                params.put("user_id", LoginUtilsManager.newInstance().getUserData().getData().getId() + "");
            } else {
                params.put("user_id", "");
            }
            getPresenter().recordWatchVideo(params.buildRequestBody());
        }
    }

    /**
     * Unlike getList, this shows the loading layout and empties the list before asking for page 1.
     * HomeFragment.loadVideo calls it when this page is current.
     */
    public void load(){
        try {
            stateLayout.showLoadingLayout();
            mCurPos=0;
            mVideoList.clear();
            videoRvAdepter.notifyDataSetChanged();
            pageHelper.setPage(1);
            getVideoList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
