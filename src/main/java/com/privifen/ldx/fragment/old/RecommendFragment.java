/*
 * Shows a vertically paged feed of videos, with one shared MyJzvdStd player moved into whichever
 * page is selected. init fills urlList with eight URLs and hands them to the adapter. It then
 * creates the player, installs a ViewPagerLayoutManager whose page callbacks call playCurVideo,
 * and sets the refresh listeners. playCurVideo finds the page's rl_container, reparents the player
 * into it and starts it on the URL for that position. Loading more appends a copy of urlList to
 * the adapter, and load-more on the refresh layout is switched on only at the last page, while
 * lifecycle calls and EventThirdBean events pause or restart the same player.
 */
package com.privifen.ldx.fragment.old;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.baselibrary.base.BaseLazyFragment;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.EventThirdBean;
import com.privifen.ldx.tool.vputil.OnVideoControllerListener;
import com.privifen.ldx.video.widge.view.CommentDialog;
import com.privifen.ldx.video.widge.view.ControllerView;
import com.privifen.ldx.video.widge.view.ShareDialog;
import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ys.videolibrary.videoview.CustomView.MyJzvdStd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseLazyFragment {

    /**
     * Set by RecommendFragment_ViewBinding from R.id.rv_video_list when the view is bound, and set
     * back to null by its unbind.
     */
    @BindView(R.id.rv_video_list)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Pages the list one item per screen and reports init, release and selection to the listener
     * set in setViewPagerLayoutManager.
     */
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private VideoAdepter videoAdepter;

    /**
     * Position of the page that now holds the player; -1 means none yet, so the first
     * playCurVideo(0) is not skipped as a repeat.
     */
    private int curPlayPos = -1;
    //用于承载视频
    private MyJzvdStd videoView;
    private ImageView ivCurCover;
    /**
     * URLs in page order; autoPlayVideo and onEvent index it by page position, and load-more
     * appends copies of its contents to the adapter.
     */
    private List<String> urlList = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        // videoView stays null until init runs, so a resume before that does nothing.
        if(videoView!=null){
            // The static resume hook runs before startVideo, the same order autoPlayVideo uses.
            MyJzvdStd.goOnPlayOnResume();
            videoView.startVideo();
        }
    }
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Posted with a 200 ms delay, so the start runs after this callback returns; it relies on
        // init having already created videoView.
        videoView.postDelayed(()->{
            videoView.startVideo();
        },200);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through the static hook; onResume restarts the same shared player.
        MyJzvdStd.goOnPlayOnPause();
    }
    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public int getLayoutId() {
        return R.layout.late_new_video_fragment_layout;
    }

    @Override
    public void init(View view) {
        // Registered here and unregistered in onDestroyView, so onEvent receives posts only while
        // the view exists.
        EventBus.getDefault().register(this);

        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://media.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        // convert fills in nothing, so each page is the layout as inflated, and the player is
        // added into it later.
        videoAdepter = new VideoAdepter(R.layout.item_new_video);
        recyclerView.setAdapter(videoAdepter);
        videoAdepter.setNewData(urlList);
        // When the adapter reaches its end, it appends another copy of the current urlList, so the
        // feed repeats without any request.
        videoAdepter.setOnLoadMoreListener(() -> {
            videoAdepter.addData(new ArrayList<>(urlList));
            videoAdepter.loadMoreComplete();
        },recyclerView);
        // One player is shared by every page; it is moved between pages rather than created per
        // page.
        videoView =new MyJzvdStd(getActivity());
        // Runs after the adapter and the player exist, because its callbacks use both of them.
        setViewPagerLayoutManager();
        videoView.startVideo();
        addListener();

    }

    /**
     * Installs the paging layout manager and routes its callbacks: init and selection call
     * playCurVideo, and release shows the current cover image if one is set.
     */
    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.scrollToPosition(0);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                playCurVideo(0);
                Log.e("ldx======", "onInitComplete");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("ldx======", "onPageRelease====" + isNext + "position:===" + position);

                if (ivCurCover != null) {
                    //显示封面图
                    ivCurCover.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                Log.e("ldx======", "onPageSelected====" + isNext + "position:===" + position);


                Log.e("ldx======", "onPageSelected====url:========" + urlList.size() + "position:===" + position);
                // Example: with 8 items, selecting position 7 enables load more, and any other
                // position disables it; the 200 ms delay applies the change after the selection
                // callback.
                if (position == videoAdepter.getData().size() - 1) {
                    // 最后一条时开启上拉加载
                    refreshLayout.postDelayed(() -> {
                        refreshLayout.setEnableAutoLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                    }, 200);
                } else {
                    refreshLayout.postDelayed(() -> {
                        refreshLayout.setEnableAutoLoadMore(false);
                        refreshLayout.setEnableLoadMore(false);
                    }, 200);

                }


                // A repeat of curPlayPos returns early in playCurVideo, so reselecting the playing
                // page does not restart it.
                playCurVideo(position);
            }
        });
        videoView.startVideo();
    }

    /**
     * Load more starts off and onPageSelected turns it on only at the last page; onLoadMore
     * appends a copy of urlList and finishes the load so the footer closes.
     */
    private void addListener() {

        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                videoAdepter.addData(new ArrayList<>(urlList));
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Removes the player from whichever page holds it, then adds it at index 0 of container so it
     * is drawn before, and beneath, the page's other children.
     */
    private void dettachParentView(ViewGroup container) {
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        container.addView(videoView, 0);
    }

    /**
     * Points the shared player at the URL for this page, runs the static resume hook, then starts
     * playback.
     */
    private void autoPlayVideo(int position, ImageView ivCover) {

        String url = urlList.get(position);

        videoView.setUp(urlList.get(position), "", 0);
        MyJzvdStd.goOnPlayOnResume();
        videoView.startVideo();

    }

    /**
     * 播放当前的视频
     */
    private void playCurVideo(int position) {

        // The selected page already holds the player, so nothing is moved or restarted.
        if (position == curPlayPos) {
            return;
        }

        // Only a laid-out page can be found; if it is missing, the method returns before
        // curPlayPos changes, so a later call can retry the same position.
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }

        ViewGroup container = itemView.findViewById(R.id.rl_container);
        ImageView ivPlay = container.findViewById(R.id.iv_play);
        ImageView ivCover = container.findViewById(R.id.iv_cover);
        // Dims the play icon of the page that is about to play.
        ivPlay.setAlpha(0.4f);
        // Updated before the player is moved and started, so autoPlayVideo and onEvent read the
        // new position.
        curPlayPos = position;
        dettachParentView(container);

        autoPlayVideo(curPlayPos, ivCover);
    }

    private class VideoAdepter extends BaseQuickAdapter<String, BaseViewHolder> {


        public VideoAdepter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {

        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Runs on the main thread: isPlay true sets the player to the URL at curPlayPos and starts it
     * after 200 ms, and false pauses through the static hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventThirdBean videoBean) {
        if(videoBean.isPlay){

            if(videoView!=null){
                videoView.postDelayed(()->{
                    videoView.setUp(urlList.get(curPlayPos), "", 0);
                    videoView.startVideo();
                },200);

            }
        }else{
            MyJzvdStd.goOnPlayOnPause();
        }
    }

    /**
     * Wires a ControllerView's clicks: comment and share each open a new dialog on the child
     * fragment manager, and head and like do nothing.
     */
    private void likeShareEvent(ControllerView controllerView) {
        controllerView.setListener(new OnVideoControllerListener() {

            //Head
            @Override
            public void onHeadClick() {

            }

            //Comment
            @Override
            public void onCommentClick() {
                CommentDialog commentDialog = new CommentDialog();
                commentDialog.show(getChildFragmentManager(), "");
            }

            //Share
            @Override
            public void onShareClick() {
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.show(getChildFragmentManager(), "");
            }

            //Like
            @Override
            public void onLikeClick() {

            }

        });
    }
}
