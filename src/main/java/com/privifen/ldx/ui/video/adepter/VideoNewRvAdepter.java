/*
 * Binds a list of video entries to item cards inflated from item_tik_tok, one card per entry. Each
 * bind queues the entry's video URL with PreloadManager under its position, and detaching a card
 * from the window removes that URL again, so preloading follows the cards the RecyclerView has
 * attached. The like button, the LikeView gestures, the comment area and the follow icon each
 * forward their tap to an optional listener set through a setter; while that listener is unset,
 * the tap does nothing. The head image opens the author's page, and the share area builds a share
 * dialog whose toast text is relayed to the text listener.
 */
package com.privifen.ldx.ui.video.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.util.ToastUtil;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.dy.LoadingLine;
import com.privifen.ldx.smart.dialog.ShareBottomDialog;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.ui.user.BloggerPersoCenterActivity;
import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.privifen.ldx.ui.video.widget.component.TikTokView;
import com.privifen.ldx.video.widge.LikeView;
import com.privifen.ldx.widge.album.App;
import com.like.LikeButton;

import java.util.List;

public class VideoNewRvAdepter extends RecyclerView.Adapter<VideoNewRvAdepter.ViewHolder> {

    /**
     * The adapter keeps the caller's list itself rather than a copy and reads it at bind and
     * detach time, so changes to that list appear only after the caller notifies the adapter.
     */
    private List<VideoNewListBean.DataBeanX.DataBean> mVideoBeans;

