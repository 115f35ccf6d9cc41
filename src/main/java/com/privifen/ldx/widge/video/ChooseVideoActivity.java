/*
 * Lists videos from the device media store that last at most MAX_DURATION, shows them in a
 * three-column grid, lets the user select one and passes its File to a caller's callback. initData
 * fills two parallel lists, videos and durations. The adapter reads both by the same position, so
 * the two lists must grow together. start parks the callback in a static field, and onPause clears
 * it once the activity is finishing.
 */
package com.privifen.ldx.widge.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.imagepicker.view.GridSpacingItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.ys.commontools.tools.DimensionHelper;
import com.ys.commontools.tools.adapter.SelectionAdapter;
import com.ys.commontools.tools.adapter.ViewHolder;
import com.ys.commontools.tools.titlebar.DefaultButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseVideoActivity extends BaseActivity {
    /**
     * Upper bound in milliseconds, the unit of the media store's DURATION column; longer videos
     * are skipped, and a clip of exactly 60000 is kept.
     */
    private static final int MAX_DURATION = 60000;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Parallel to durations: index i of both lists describes the same clip.
     */
    private List<File> videos;
    private List<String> durations;
    private SelectionAdapter<File> adapter;

    /** Set by start(Context, VideoCallback); told the chosen video. */
    private static VideoChooser.VideoCallback videoCallback;

    public static void start(Context context, VideoChooser.VideoCallback callback) {
        videoCallback = callback;
        Intent intent = new Intent(context, ChooseVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the picker without touching videoCallback, so any callback left by an earlier start
     * call still receives the selection.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        initView();
        initRv();
        initData();
    }

    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).init();
        videos = new ArrayList<>();
        durations = new ArrayList<>();
    }

    private void initRv() {
        titleBar.setButtonHandler(new DefaultButtonHandler(this) {
            @Override
            public void onRightClick(View v) {
                // The selected index points into videos, the list backing the adapter, so the File
                // delivered is the one shown at that cell.
                if (adapter.hasSelected()) {
                    Intent intent = new Intent().putExtra("data", videos.get(adapter.getSelectionPosition()).getPath());
                    if (videoCallback != null) {
                        videoCallback.onGetVideo(videos.get(adapter.getSelectionPosition()));
                    }
                    finish();
                } else {
                    toast("请选择视频");
                }
            }
        });
        // Three columns; the spacing decoration is given the same span count so its gaps line up
        // with the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(4), false));
        adapter = new SelectionAdapter<File>(this, R.layout.item_choose_local_video, videos, 100) {

            @Override
            protected void onBindData(ViewHolder holder, int pos, File item, boolean selected, boolean notifyByUser) {
                holder.image(R.id.ivCover, item);
                holder.image(R.id.ivMark, selected ? R.drawable.ic_video_selected_mark : R.drawable.ic_video_unselect_mark);
                // The mark pulses only when notifyByUser is true; other rebinds redraw it without
                // animation.
                if (notifyByUser) {
                    SelectionAnimationUtils.classicPressedEffect(holder.findViewById(R.id.ivMark), 160);
                }
                // Reads durations by the same position as the item: for example, 12340 ms was
                // stored as "12.3" and is shown as "12.3s".
                holder.text(R.id.tvDuration, durations.get(pos) + "s");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Cursor videoCursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"video/mp4"}, MediaStore.Video.Media.TITLE);
        int duration;
        // Each row is read for its file path and duration, and rows over MAX_DURATION are skipped
        // before either list grows, which keeps the two lists aligned.
        while (videoCursor.moveToNext()) {
            //获取视频路径
            String videoPath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
            duration = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            if (duration > MAX_DURATION) {
                continue;
            }
            videos.add(new File(videoPath));
            // Converts milliseconds to seconds with one decimal: 12340 becomes 12.34f and prints
            // as "12.3". The fixed locale keeps a decimal point whatever the device language.
            durations.add(String.format(Locale.CHINA, "%.1f", duration * 1.0f / 1000));
        }
        videoCursor.close();
        // The adapter was built on this same videos list, so one refresh after the loop shows
        // every collected row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_video;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing activity drops the callback; a plain pause keeps it for when the user
        // comes back.
        if (isFinishing()) {
            videoCallback = null;
        }
    }
}
