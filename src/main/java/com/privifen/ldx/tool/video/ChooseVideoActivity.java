/*
 * Lists the device's mp4 videos from MediaStore in a three-column selectable grid, showing each
 * video's cover, a selection mark and its length in seconds. Only videos of one minute or less are
 * kept. Their files and formatted durations go into two parallel lists. The right title-bar button
 * prompts the user when nothing is selected.
 */
package com.privifen.ldx.tool.video;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.tool.GridSpacingItemDecoration;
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
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private SelectionAdapter<File> adapter;
	/**
	 * videos and durations are filled together in initData, so the same index refers to the same
	 * video in both lists. onBindData depends on this pairing.
	 */
	private List<File> videos;
	private List<String> durations;
	/**
	 * 1 × 60 × 1000 = 60,000 ms, so clips longer than one minute are excluded.
	 */
	private static final int MAX_DURATION = 1 * 60 * 1000;

	public static void start(Context context, VideoChooser.VideoCallback callback) {
		context.startActivity(new Intent(context, ChooseVideoActivity.class));
	}

	@Override
	protected void beforeSetView() {
		// Order matters. initView creates the lists, initRv hands videos to the adapter, and
		// initData fills the lists and then notifies the adapter.
		initView();
		initRv();
		initData();
	}


	protected int getContentViewLayoutID() {
		return R.layout.activity_choose_video;
	}


	private void initView() {
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
		videos = new ArrayList<>();
		durations = new ArrayList<>();
	}


	private void initRv() {
		titleBar.setButtonHandler(new DefaultButtonHandler(this) {
			@Override
			public void onRightClick(View v) {
				if (!adapter.hasSelected()) {
					toast("请选择视频");
				}
			}
		});
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(4f), false));
		adapter = new SelectionAdapter<File>(this, R.layout.item_choose_local_video, videos, 100) {
			@Override
			protected void onBindData(ViewHolder holder, int position, File item, boolean isChecked, boolean isCheckedToggled) {
				holder.image(R.id.ivCover, item);
				holder.image(R.id.ivMark, isChecked ? R.drawable.ic_video_selected_mark : R.drawable.ic_video_unselect_mark);
				// The press animation plays only when this bind reflects a toggle, not on every
				// rebind.
				if (isCheckedToggled) {
					SelectionAnimationUtils.classicPressedEffect(holder.findViewById(R.id.ivMark), 160);
				}
				holder.text(R.id.tvDuration, durations.get(position) + "s");
			}
		};
		recyclerView.setAdapter(adapter);
	}

	private void initData() {
		ContentResolver contentResolver = getContentResolver();
		// Selects only rows whose mime_type is video/mp4, sorted by title.
		Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
				"mime_type=?",
				new String[]{"video/mp4"},
				"title");
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
			int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
			// The duration is in milliseconds. For example, 75,000 is skipped, while 12,345 is
			// kept and shown as "12.3" plus "s".
			if (duration > MAX_DURATION) continue;
			videos.add(new File(path));
			// Locale.CHINA fixes the decimal separator to a dot whatever the device locale is.
			durations.add(String.format(Locale.CHINA, "%.1f", duration * 1f / 1000));
		}
		cursor.close();
		adapter.notifyDataSetChanged();
	}


}
