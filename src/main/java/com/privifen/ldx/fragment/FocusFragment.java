/*
 * Shows a vertical, paged feed of videos and plays only the page in view. getVideoList fetches
 * each page through the Retrofit service built in initRetrofit. PageHelper merges the results into
 * mVideoList, and the adapter renders that list in the ViewPager2. One VideoView is moved into the
 * container of whichever item startPlay matches, and mCurPos tracks the page that holds it.
 * Lifecycle callbacks, the visibility hint and EventBus events pause the feed or reset and reload
 * it, and a response code of 606 replaces the feed with the login area.
 */
package com.privifen.ldx.fragment;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.common.baselibrary.progress.ResponseConvertFactory;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.request.Retrofit2ConverterFactory;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.privifen.ldx.MainActivity;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.dialog.CommentDialog;
import com.privifen.ldx.fragment.contract.RecommendNewConstract;
import com.privifen.ldx.fragment.presenter.RecommendNewPresenter;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.interceptor.RetrofitService;
import com.privifen.ldx.tool.interceptor.TokenInterceptor;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.video.adepter.VideoNewSetRvAdepter;
import com.privifen.ldx.ui.video.util.Utils;
import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.privifen.ldx.widge.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Implements the RecommendNew view contract. The presenter handles likes, follows and watch
 * records, while getVideoList fetches the list itself through this fragment's own Retrofit
 * service.
 */
public class FocusFragment extends BaseMvpFragment<RecommendNewConstract.RecommendNewView, RecommendNewPresenter> implements RecommendNewConstract.RecommendNewView {

    /**
     * These four fields are filled by FocusFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.videoVp)
    ViewPager2 viewPager2;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.loginRela)
    RelativeLayout loginRela;// 登陆状态区域


    private VideoNewSetRvAdepter videoRvAdepter;
    /**
     * This is also the index of the page the shared player is attached to. startPlay sets it only
     * after a successful attach, and the reload paths reset it to 0.
     */
    private int mCurPos = 0; //用来判断方向,划出上一页或下一页时,int初始值为0,当前位置永远大于mCurPos的为划出下一页,反之上一页
    private PreloadManager mPreloadManager;
    private RecyclerView mViewPagerImpl;
    /**
     * Handed to PreloadManager together with mCurPos whenever preloading pauses or resumes.
     */
    private boolean mIsReverseScroll;
    /**
     * One list is shared by the adapter and PageHelper and is changed in place. Replacing the
     * reference would leave both of them holding the old list.
     */
    private List<VideoNewListBean.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    private PageHelper<VideoNewListBean.DataBeanX.DataBean> pageHelper;
    /**
     * Total page count (all_page) from the last successful response. onPageSelected compares it
     * with PageHelper's page to decide whether load-more stays enabled.
     */
    private int page = 0;
    /**
     * Set by setUserVisibleHint and read by the page-1 autoplay in getVideoList.
     */
    private boolean isVisble = false;
    private boolean isFocus = false;

    public static FocusFragment getInstance() {
        return new FocusFragment();
    }


