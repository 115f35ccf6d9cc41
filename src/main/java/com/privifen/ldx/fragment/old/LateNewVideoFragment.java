/*
 * Shows a vertically paged list of videos in which one MyJzvdStd player instance is moved into
 * whichever page becomes selected. init fills urlList, attaches a VideoAdapter, creates the player
 * and installs a ViewPagerLayoutManager whose listener calls playCurVideo. playCurVideo moves the
 * player into the page through dettachParentView, and autoPlayVideo then gives it the page's URL
 * and starts it. curPlayPos is shared by these page callbacks and by the EventSecondBean handler,
 * which replays the current URL. onResume, onPause and onDestroyView resume, pause and release the
 * player, and onDestroyView also unregisters from EventBus.
 */
package com.privifen.ldx.fragment.old;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseLazyFragment;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.VideoAdapter;
import com.privifen.ldx.bean.EventSecondBean;
import com.privifen.ldx.video.widge.view.ControllerView;
import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.videolibrary.videoview.CustomView.MyJzvdStd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LateNewVideoFragment extends BaseLazyFragment  {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_video_list)
    RecyclerView recyclerView;
    /**
     * The single player view for all pages; it is created in init, not inflated from the layout,
     * so it is null until init runs.
     */
    private MyJzvdStd videoView;
    private VideoAdapter adapter;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private ImageView ivCurCover;
    private List<String> urlList = new ArrayList<>();
    /**
     * Adapter position of the page holding the player; -1 means none, so the first playCurVideo(0)
     * is not skipped by its equality check.
     */
    private int curPlayPos = -1;
    @Override
    public void onResume() {
        super.onResume();
        // Guards the case where the player has not been created yet.
        if (videoView != null) {
            MyJzvdStd.goOnPlayOnResume();
            videoView.startVideo();
        }
    }
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Posts the start on the player's own view to run 200 ms later instead of starting it
        // right away.
        videoView.postDelayed(()->{

            videoView.startVideo();
        },200);
    }
    @Override
    public void onPause() {
        super.onPause();
        MyJzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void init(View view) {
        // Must be balanced by the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        // Resetting the position and clearing the list make a repeated init start again from page
        // 0 with exactly eight entries, not sixteen.
        curPlayPos = -1;
        urlList.clear();
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        adapter = new VideoAdapter(getActivity(),  urlList);
        recyclerView.setAdapter(adapter);
        videoView = new MyJzvdStd(getActivity());
        // Runs after the player exists, because the listener set here calls playCurVideo, which
        // uses videoView.
        setViewPagerLayoutManager();
        videoView.startVideo();

    }

    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.scrollToPosition(0);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                playCurVideo(0);
                Log.e("ldx======", "onInitComplete");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("ldx======", "onPageRelease====" + (isNext) + "position:===" + position);
                if (ivCurCover != null) {
                    ivCurCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("ldx======", "onPageSelected====" + (isBottom) + "position:===" + position);
                playCurVideo(position);
            }
        });
        videoView.startVideo();
    }

    // Moves the shared player view into the given page container.
    private void dettachParentView(ViewGroup viewGroup) {
        // A View can have only one parent, so it is removed from the old page first; adding it
        // without this would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        // Index 0 makes the player the first child drawn, so the container's other children, such
        // as the play icon and controller, draw over it.
        viewGroup.addView(videoView, 0);
    }

    private void autoPlayVideo(int position, ImageView ivCurCover) {
        // position indexes urlList and must be in range; the player is set up with that URL, an
        // empty title string and 0 as its third argument.
        String url = urlList.get(position);
        videoView.setUp(urlList.get(position), "", 0);
        MyJzvdStd.goOnPlayOnResume();
        videoView.startVideo();
    }

    private void playCurVideo(int position) {
        // Selecting the page that already plays does nothing; for example after onInitComplete
        // plays page 0, a later onPageSelected(0) returns here.
        if (position == curPlayPos) {
            return;
        }
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        // The page may not be laid out yet; curPlayPos stays unchanged, so a later callback for
        // the same position can still play it.
        if (itemView == null) {
            return;
        }
        ViewGroup viewGroup = itemView.findViewById(R.id.rl_container);
        ControllerView controllerView = viewGroup.findViewById(R.id.controller);
        ImageView ivPlay = viewGroup.findViewById(R.id.iv_play);
        ImageView ivCurCovers = viewGroup.findViewById(R.id.iv_cover);
        // Dims the play icon to 40 percent opacity on the page that takes the player.
        ivPlay.setAlpha(0.4f);
        // Set before reparenting and playback, so onEvent replays this page's URL.
        curPlayPos = position;
        dettachParentView(viewGroup);
        autoPlayVideo(curPlayPos, ivCurCovers);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Unregisters first so no event reaches the handler during teardown, then releases all
        // players before the view is destroyed.
        MyJzvdStd.releaseAllVideos();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSecondBean event) {
        // A true flag sets up the current URL again and starts it after 200 ms; this needs
        // curPlayPos set by a selected page. A false flag pauses.
        if (event.isPlay) {
            if (videoView != null) {
                videoView.    postDelayed(()->{
                    videoView.setUp(urlList.get(curPlayPos),"",0);
                    videoView.startVideo();
                },200);

            }
        } else {
            MyJzvdStd.goOnPlayOnPause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.late_new_video_fragment_layout;
    }

}
