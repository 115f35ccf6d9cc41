/*
 * Despite the name, this is a list adapter. Each comment-notification row shows the commenter's
 * avatar, the commented work's image, the commenter's name and the comment text.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CommentListResponseBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class MessageCommentResponse extends BaseQuickAdapter<CommentListResponseBean.DataBeanX.DataBean, BaseViewHolder> {
    public MessageCommentResponse(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponseBean.DataBeanX.DataBean item) {

        ImageUtil.loadImageMemory(App.context, item.getHeadimg(), helper.getView(R.id.userHeadImage));
        ImageUtil.loadImageMemory(App.context, item.getImage(), helper.getView(R.id.logoImg));

        helper.setText(R.id.usetNameTv, item.getUser_name());
        helper.setText(R.id.desTv, item.getContent());
        // timeTv always gets the same fixed phrase saying the user commented on your work. No time
        // value from the item is shown.
        helper.setText(R.id.timeTv, "评论了你的作品");
    }
}
