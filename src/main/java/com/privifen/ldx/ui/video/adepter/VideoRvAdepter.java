/*
 * Supplies RecyclerView rows from a list of VideoBean items, each inflated from item_tik_tok. On
 * bind, it queues a preload task in PreloadManager for the item's video URL, loads the cover and
 * title, and wires the row's like, tap, avatar, share and playback-state callbacks. The position
 * stored in the holder at bind time is used again on detach to remove the same preload task.
 * Single taps on the LikeView go, with the item's position, to an optional ClickOneceListener that
 * the host sets through setClickOneceListener.
 */
package com.privifen.ldx.ui.video.adepter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.baselibrary.util.ToastUtil;
import com.privifen.ldx.R;
import com.privifen.ldx.dy.LoadingLine;
import com.privifen.ldx.smart.dialog.ShareBottomDialog;
import com.privifen.ldx.ui.user.BloggerPersoCenterActivity;
import com.privifen.ldx.ui.video.VideoBean;
import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.privifen.ldx.ui.video.widget.component.TikTokView;
import com.privifen.ldx.video.widge.LikeView;

import java.util.List;

public class VideoRvAdepter extends RecyclerView.Adapter<VideoRvAdepter.ViewHolder> {
    /**
     * The caller's list is held by reference, not copied, so changes made to it alter what is
     * bound; it may be null, which getItemCount treats as empty.
     */
    private List<VideoBean> mVideoBeans;
    /**
     * Optional; while it is null, a single tap on a row's LikeView only logs.
     */
    private ClickOneceListener clickOneceListener;

    public VideoRvAdepter(List<VideoBean> mVideoBeans) {
        this.mVideoBeans = mVideoBeans;
    }

    public void setClickOneceListener(ClickOneceListener clickOneceListener) {
        this.clickOneceListener = clickOneceListener;
    }

    @Override
    public VideoRvAdepter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoRvAdepter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoRvAdepter.ViewHolder holder, int mPosition) {
        final Context context = holder.itemView.getContext();
        //预加载当前条目的视频
        VideoBean videoBean = mVideoBeans.get(mPosition);
        // The task is keyed by the bound position, and onViewDetachedFromWindow removes it by URL
        // once the row leaves the window.
        PreloadManager.getInstance(context).addPreloadTask(videoBean.url, mPosition);

        Glide.with(context).load(videoBean.cover)
                .placeholder(android.R.color.white)
                .into(holder.mThumb);
        holder.mTitle.setText(videoBean.title);
        // Stored so onViewDetachedFromWindow can look up the same VideoBean whose preload was
        // queued here.
        holder.mPosition = mPosition;
        holder.rl_like.setOnClickListener(view -> {
            ToastUtil.showShortToast("哈哈哈哈哈哈哈哈哈哈");
        });
        holder.likeview.setOnLikeListener(() -> {
            Log.e("lsx====","双击66666666666");
        });

        holder.likeview.setOnPlayPauseListener(() -> {
            Log.e("lsx====","单机66666666666");
            if (null != clickOneceListener){
                // Reports the position captured when the row was bound, not a value read at tap
                // time.
                clickOneceListener.onClick(mPosition);
            }
        });

        // The loading line shows while playback starts or after an error, and hides once the video
        // plays or pauses.
        holder.mTikTokView.setPlayCallBack(new TikTokView.PlayCallBack() {
            @Override
            public void playInit() {
                holder.loading_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void playing() {
                holder.loading_progress.setVisibility(View.GONE);
            }

            @Override
            public void playOnPause() {
                holder.loading_progress.setVisibility(View.GONE);
            }

            @Override
            public void playError() {
                holder.loading_progress.setVisibility(View.VISIBLE);
            }
        });

        holder.iv_head.setOnClickListener(view ->
                context.startActivity(new Intent(context, BloggerPersoCenterActivity.class)));

        holder.shareLL.setOnClickListener(view -> new ShareBottomDialog.Builder(context)
                .setShareCallBackOnclickListener((dialog, shareType) -> {

                })
                .build()
                .show());
    }

    @Override
    public void onViewDetachedFromWindow(VideoRvAdepter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Relies on the holder.mPosition set in onBindViewHolder still being a valid index into
        // the list.
        VideoBean videoBean = mVideoBeans.get(holder.mPosition);
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(videoBean.url);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return null != mVideoBeans ? mVideoBeans.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TikTokView mTikTokView;
        public ImageView mThumb;
        public TextView mTitle;
        public FrameLayout mPlayerContainer;

        public LinearLayout rl_like;
        public int mPosition;
        public LoadingLine loading_progress;
        public ImageView iv_head;
        public RelativeLayout shareLL;
        private LikeView likeview;

        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The title and thumbnail are found inside the TikTokView rather than across the whole
            // item view.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            rl_like = itemView.findViewById(R.id.rl_like);
            loading_progress = itemView.findViewById(R.id.loading_progress);
            iv_head = itemView.findViewById(R.id.iv_head);
            shareLL = itemView.findViewById(R.id.shareLL);
            likeview = itemView.findViewById(R.id.likeview);
            // Lets code that holds only the item view get this holder back through getTag.
            itemView.setTag(this);
        }
    }

    /**
     * Receives the adapter position of the row whose LikeView got a single tap.
     */
    public interface ClickOneceListener{
        void onClick(int postion);
    }
}