    /**
     * The call is posted so it runs after pending layout, when the item views that startPlay
     * searches are attached.
     */
    public void onstartVideo() {
        if (mVideoView != null)
            viewPager2.post(() -> {
                startPlay(mCurPos);
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when HomeFragment.curPage is 1 and MainActivity.index is 0. Under
        // any other combination the video stays paused after onResume.
        if (HomeFragment.curPage == 1) {
            if (MainActivity.index == 0) {
                if (mVideoView != null)
                    viewPager2.post(() -> mVideoView.resume()
                    );
            }
        }
    }

    @Override
    protected RecommendNewPresenter createPresenter() {
        return new RecommendNewPresenter();
    }


    /**
     * Pull-to-refresh empties the list, notifies the adapter, resets to page 1 and refetches.
     * Load-more calls refresh(), which fetches whatever page number PageHelper holds at that
     * moment.
     */
    private void initSmart() {
        pageHelper = PageHelper.inject(this);
        pageHelper.setupRefreshLayout(smartRefresh)//刷新&加载更多
                .setupDataStateLayout(stateLayout)//根据加载数据结果，更换状态布局
                .setDataList(mVideoList)//自动处理数据结果
                .setOnRefreshListener(refresh -> {
                    mVideoList.clear();
                    videoRvAdepter.notifyDataSetChanged();
                    pageHelper.setPage(1);
                    getVideoList();
                })
                .setOnLoadMoreListener(refresh -> refresh());

    }


    @Override
    public int getLayoutId() {
        return R.layout.new_dy_update_layout;
    }

    @Override
    public void init(View view) {
        super.init(view);
        EventBus.getDefault().register(this);
        initView();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The order matters. getVideoList uses the service from initRetrofit, the pageHelper from
     * initSmart and the adapter from initViewPager.
     */
    private void initView() {
        initRetrofit();
        initSmart();
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getActivity());
    }

    /**
     * The loading layout stays up until getVideoList shows content or fails. Any exception here is
     * printed and otherwise ignored.
     */
    @Override
    public void lazyLoadData() {
        try {
            stateLayout.showLoadingLayout();
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        getVideoList();
    }

    /**
     * This resets the position and page but, unlike load, does not clear mVideoList or show the
     * loading layout.
     */
    public void getList() {
        mCurPos = 0;
        pageHelper.setPage(1);
        getVideoList();
    }


    /**
     * Sends type 3, the current page and the user id (an empty string when there is no user data).
     * The work runs on the io scheduler and the callbacks run on the main thread. Gson parses each
     * response twice: first as RequestBean to read the code, then as VideoNewListBean when the
     * code is 200.
     */
    private void getVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("page", "" + pageHelper.getPage());
        if (LoginUtilsManager.newInstance().getUserData().getData() != null)
            map.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
        else
            map.put("user_id", "");
        toSubscribe(retrofitAzhServiceOther.getIndexVideoList(map)).subscribe(new BaseObserver(getActivity(), false, new ResponseCallBack() {
            @Override
            public void onSuccess(Object o) {
                try {
                    Log.e("focusfragment", o.toString());
                    RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                    // Code 606 shows the login area, hides the pager, ends the refresh and skips
                    // all list handling. Any other code restores the pager before the code is
                    // checked again below.
                    if (requestBean.getCode() == 606) {
                        loginRela.setVisibility(View.VISIBLE);
                        viewPager2.setVisibility(View.GONE);
                        try {
                            stateLayout.showContentLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        smartRefresh.finishRefresh();
                        return;
                    } else {
                        loginRela.setVisibility(View.GONE);
                        viewPager2.setVisibility(View.VISIBLE);
                    }
                    if (requestBean.getCode() == 200) {
                        VideoNewListBean videoNewListBean = new Gson().fromJson(o.toString(), VideoNewListBean.class);
                        // Kept for the end-of-list check in onPageSelected.
                        page = videoNewListBean.getData().getAll_page();
                        pageHelper.handleResultData(videoNewListBean.getData().getData(), () -> {
                            videoRvAdepter.notifyDataSetChanged();
                        });
                        // On page 1, if the list came back empty and the player is running, the
                        // player is released. Playback restarts at item 0 only when this fragment,
                        // HomeFragment and MainActivity.index 0 all allow it. Posting lets the
                        // ViewPager2 lay out the new items first.
                        if (pageHelper.getPage() == 1) {
                            if (mVideoList.size() <= 0) {
                                if(mVideoView.isPlaying()){
                                    mVideoView.release();
                                }

                            }
                            viewPager2.post(() -> {
                                if (isVisble) {
                                    if (HomeFragment.isVisble) {
                                        if (MainActivity.index == 0) {
                                            viewPager2.setCurrentItem(0);
                                            startPlay(0);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Later pages advance one past mCurPos. For example, if the user was
                            // on index 9 at the end of the list, the pager moves to 10 and
                            // startPlay(10) plays the first item of the new page.
                            viewPager2.post(() -> {
                                viewPager2.setCurrentItem(mCurPos + 1);
                                startPlay(mCurPos + 1);
                            });
                        }
                    } else {
                        // Any code other than 200 or 606 only shows the server message.
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String s) {
                pageHelper.loadMoreFailed();
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                try {
                    stateLayout.showContentLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toast(s);
            }
        }));
    }

    @Override
    public void successVideo(VideoNewListBean videoNewListBean) {

    }

    @Override
    public void errorVideo(String errormsg) {
        smartRefresh.finishRefresh();
        toast(errormsg);
    }

    @Override
    public void zanSuccess(VideoNewListBean.DataBeanX.DataBean dataBean, int isUp) {


    }

    @Override
    public void zanError(String err) {
        toast(err);
    }

    @Override
    public void focusSuccess() {


    }

    @Override
    public void focusError(String err) {

    }

    /**
     * Pauses without releasing, so playback can resume at the same spot.
     */
    public void onPauseVideo() {
        if (mVideoView != null)
            mVideoView.pause();
    }


    /**
     * Only one player and controller exist for the whole feed, and startPlay moves them between
     * item containers.
     */
    private StandardVideoController mController;
    public VideoView mVideoView;

    /**
     * The player loops and has playback, prepare and error components, with orientation switching
     * off. setPlayOnMobileNetwork is set on the VideoViewManager singleton, not on this player
     * alone.
     */
    private void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(0);

        mController = new StandardVideoController(getActivity());
        mController.addControlComponent(new VodControlView(getActivity()));

        VideoViewManager.instance().setPlayOnMobileNetwork(true);

        PrepareView prepareView = new PrepareView(getActivity());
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
        // A single tap toggles the shared player, whichever item was tapped.
        videoRvAdepter.setClickOneceListener(position -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        });
        videoRvAdepter.setClickCommentDialog((position, dataBean, tv) -> {
            new CommentDialog.Builder(getActivity())
                    .setDataBean(dataBean)
                    .setCommentTv(tv)
                    .setPosition(position)
                    .build()
                    .show();
        });
        // The follow state is read from the adapter's bean, but the item taken from mVideoList at
        // that position is what goes to the presenter. Mode 1 is passed when is_follow is 1,
        // otherwise mode 2.
        videoRvAdepter.setOnFocusListener((positon, dataBean, txtView) -> {
            VideoNewListBean.DataBeanX.DataBean videoListModelDatum = mVideoList.get(positon);
            if (dataBean.getIs_follow() == 1) {
                getPresenter().goFollow(1, videoListModelDatum, txtView);
            } else {
                getPresenter().goFollow(2, videoListModelDatum, txtView);
            }
        });

        // Same pattern for likes: mode 1 when the list item's is_up is 1, otherwise mode 2.
        videoRvAdepter.setOnClickButtonListener((posion, dataBean, likeBtn, rgScroll) -> {
            VideoNewListBean.DataBeanX.DataBean dataBean1 = mVideoList.get(posion);
            if (dataBean1.getIs_up() == 1) {
                getPresenter().goVideoZan(1, dataBean1, posion, likeBtn, rgScroll);
            } else {
                getPresenter().goVideoZan(2, dataBean1, posion, likeBtn, rgScroll);
            }
        });
        // Keeping four neighbouring pages bound keeps their views attached to the inner
        // RecyclerView, which is where startPlay looks for the target holder.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                //记录是否向上滑动
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the playing page does nothing, because mCurPos changes only inside
                // startPlay.
                if (position == mCurPos) return;
                // On the last loaded item, load-more is enabled with auto-load off, so the user
                // must pull, but only while PageHelper's page differs from all_page. For example,
                // page 3 with all_page 3 disables it. Every other position disables load-more.
                if (position == mVideoList.size() - 1) {  //如果滑动到最后一个,则监听后面的
                    if (pageHelper.getPage() != page) {
                        smartRefresh.setEnableAutoLoadMore(false);
                        smartRefresh.setEnableLoadMore(true);
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                viewPager2.post(() -> {
                    // Checked again because mCurPos may have changed before the posted runnable
                    // runs.
                    if (position != mCurPos) {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) { //状态空闲时恢复预加载任务，否则暂停
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // ViewPager2's first child is its internal RecyclerView. startPlay walks that view's
        // attached children.
        mViewPagerImpl = (RecyclerView) viewPager2.getChildAt(0);
    }

    /**
     * Finds the attached item whose holder, stored as the view tag, has a matching mPosition. It
     * releases and detaches the player, records the watch, and gets a URL from PreloadManager for
     * the item's video URL. It then registers the player under the tag secondlist, inserts it into
     * the holder's container, starts it and updates mCurPos. With no match nothing changes, and an
     * exception is printed and leaves mCurPos as it was.
     */
    private void startPlay(int position) {
        try {
            int count = mViewPagerImpl.getChildCount();
            for (int i = 0; i < count; i++) {
                View itemView = mViewPagerImpl.getChildAt(i);
                VideoNewSetRvAdepter.ViewHolder viewHolder = (VideoNewSetRvAdepter.ViewHolder) itemView.getTag();
                if (viewHolder.mPosition == position) {
                    // The player is released and removed from its old parent before reattaching,
                    // because a View can have only one parent.
                    mVideoView.release();
                    Utils.removeViewFormParent(mVideoView);
                    VideoNewListBean.DataBeanX.DataBean videoModel2 = mVideoList.get(position);
                    record(videoModel2.getVideo_id() + "");//保存播放记录
                    String playUrl = mPreloadManager.getPlayUrl(videoModel2.getVideo_url());
                    L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                    mVideoView.setUrl(playUrl); //设置视频地址
                    VideoViewManager.instance().add(mVideoView, "secondlist"); //添加到全局的VideoView池，包含了播放地址，以及当前播放进度，下回进入直接从上次的位置开始播放。需设置唯一的tag（标识）。
                    // At index 0 the video is drawn first, beneath the container's other children.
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
     * Recording happens only for a logged-in user. The user id is an empty string when the user
     * data is missing, and the request goes to the presenter as a JSON body.
     */
    private void record(String video_id) {
        if (LoginUtilsManager.newInstance().isLogin()) {
            JSONReqParams jsonReqParams = JSONReqParams.construct();
            jsonReqParams.put("video_id", video_id);
            if (LoginUtilsManager.newInstance().getUserData().getData() != null)
                jsonReqParams.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
            else
                jsonReqParams.put("user_id", "");
            getPresenter().recordWatchVideo(jsonReqParams.buildRequestBody());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null)
            mVideoView.pause();
    }

    /**
     * Releases the player and drops the secondlist entry that startPlay added to VideoViewManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.release();
        VideoViewManager.instance().remove("secondlist");
    }


    @OnClick(R.id.login_tv)
    public void login_tv() {
        LoginUtilsManager.newInstance().startLogin();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // STOPVIDEO only pauses. The two login and logout groups both clear the list, notify the
        // adapter and refetch page 1, but neither resets mCurPos.
        switch (eventConfig) {
            case STOPVIDEO:
                if (mVideoView != null)
                    mVideoView.pause();//暂停
                break;


            case LGOINSUCCESS:
            case REGISTERSUCCESS:
                mVideoList.clear();
                videoRvAdepter.notifyDataSetChanged();
                pageHelper.setPage(1);
                getVideoList();
                break;
            case LOGINOUTSUCCESS:
            case RELEASEVIDEOSUCCESS:
                mVideoList.clear();
                videoRvAdepter.notifyDataSetChanged();
                pageHelper.setPage(1);
                getVideoList();
                break;
        }
    }

    /**
     * Unlike the events above, this also resets mCurPos and jumps the pager to item 0 at once,
     * before the new response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListBeanEvent listBeanEvent) {
        mCurPos = 0;
        mVideoList.clear();
        videoRvAdepter.notifyDataSetChanged();
        pageHelper.setPage(1);
        getVideoList();
        viewPager2.setCurrentItem(0);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the fragment pauses the player, but showing it does not resume playback. Playback
        // starts again from getVideoList's page-1 branch or from onstartVideo.
        if (isVisibleToUser) {
            //页面可见
            isVisble = true;
        } else {
            //不可见
            isVisble = false;
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }


    private Retrofit mRetrofitOther;
    private RetrofitService retrofitAzhServiceOther;

    /**
     * The client has 30-second read, write and connect timeouts, TokenInterceptor, and then basic
     * logging. The base URL comes from the system property ldx.api.video, with a fixed fallback.
     * Retrofit tries the two converter factories in the order they are added.
     */
    private void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LoggingInterceptor.Builder()
                        .setLevel(Level.BASIC)
                        .log(Platform.INFO)
                        .request("Request")
                        .response("Response")
                        .build());
        mRetrofitOther = new Retrofit.Builder()
                .baseUrl(System.getProperty("ldx.api.video", "https://video-api.example/api/"))
                .client(builder.build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        retrofitAzhServiceOther = mRetrofitOther.create(RetrofitService.class);
    }

    /**
     * Runs the upstream work on the io scheduler and delivers results on the Android main thread.
     * The return type is a raw Observable.
     */
    public static <T> Observable toSubscribe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A full reset: shows loading, returns to position 0, empties the list and fetches page 1.
     * Exceptions are printed and ignored.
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
