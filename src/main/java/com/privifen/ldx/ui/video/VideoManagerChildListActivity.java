/*
 * Shows a vertical, page-by-page video feed. It is seeded from the list, position, page, page
 * count and type passed in the intent, and it loads more pages through the presenter. A single
 * shared VideoView is moved into whichever page is selected, and mCurPos records which item holds
 * it. The same mVideoList is shared by the adapter and the page helper, so results appended by the
 * page helper appear in the pager after notifyDataSetChanged. Tap, comment, follow and like events
 * from the adapter go to a dialog or to the presenter, and preloading is paused while the pager
 * moves and resumed when it settles.
 */
package com.privifen.ldx.ui.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.state.DataStateLayout;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoListDetailBean;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.dialog.CommentDialog;
import com.privifen.ldx.ui.goods.constract.VideoManagerChildListConstract;
import com.privifen.ldx.ui.goods.presenter.VideoManagerChildListPresenter;
import com.privifen.ldx.ui.video.adepter.VideoNewRvAdepter;
import com.privifen.ldx.ui.video.util.Utils;
import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.privifen.ldx.ui.video.widget.controller.TikTokController;
import com.privifen.ldx.widge.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoManagerChildListActivity extends BaseMvpActivity<VideoManagerChildListConstract.VideoManagerChildListView, VideoManagerChildListPresenter>
    implements VideoManagerChildListConstract.VideoManagerChildListView {
    @BindView(R.id.videoVp)
    ViewPager2 viewPager2;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    public VideoView mVideoView;
    /**
     * Index of the item that currently hosts the player; startPlay changes it only after it has
     * actually attached the player to that item.
     */
    private int mCurPos = 0;
    private List<VideoNewListBean.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    private VideoListDetailBean videoListDetailBean;
    private VideoNewRvAdepter videoRvAdepter;
    private PageHelper<VideoNewListBean.DataBeanX.DataBean> pageHelper;
    /**
     * page comes only from the intent, while allPage is updated by each successful list response.
     * Together they decide whether load-more is offered.
     */
    private int page, allPage;
    private String type;
    private PreloadManager mPreloadManager;
    /**
     * 视频是否是反向滑动
     */
    private boolean mIsReverseScroll;
    private TikTokController mController;
    private RecyclerView mViewPagerImpl;

    public static void startNewActivity(Context context, VideoListDetailBean videoListDetailBean) {
        context.startActivity(new Intent(context, VideoManagerChildListActivity.class).putExtra("data", videoListDetailBean));
    }

    @Override
    protected VideoManagerChildListPresenter createPresenter() {
        return new VideoManagerChildListPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .init();
        initView();
        stateLayout.showLoadingLayout();
        // The loading layout switches to content after a fixed 1000 ms, whether or not any data
        // has arrived.
        stateLayout.postDelayed(() -> {
            stateLayout.showContentLayout();
        }, 1000);
    }

    private void initView() {
        // The pager is set up before the player and preload manager exist. This works because its
        // startPlay call is posted and runs only after initView returns, when both have been
        // assigned.
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this);
    }

    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);

        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        pageHelper = PageHelper.inject(this);

        // Without the extra, the list stays empty and page, allPage and mCurPos stay 0. Load-more
        // is then disabled, and the posted startPlay finds no item views and plays nothing.
        if (getIntent().getSerializableExtra("data") != null) {
            videoListDetailBean = (VideoListDetailBean) getIntent().getSerializableExtra("data");
            mCurPos = videoListDetailBean.getPosition();
            page = videoListDetailBean.getPage();
            pageHelper.setPage(videoListDetailBean.getPage());
            mVideoList.addAll(videoListDetailBean.getListdata());
            allPage = videoListDetailBean.getAllPage();
            type = videoListDetailBean.getType();

        }


        // Pull-to-refresh and load-more both go through refresh(), which requests the page
        // helper's current page number.
        pageHelper
            .setupRefreshLayout(smartRefresh)
            .setupDataStateLayout(stateLayout)
            .setDataList(mVideoList)
            .setOnRefreshListener(refreshLayout -> {

                refresh();

            }).setOnLoadMoreListener(refreshLayout -> {

                refresh();

            });
        // For example, an intent carrying page 3 of 3 turns load-more off from the start.
        if (page == allPage) {
            //关闭上拉加载
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);
        }
        videoRvAdepter = new VideoNewRvAdepter(mVideoList);
        viewPager2.setAdapter(videoRvAdepter);
        viewPager2.setCurrentItem(mCurPos);
        // Posted because the item views for mCurPos are not attached yet right after
        // setCurrentItem, and startPlay can only find a page among attached children.
        viewPager2.post(() -> {
            startPlay(mCurPos);
        });


        // A single tap on any page toggles the one shared player, whichever page it is in.
        videoRvAdepter.setClickOneceListener(position -> {

            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        });
        videoRvAdepter.setClickCommentDialog((position, dataBean, commentTv) -> {

            new CommentDialog.Builder(this)
                .setDataBean(dataBean)
                .setCommentTv(commentTv)
                .setPosition(position)
                .build()
                .show();
        });
        // An is_follow of 1 sends action 1 to the presenter and any other value sends 2. The text
        // view is passed along so the presenter can update that page's follow label.
        videoRvAdepter.setOnFocusListener((position, dataBean, focusOnTextView) -> {
            if (dataBean.getIs_follow() == 1) {
                getPresenter().goFollow(1, dataBean, focusOnTextView);
            } else {
                getPresenter().goFollow(2, dataBean, focusOnTextView);
            }

        });
        // This listener only sends action 1, and only when is_up is 1; other states do nothing.
        videoRvAdepter.setClickSencondOnListener((position, dataBean) -> {
            if (dataBean.getIs_up() == 1) {
                getPresenter().goVideoZan(1, dataBean, position);
            }
        });

        // Same mapping as the follow tap: is_up 1 sends action 1, anything else sends 2.
        videoRvAdepter.setOnClickButtonListener((position, dataBean) -> {
            if (dataBean.getIs_up() == 1) {
                getPresenter().goVideoZan(1, dataBean, position);
            } else {
                getPresenter().goVideoZan(2, dataBean, position);
            }
        });

        //预加载数量
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        //取消掉滑动的波纹，和滑动时的阴影效果
        viewPager2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // True while the page being scrolled sits before the playing one; for example,
                // with mCurPos 5 and position 4 it is a backward swipe. The preload manager uses
                // it to pick a direction.
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Re-selecting the page that already plays is ignored, so playback does not
                // restart.
                if (position == mCurPos) return;
                // With 10 items, reaching index 9 while the page helper is on page 2 of 3 enables
                // load-more; on page 3 of 3 it stays off.
                if (position == mVideoList.size() - 1) {
                    //如果当前已经是最后一页
                    if (pageHelper.getPage() != allPage) {
                        smartRefresh.setEnableLoadMore(true);
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    //其他情况一律不开启加载更多
                    smartRefresh.setEnableLoadMore(false);
                }
                // Posted for the same reason as the first play: the newly selected page's view may
                // not be attached yet.
                viewPager2.post(() -> startPlay(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    //开始预加载
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    //滑动时停止预加载
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });

        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0, and startPlay
        // walks that view's attached children.
        mViewPagerImpl = (RecyclerView) viewPager2.getChildAt(0);

    }

    /**
     * 开始播放
     *
     * @param position 要播放视频的position
     */
    private void startPlay(int position) {
        // Only attached item views are searched (the offscreen limit of 4 keeps neighbours
        // attached). If the target position is not among them, nothing plays and mCurPos stays
        // unchanged.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            // Relies on the adapter storing each item's ViewHolder as the item view's tag.
            VideoNewRvAdepter.ViewHolder vh = (VideoNewRvAdepter.ViewHolder) itemView.getTag();
            if (vh.mPosition == position) {
                // The player is released and detached from its previous page before it is given a
                // new URL and a new parent, because a view can have only one parent.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                VideoNewListBean.DataBeanX.DataBean tikTokBean = mVideoList.get(position);
                // The item's URL goes through the preload manager, which chooses the URL actually
                // handed to the player.
                String playUrl = mPreloadManager.getPlayUrl(tikTokBean.getVideo_url());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(vh.mTikTokView, true);
                // Inserting at index 0 draws the video behind the page's other children, such as
                // the controls and text.
                vh.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();

                mCurPos = position;
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_manager_child_list;
    }


    /**
     * The gate uses the page number from the intent, compared with the allPage value from the
     * latest response. Only when they differ is a request sent, with the type and the page
     * helper's current page.
     */
    private void refresh() {
        if (page == allPage) {
            //关闭上拉加载
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);
            Map<String, String> map = new HashMap<>();
            map.put("type", "" + type);
            map.put("page", "" + pageHelper.getPage());
            getPresenter().getVideoManagerList(map);
        }


    }


    @Override
    public void getVideoManagerListSuccess(VideoNewListBean data) {
        // allPage is refreshed from every response, so the last-page checks below and in
        // onPageSelected use the server's current count.
        allPage = data.getData().getAll_page();
        pageHelper.handleResultData(data.getData().getData()
            , () -> {
                // Once the page helper reaches the last page, load-more and auto load-more are
                // both switched off and the footer is closed.
                if (allPage == pageHelper.getPage()) {
                    smartRefresh.setEnableAutoLoadMore(false);
                    smartRefresh.setEnableLoadMore(false);
                    smartRefresh.finishLoadMore();
                }

                videoRvAdepter.notifyDataSetChanged();
            });
        // On page 1 (a refresh) playback restarts at the first item. After a load-more it moves to
        // the item after the current one; for example, from index 9 to the first newly appended
        // item at 10. It is posted so that it runs after this call returns.
        if (pageHelper.getPage() == 1) {
            viewPager2.post(() -> {
                startPlay(0);
            });
        } else {
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(mCurPos + 1);
                startPlay(mCurPos + 1);
            });
        }


    }

    /**
     * List errors close the refresh and load-more indicators, step a failed load-more page back
     * and are shown; errors from the follow and like requests are ignored here.
     */
    @Override
    public void getVideoManagerListError(String error) {
        smartRefresh.finishRefresh(false);
        smartRefresh.finishLoadMore(false);
        pageHelper.loadMoreFailed();
        toast(error);
    }

    @Override
    public void focusSuccess() {

    }

    @Override
    public void focusError(String error) {

    }

    @Override
    public void zanSuccess(VideoNewListBean.DataBeanX.DataBean dataBean, int pos) {

    }

    @Override
    public void zanError(String error) {

    }

}
