package com.privifen.ldx.video.widge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.vputil.OnVideoControllerListener;

/**
 * Side controls of a video page (author head, like, comment, share); each tap goes to the
 * OnVideoControllerListener, a like also toggles the heart.
 */
public class ControllerView extends RelativeLayout implements View.OnClickListener {

    private final ImageView ivLike;
    private OnVideoControllerListener listener;

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_controller, this, true);
        ivLike = findViewById(R.id.iv_like);
        findViewById(R.id.iv_head).setOnClickListener(this);
        ivLike.setOnClickListener(this);
        findViewById(R.id.iv_comment).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_like) {
            ivLike.setSelected(!ivLike.isSelected());
        }
        if (listener == null) {
            return;
        }
        if (id == R.id.iv_head) {
            listener.onHeadClick();
        } else if (id == R.id.iv_like) {
            listener.onLikeClick();
        } else if (id == R.id.iv_comment) {
            listener.onCommentClick();
        } else if (id == R.id.iv_share) {
            listener.onShareClick();
        }
    }
}