    public VideoNewRvAdepter(List<VideoNewListBean.DataBeanX.DataBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    private OnFocusListener onFocusListener;

    /**
     * Gets the follow ImageView along with the position and entry, so the receiver can update that
     * icon in place after acting on the follow.
     */
    public interface OnFocusListener {
        public void onfocusClick(int position, VideoNewListBean.DataBeanX.DataBean bean, ImageView myView);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    private OnTextCallBackListener onTextCallBackListener;

    public interface OnTextCallBackListener {
        public void onTextCallBack(String msg);
    }

    public void setOnTextCallBackListener(OnTextCallBackListener onTextCallBackListener) {
        this.onTextCallBackListener = onTextCallBackListener;
    }

    private ClickCommentDialog clickCommentDialog;

    /**
     * Gets the card's comment-count TextView, so the receiver can rewrite the count once a comment
     * is posted from its dialog.
     */
    public interface ClickCommentDialog {
        public void onCommentClick(int position, VideoNewListBean.DataBeanX.DataBean bean, TextView tv_commentcount);
    }

    public void setClickCommentDialog(ClickCommentDialog clickCommentDialog) {
        this.clickCommentDialog = clickCommentDialog;
    }

    private OnClickButtonListener onClickButtonListener;

    public interface OnClickButtonListener {
        public void onLikeCallBack(int position, VideoNewListBean.DataBeanX.DataBean bean);
    }

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    private ClickSencondOnListener clickSencondOnListener;

    public interface ClickSencondOnListener {
        public void onSecondClick(int position, VideoNewListBean.DataBeanX.DataBean bean);
    }

    public void setClickSencondOnListener(ClickSencondOnListener clickSencondOnListener) {
        this.clickSencondOnListener = clickSencondOnListener;
    }

    private ClickOneceListener clickOneceListener;

    public interface ClickOneceListener {
        public void onClick(int position);
    }

    public void setClickOneceListener(ClickOneceListener clickOneceListener) {
        this.clickOneceListener = clickOneceListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        // Inflating with true would attach the view twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int mPosition) {
        Context mContext = holder.itemView.getContext();
        // The entry is final so the click lambdas below can capture it. Each lambda keeps the
        // entry and position from this bind until the holder is bound again.
        final VideoNewListBean.DataBeanX.DataBean bean = mVideoBeans.get(mPosition);
        // The preload task is keyed by URL and tagged with the position, which PreloadManager can
        // use to rank it against the item currently on screen.
        PreloadManager.getInstance(mContext).addPreloadTask(bean.getVideo_url(), mPosition);
        holder.mTitle.setText(bean.getTitle());
        // Stores the bound position on the holder because onViewDetachedFromWindow gets only the
        // holder and needs it to find the entry whose preload task it removes.
        holder.mPosition = mPosition;
        holder.rl_like.setOnClickListener(view -> ToastUtil.showShortToast("哈哈哈哈哈哈哈哈哈哈"));
        //头像
        ImageUtil.loadImageMemory(App.context, bean.getHeadimg(), holder.iv_head);
        //点赞数量
        holder.zanTv.setText(bean.getGet_praise_num());
        //评论数量
        holder.tv_commentcount.setText(bean.getComment_num());
        //转发数量
        holder.tv_sharecount.setText(bean.getShare_num());
        //昵称
        holder.tv_nickname.setText("@" + bean.getTitle());
        //简介
        holder.videoDes.setText(bean.getDescribe());
        //是否点赞
        if (bean.getIs_up() == 1) {
            holder.likeBtnBase.setLiked(false);
        } else {
            holder.likeBtnBase.setLiked(true);
        }
        //点赞
        holder.likeBtnBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickButtonListener != null) {
                    onClickButtonListener.onLikeCallBack(mPosition, bean);
                }
            }
        });
        //双击点赞
        holder.likeview.setOnLikeListener(() -> {
            if (clickSencondOnListener != null) {
                clickSencondOnListener.onSecondClick(mPosition, bean);
            }
        });
        //点击空白暂停
        holder.likeview.setOnPlayPauseListener(() -> {
            if (clickOneceListener != null) {
                clickOneceListener.onClick(mPosition);
            }
        });
        //评论
        holder.commentLL.setOnClickListener(view -> {
            if (clickCommentDialog != null) {
                clickCommentDialog.onCommentClick(mPosition, bean, holder.tv_commentcount);
            }
        });
        //判断是否关注
        if (bean.getIs_follow() == 1) {
            holder.iv_focus.setVisibility(View.VISIBLE);
        } else {
            holder.iv_focus.setVisibility(View.GONE);
        }
        holder.iv_focus.setOnClickListener(view -> {
            if (onFocusListener != null) {
                onFocusListener.onfocusClick(mPosition, bean, holder.iv_focus);
            }
        });
        // Drives the loading line from playback state: it is visible while playback starts and
        // after an error, and hidden once playing or paused. A card whose video fails therefore
        // keeps the line showing.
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

        // The numeric author id is turned into a String by concatenating it with an empty string.
        holder.iv_head.setOnClickListener(view -> BloggerPersoCenterActivity.startActivity(mContext, bean.getAuthor_id() + ""));

        // A new dialog is built on every tap. Its toast text is passed on only when a text
        // listener is set.
        holder.shareLL.setOnClickListener(view -> new ShareBottomDialog.Builder(mContext).setDataBean(bean).setOnTextCallBackListener(new ShareBottomDialog.OnTextCallBackListener() {
            @Override
            public void getToastContent(String msg) {
                if (onTextCallBackListener != null) {
                    onTextCallBackListener.onTextCallBack(msg);
                }
            }
        }).setShareCallBackOnclickListener((dialog, shareType) -> {
        }).build().show());
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // holder.mPosition is the bind-time position. If the list shrank since then, get() throws
        // IndexOutOfBoundsException, which is caught here so a detach never crashes; in that case
        // the preload task is left in place.
        try {
            VideoNewListBean.DataBeanX.DataBean bean = mVideoBeans.get(holder.mPosition);
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(bean.getVideo_url());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never reached with a null list.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    /**
     * Looks up each child view once per holder so that binding only assigns values. Fields stay
     * null when the layout lacks the matching id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TikTokView mTikTokView;
        public TextView mTitle;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public LinearLayout rl_like;
        public LoadingLine loading_progress;
        public ImageView iv_head;
        public RelativeLayout shareLL;
        public RelativeLayout commentLL;
        public LikeButton likeBtnBase;
        public TextView zanTv;
        public TextView tv_commentcount;
        public TextView tv_sharecount;
        public TextView tv_nickname;
        public TextView videoDes;
        public LinearLayout goodsLL;
        public ImageView iv_focus;
        private LikeView likeview;
        public int mPosition;

        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The title and thumbnail are searched inside the TikTokView rather than the whole
            // item, so those ids must be children of tiktok_View.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            rl_like = itemView.findViewById(R.id.rl_like);
            loading_progress = itemView.findViewById(R.id.loading_progress);
            iv_head = itemView.findViewById(R.id.iv_head);
            shareLL = itemView.findViewById(R.id.shareLL);
            likeview = itemView.findViewById(R.id.likeview);
            commentLL = itemView.findViewById(R.id.commentLL);
            likeBtnBase = itemView.findViewById(R.id.likeBtnBase);
            zanTv = itemView.findViewById(R.id.zanTv);
            tv_commentcount = itemView.findViewById(R.id.tv_commentcount);
            tv_sharecount = itemView.findViewById(R.id.tv_sharecount);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            videoDes = itemView.findViewById(R.id.videoDes);
            goodsLL = itemView.findViewById(R.id.goodsLL);
            iv_focus = itemView.findViewById(R.id.iv_focus);

            // Tagging the item view with its holder lets code that has only the View, such as a
            // scroll listener, get the holder back.
            itemView.setTag(this);
        }
    }
}
