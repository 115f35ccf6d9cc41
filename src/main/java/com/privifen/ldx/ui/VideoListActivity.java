/*
 * Shows a vertical, page-style list of video items using VideoRvAdepter and the custom
 * VerticalLinelayoutManager. The list is filled with five copies of one sample video address.
 * initView creates the adapter and layout manager, and initClick then registers a page listener on
 * that manager for init, release and selection events.
 */
package com.privifen.ldx.ui;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseActivity;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.VideoRvAdepter;
import com.privifen.ldx.video.widge.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.privifen.ldx.video.VerticalLinelayoutManager;

import java.util.Arrays;

public class VideoListActivity extends BaseActivity {
    @BindView(R.id.rvListView)
    RecyclerView rvListView;

    private VideoRvAdepter videoRvAdepter;
    /**
     * Kept as a field so initClick can attach the page listener to the same manager set on the
     * list.
     */
    private VerticalLinelayoutManager verticalLinelayoutManager;

    @Override
    protected void beforeSetView() {
        initView();
        // Must run after initView, because it uses the layout manager that initView creates.
        initClick();
    }

    /**
     * 滑动监听
     */
    private void initClick() {
        verticalLinelayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

            }
        });
    }

    /**
     * 初始化页面
     */
    private void initView() {
        videoRvAdepter = new VideoRvAdepter(R.layout.item_new_video_layout);
        // The list is vertical and not reversed, so item 0 is at the top.
        verticalLinelayoutManager = new VerticalLinelayoutManager(this,RecyclerView.VERTICAL,false);
        rvListView.setLayoutManager(verticalLinelayoutManager);
        rvListView.setAdapter(videoRvAdepter);
        videoRvAdepter.setNewData(Arrays.asList("https://www.runoob.com/try/demo_source/movie.mp4","https://www.runoob.com/try/demo_source/movie.mp4","https://www.runoob.com/try/demo_source/movie.mp4","https://www.runoob.com/try/demo_source/movie.mp4","https://www.runoob.com/try/demo_source/movie.mp4"));
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_list2;
    }
}
