/*
 * Binds a comment row: the avatar is loaded into user_head_img, and the name, praise count and
 * content are set as text. The like area and the avatar are registered as child click targets, so
 * their taps reach the adapter's child click listener.
 */
package com.privifen.ldx.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CommentListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class CommentRvAdepter extends BaseQuickAdapter<CommentListBean.DataBeanX.DataBean, BaseViewHolder> {


    public CommentRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListBean.DataBeanX.DataBean item) {
        holder.addOnClickListener(R.id.likeClick).addOnClickListener(R.id.user_head_img);
        ImageUtil.loadImageMemory(App.context,item.getHeadimg(),(ImageView)holder.getView(R.id.user_head_img));
        holder.setText(R.id.userNameTv,item.getName());
        // is_author 1 hides the author tag; any other value shows it.
        if (item.getIs_author() == 1){ //购买 不是作者
            holder.setVisible(R.id.authorTv,false);
        }else {
            holder.setVisible(R.id.authorTv,true);
        }
        // The empty-string prefix turns the praise count into a string, e.g. 12 becomes "12", so
        // setText takes it as text.
        holder.setText(R.id.zanTv,""+item.getGet_praise_num());
        holder.setText(R.id.conentTv,item.getContent());
        // is_up 1 shows the unliked icon and any other value the liked one, so the icon is reset
        // on every bind.
        if (item.getIs_up() == 1){//未点赞
            holder.setImageResource(R.id.image,R.drawable.icon_like_normal);
        }else {
            holder.setImageResource(R.id.image,R.drawable.icon_like_select);
        }
    }
}
