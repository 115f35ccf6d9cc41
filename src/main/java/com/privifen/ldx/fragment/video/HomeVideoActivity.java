/*
 * Shows a vertically paged feed of videos, fetched a page at a time from the index video request,
 * with one shared player view that moves onto whichever page is current. getVideoList parses each
 * response, inflates one item view per entry and appends to mList and mViews, which stay
 * index-aligned and are what the adapter pages through. startPlay uses mCurrentItem to pick both
 * the item view and its entry. Reaching the last item enables the load-more footer, whose callback
 * raises page and fetches again without autoplay.
 */
package com.privifen.ldx.fragment.video;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.video.HomeVideoAdapter;
import com.privifen.ldx.video.VerticalViewPager;
import com.privifen.ldx.widge.album.App;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ys.videolibrary.videoview.JZDataSource;
import com.ys.videolibrary.videoview.Jzvd;
import com.ys.videolibrary.videoview.JzvdStdVideo;
import com.ys.videolibrary.videoview.SmallVideoNewJzvd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoActivity extends BaseActivity implements OnLoadMoreListener {
    public static final String TAG = "HomeVideoActivity";

    @BindView(R.id.verticalviewpager)
    VerticalViewPager mVerticalViewpager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Single player instance reused for every page; startPlay detaches it from its previous
     * container before attaching it to the current one.
     */
    private SmallVideoNewJzvd smallVideoJzvd;
    /**
     * Page number sent with each request; starts at 1, is raised in onLoadMore and lowered again
     * if that load fails.
     */
    private int page = 1;
    private List<View> mViews = new ArrayList<>();
    /**
     * Entries in the order received; entry i backs view i in mViews.
     */
    private List<VideoNewListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Only read in initVp, where its default of 0 makes the pager start at the first item.
     */
    private int position;
    private HomeVideoAdapter mHomeVideoAdapter;
    /**
     * Index of the selected page; startPlay uses it to index both lists.
     */
    private int mCurrentItem = 0;
    private boolean isFirst = true;
    private Handler mHandler = new Handler();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_video;
    }


    @Override
    protected void beforeSetView() {
        initView();
        //当前是最后一条数据开启刷新
        if (mList.size() <= 0 || mCurrentItem != mList.size() - 1) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        // The player has to exist before initVp, because initVp can start playback straight away
        // or after the first fetch.
        initVideo();
        initVp();
    }


    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }


    private void initVideo() {
        smallVideoJzvd = new SmallVideoNewJzvd(this);
    }


    public void getVideoList(boolean needPlay) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        paramsMap.put("page", page + "");
        // Signed-in users send their id; otherwise user_id is still sent, empty.
        if (LoginUtilsManager.newInstance().getUserData().getData() != null) {
            paramsMap.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
        } else {
            paramsMap.put("user_id", "");
        }
        RequestManager.getIndexVideo(this, paramsMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object bean) {

                try {
                    // Parsed once as the generic envelope to check the status code, then again
                    // below into the typed list bean.
                    RequestBean requestBean = new Gson().fromJson(bean.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }

                    VideoNewListBean videoNewListBean = new Gson().fromJson(bean.toString(), VideoNewListBean.class);
                    List<View> newViews = new ArrayList<>();
                    // Item views are built before either list changes, so an exception inside this
                    // loop leaves mList and mViews untouched.
                    for (VideoNewListBean.DataBeanX.DataBean dataBean : videoNewListBean.getData().getData()) {
                        @SuppressLint("InflateParams") View view = LayoutInflater.from(HomeVideoActivity.this).inflate(R.layout.view_homevideo_item_jz, null);
                        initVpView(view, dataBean);
                        newViews.add(view);
                    }
                    mList.addAll(videoNewListBean.getData().getData());
                    mViews.addAll(newViews);
                    refreshLayout.closeHeaderOrFooter();
                    mHomeVideoAdapter.setmViews(mViews);
                    mHomeVideoAdapter.notifyDataSetChanged();
                    // Load-more is switched off after each batch and comes back on only when
                    // onPageSelected lands on the new last item.
                    refreshLayout.setEnableLoadMore(false);
                    // needPlay is true only for the first fetch from initVp; load-more fetches
                    // leave the current video playing.
                    if (needPlay) {
                        startPlay();
                    }
                } catch (Exception e) {
                    // Any exception from parsing or view setup is logged, and the footer is
                    // closed on that path.
                    e.printStackTrace();
                    refreshLayout.closeHeaderOrFooter();
                }

            }

            @Override
            public void onFailre(String msg) {
                ToastToolsHelper.show(msg);
                refreshLayout.closeHeaderOrFooter();
                // Only load-more requests raised page beforehand, so only they undo it: page 2
                // failing goes back to 1, and the next pull asks for 2 again.
                if (!needPlay) {
                    page--;
                }
            }
        });
    }

    private void initVpView(View view, VideoNewListBean.DataBeanX.DataBean dataBean) {

    }


    private void initVp() {
        mHomeVideoAdapter = new HomeVideoAdapter(mViews);
        mVerticalViewpager.setAdapter(mHomeVideoAdapter);
        if (position != -1) {
            mVerticalViewpager.setCurrentItem(position);
        }
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Waiting for the idle state moves playback once a swipe settles, not on every
                // page passed during it.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ViewParent parent = smallVideoJzvd.getParent();
                    if (parent != null && parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(smallVideoJzvd);
                    }
                    startPlay();
                }
            }


            @Override
            public void onPageSelected(int position) {

                try {
                    mCurrentItem = position;
                    // Load-more is offered only on the last loaded entry; with 10 entries only
                    // index 9 enables it.
                    if (mCurrentItem == mList.size() - 1) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // With entries already present, playback is posted so it runs after the pager has laid out
        // its item views; otherwise the first fetch starts playback itself.
        if (mList.size() > 0) {
            mVerticalViewpager.post(new Runnable() {
                @Override
                public void run() {
                    startPlay();
                }
            });
        } else {
            getVideoList(true);
        }
    }

    private void startPlay() {
        View itemView = mViews.get(mCurrentItem);
        FrameLayout jzvdContainer = itemView.findViewById(R.id.video_fm);
        ImageView cover_img = itemView.findViewById(R.id.cover_img);
        ViewGroup parent = (ViewGroup) smallVideoJzvd.getParent();
        // A view can have only one parent, so the player's old container is emptied before it is
        // added to the current page's container.
        if (parent != null) {
            parent.removeAllViews();
        }
        jzvdContainer.addView(smallVideoJzvd);
        VideoNewListBean.DataBeanX.DataBean dataBean = mList.get(mCurrentItem);
        Log.e("HomeVideoDetailActivity", "播放的视频url为:" + dataBean.getVideo_url());
        LinkedHashMap map = new LinkedHashMap<>();
        // The single URL is routed through App.getProxy and played from index 0 on a loop.
        map.put("", App.getProxy(HomeVideoActivity.this).getProxyUrl(dataBean.getVideo_url()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        jzDataSource.currentUrlIndex = 0;
        jzDataSource.headerMap.put("key", "value");
        smallVideoJzvd.setUp(jzDataSource, 0);
        // The item's cover, when it has one, is shown as the player's thumbnail until the video
        // starts.
        if (cover_img != null && cover_img.getDrawable() != null) {
            smallVideoJzvd.thumbImageView.setImageDrawable(cover_img.getDrawable());
        }
        smallVideoJzvd.startVideo();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the delayed request so the fetch asks for the next batch.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVideoList(false);
            }
        }, 500);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the current player along with the activity lifecycle.
        Jzvd.goOnPlayOnPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players and clears saved playback progress when the screen is destroyed.
        stop_video();
        EventBus.getDefault().unregister(this);
    }


    public void stop_video() {
        JzvdStdVideo.releaseAllVideos();
        Jzvd.clearSavedProgress(this, null);
    }


}
