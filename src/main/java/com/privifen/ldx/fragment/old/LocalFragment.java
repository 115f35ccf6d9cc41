/*
 * Pages through a vertical list of videos with one MyJzvdStd player moved into the selected page.
 * It follows the same path of init, the ViewPagerLayoutManager listener, playCurVideo, then
 * dettachParentView and autoPlayVideo, as LateNewVideoFragment. It differs in three places: init
 * appends to urlList without clearing it or resetting curPlayPos, and onDestroyView only
 * unregisters from EventBus. The EventFirstBean handler restarts the player without setting its
 * source again.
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
import com.privifen.ldx.bean.EventFirstBean;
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

public class LocalFragment extends BaseLazyFragment {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_video_list)
    RecyclerView recyclerView;
    private MyJzvdStd videoView;
    private VideoAdapter adapter;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private ImageView ivCurCover;
    private List<String> urlList = new ArrayList<>();
    /**
     * -1 stands for no page holding the player, so the first selection of page 0 passes the check
     * in playCurVideo.
     */
    private int curPlayPos = -1;

    @Override
    public void onResume() {
        super.onResume();
        // Skips the restart when init has not yet created the player.
        if (videoView != null) {
            MyJzvdStd.goOnPlayOnResume();
            videoView.startVideo();
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Starts play 200 ms later by posting to the player view.
        videoView.postDelayed(() -> {
            videoView.startVideo();
        }, 200);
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
        // Paired with unregister in onDestroyView; a duplicate register makes EventBus throw.
        EventBus.getDefault().register(this);
        // Adds to whatever the list already holds; nothing clears it here, so after a second init
        // the adapter would see 16 entries.
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        urlList.add("https://cdn.example/video/20210918/bafe11b0134f73859806b44285bd2b4b.mp4");
        adapter = new VideoAdapter(getActivity(), urlList);
        recyclerView.setAdapter(adapter);

        // The player must exist before the layout manager is installed, since its callbacks reach
        // videoView through playCurVideo.
        videoView = new MyJzvdStd(getActivity());
        setViewPagerLayoutManager();
        videoView.startVideo();

    }

    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.scrollToPosition(0);
        // onInitComplete plays page 0 and onPageSelected plays the new page; onPageRelease only
        // shows ivCurCover when it is set.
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
        // Removes the player from its old page first, because a View with a parent cannot be added
        // elsewhere.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        // Inserted at index 0 so the page's overlay children draw above the video.
        viewGroup.addView(videoView, 0);
    }

    private void autoPlayVideo(int position, ImageView ivCurCover) {
        // Looks up the page's URL; position must be within urlList.
        String url = urlList.get(position);
        videoView.setUp(urlList.get(position), "", 0);
        MyJzvdStd.goOnPlayOnResume();
        videoView.startVideo();
    }

    private void playCurVideo(int position) {
        // Ignores a repeat selection of the page that already plays.
        if (position == curPlayPos) {
            return;
        }
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        // No view is available for a page not yet laid out; the position is then not recorded.
        if (itemView == null) {
            return;
        }
        ViewGroup viewGroup = itemView.findViewById(R.id.rl_container);
        ControllerView controllerView = viewGroup.findViewById(R.id.controller);
        ImageView ivPlay = viewGroup.findViewById(R.id.iv_play);
        ImageView ivCurCovers = viewGroup.findViewById(R.id.iv_cover);
        ivPlay.setAlpha(0.4f);
        // Recorded before playback so the next repeat selection of this page is ignored.
        curPlayPos = position;
        dettachParentView(viewGroup);
        autoPlayVideo(curPlayPos, ivCurCovers);
    }

    @Override
    public void onDestroyView() {
        // Only unregisters; no release call is made here.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFirstBean event) {
        // A true flag resumes the existing source after 200 ms; a false flag pauses it.
        if (event.isPlay) {
            videoView.postDelayed(() -> {
                MyJzvdStd.goOnPlayOnResume();
                videoView.startVideo();
            }, 200);
        } else {
            MyJzvdStd.goOnPlayOnPause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.late_new_video_fragment_layout;
    }

}
