/*
 * Binds video entries to cards inflated from item_tik_tok_new and, like the other adapter, adds a
 * preload task per bound URL and removes it when the card detaches. Beyond the shared rows it
 * shows a location row that opens a navigation menu, a goods row that opens a pickup dialog, and a
 * promotion button that starts ShowAddActivity. Like, follow and share first check
 * LoginUtilsManager and drop the tap when loginSuccess() is false; only then do they reach their
 * listener or dialog. Visibility of the promotion button, the goods row and the share area depends
 * on the adapter-wide isShowAdd flag and on flags of each entry.
 */
package com.privifen.ldx.ui.video.adepter;

import android.content.Context;
import android.text.TextUtils;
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
import com.privifen.ldx.dialog.TakeGoodsDialog;
import com.privifen.ldx.dy.LoadingLine;
import com.privifen.ldx.smart.dialog.ShareBottomDialog;
import com.privifen.ldx.tool.DaoHangUtils;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.release.ShowAddActivity;
import com.privifen.ldx.ui.user.BloggerPersoCenterActivity;
import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.privifen.ldx.video.widge.LikeView;
import com.privifen.ldx.widge.album.App;
import com.like.LikeButton;

import java.util.List;

public class VideoNewSetRvAdepter extends RecyclerView.Adapter<VideoNewSetRvAdepter.ViewHolder> {

    /**
     * The adapter keeps the caller's list without copying it, so later edits to that list show
     * here only after the caller notifies the adapter.
     */
    private List<VideoNewListBean.DataBeanX.DataBean> mVideoBeans;

    public VideoNewSetRvAdepter(List<VideoNewListBean.DataBeanX.DataBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    /**
     * Applies to every card, but is read only during binding. Changing it after cards are shown
     * needs a notify call before the cards reflect the new value.
     */
    private boolean isShowAdd = false;

    /**
     * Set this before the list is bound, or follow it with notifyDataSetChanged, for the change to
     * reach cards already on screen.
     */
    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    private OnFocusListener onFocusListener;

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

    public interface ClickCommentDialog {
        public void onCommentClick(int position, VideoNewListBean.DataBeanX.DataBean bean, TextView tv_commentcount);
    }

    public void setClickCommentDialog(ClickCommentDialog clickCommentDialog) {
        this.clickCommentDialog = clickCommentDialog;
    }

    private OnClickButtonListener onClickButtonListener;

    /**
     * Unlike the other adapter, this callback also receives the LikeButton and the like-count
     * TextView, so the receiver can update both after its request.
     */
    public interface OnClickButtonListener {
        public void onLikeCallBack(int position, VideoNewListBean.DataBeanX.DataBean bean, LikeButton likeBtn, TextView zanTv);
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
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int mPosition) {
        Context mContext = holder.itemView.getContext();
        // Final so the lambdas can capture it. Listeners are reassigned on every bind so a
        // recycled holder never reports its previous entry.
        final VideoNewListBean.DataBeanX.DataBean bean = mVideoBeans.get(mPosition);
        PreloadManager.getInstance(mContext).addPreloadTask(bean.getVideo_url(), mPosition);
        // Kept on the holder for onViewDetachedFromWindow, which receives only the holder.
        holder.mPosition = mPosition;
        holder.rl_like.setOnClickListener(view -> ToastUtil.showShortToast("哈哈哈哈哈哈哈哈哈哈"));


        // Reset to GONE first because holders are recycled. The button then shows if either
        // isShowAdd or the entry's isShiXiao is true. Example: isShowAdd false and isShiXiao true
        // still shows it.
        holder.showTv.setVisibility(View.GONE);
        if (isShowAdd) {
            holder.showTv.setVisibility(View.VISIBLE);
        }

        if (bean.isShiXiao()) {
            holder.showTv.setVisibility(View.VISIBLE);
        }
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
        //地址
        if (TextUtils.isEmpty(bean.getAddress())) {
            holder.locationLL.setVisibility(View.GONE);
        } else {
            holder.locationLL.setVisibility(View.VISIBLE);
        }

        holder.locationLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoHangUtils.showDaoHangBotommMenu(mContext, bean);
            }
        });
        // The address text is set even when the row is hidden, so the view never keeps an address
        // from a recycled entry.
        holder.locationTv.setText(bean.getAddress());
        //商品
        if (bean.getGoods_id() > 0) {
            holder.goodsLL.setVisibility(View.VISIBLE);
        } else {
            holder.goodsLL.setVisibility(View.GONE);
        }
        //提货
        holder.goodsLL.setOnClickListener(view -> new TakeGoodsDialog.Builder(mContext).setGoodsId(bean.getGoods_id() + "").setVideoId(bean.getVideo_id() + "").show());

        //是否点赞
        if (bean.getIs_up() == 1) {
            holder.likeBtnBase.setLiked(false);
        } else {
            holder.likeBtnBase.setLiked(true);
        }
        //点赞(需登录)
        holder.likeBtnBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When loginSuccess() reports false, the tap returns here and the like listener is
                // never called.
                if (!LoginUtilsManager.newInstance().loginSuccess()) {
                    return;
                }

                if (onClickButtonListener != null) {
                    onClickButtonListener.onLikeCallBack(mPosition, bean, holder.likeBtnBase, holder.zanTv);
                }
            }
        });

        //展播
        holder.showTv.setOnClickListener(view -> {
            // The three stop times are passed as Strings, along with the literal "type" as the
            // fourth argument.
            ShowAddActivity.startActivity(mContext, bean.getTitle(), bean.getVideo_image(), "type", bean.getVideo_id() + "", bean.getDescribe(), bean.getHot_stop_time() + "", bean.getTask_stop_time() + "", bean.getVideo_stop_time() + "");
        });

        //点击空白暂停
        holder.likeview.setOnPlayPauseListener(() -> {
            if (clickOneceListener != null) {
                clickOneceListener.onClick(mPosition);
            }
        });
        //评论
        holder.commentLL.setOnClickListener(view -> {
            // Copying the field into a local means the null check and the call use the same
            // reference, even if the listener is replaced in between.
            ClickCommentDialog listener = clickCommentDialog;
            if (listener != null) {
                listener.onCommentClick(mPosition, bean, holder.tv_commentcount);
            }
        });
        //判断是否关注
        if (bean.getIs_follow() == 1) {
            holder.iv_focus.setVisibility(View.VISIBLE);
        } else {
            holder.iv_focus.setVisibility(View.GONE);
        }
        //关注(需登录)
        holder.iv_focus.setOnClickListener(view -> {

            // Same login gate as the like button: without a successful login the follow listener
            // is not reached.
            if (!LoginUtilsManager.newInstance().loginSuccess()) {
                return;
            }

            if (onFocusListener != null) {
                onFocusListener.onfocusClick(mPosition, bean, holder.iv_focus);
            }
        });

        // Reset to VISIBLE because the holder may come from an entry that hid it. It is then
        // hidden for entries whose isShenHe is true.
        holder.shareLL.setVisibility(View.VISIBLE);
        if (bean.isShenHe()) {
            holder.shareLL.setVisibility(View.GONE);
        }

        holder.iv_head.setOnClickListener(view -> BloggerPersoCenterActivity.startActivity(mContext, bean.getAuthor_id() + ""));
        //转发分享（需登录）
        holder.shareLL.setOnClickListener(view -> {

            // Without a successful login no share dialog is built.
            if (!LoginUtilsManager.newInstance().loginSuccess()) {
                return;
            }

            // The share-count TextView is handed to the dialog so the dialog itself can update the
            // count. Toast text from the dialog goes to the text listener only when one is set.
            new ShareBottomDialog.Builder(mContext).setDataBean(bean).setShareTv(holder.tv_sharecount).setOnTextCallBackListener(new ShareBottomDialog.OnTextCallBackListener() {
                @Override
                public void getToastContent(String msg) {
                    if (onTextCallBackListener != null) {
                        onTextCallBackListener.onTextCallBack(msg);
                    }
                }
            }).setShareCallBackOnclickListener((dialog, shareType) -> {
            }).build().show();
        });
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The stored position can be past the end of the list if it shrank after binding. The
        // resulting exception is caught and printed, and the preload task for that URL stays
        // queued.
        try {
            VideoNewListBean.DataBeanX.DataBean bean = mVideoBeans.get(holder.mPosition);
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(bean.getVideo_url());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so binding never indexes a null list.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    /**
     * Caches the child views of item_tik_tok_new once per holder. A field whose id is missing from
     * that layout stays null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        public LinearLayout locationLL;//定位
        public TextView locationTv;//位置
        public TextView showTv;//展播按钮
        private LikeView likeview;

        public int mPosition;

        ViewHolder(View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.container);
            rl_like = itemView.findViewById(R.id.rl_like);
            loading_progress = itemView.findViewById(R.id.loading_progress);
            iv_head = itemView.findViewById(R.id.iv_head);
            shareLL = itemView.findViewById(R.id.shareLL);
            commentLL = itemView.findViewById(R.id.commentLL);
            likeBtnBase = itemView.findViewById(R.id.likeBtnBase);
            zanTv = itemView.findViewById(R.id.zanTv);
            tv_commentcount = itemView.findViewById(R.id.tv_commentcount);
            tv_sharecount = itemView.findViewById(R.id.tv_sharecount);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            videoDes = itemView.findViewById(R.id.videoDes);
            goodsLL = itemView.findViewById(R.id.goodsLL);
            iv_focus = itemView.findViewById(R.id.iv_focus);
            locationTv = itemView.findViewById(R.id.locationTv);
            showTv = itemView.findViewById(R.id.showTv);
            locationLL = itemView.findViewById(R.id.locationLL);
            likeview = itemView.findViewById(R.id.likeview);
            // Tagging the item view with its holder lets code that holds only the view find the
            // holder and its mPosition.
            itemView.setTag(this);
        }
    }
}
