/*
 * Fills one fan row with the head image, name and time, and styles the stateTv button by follow
 * state. Clicks on stateTv and removeTv go to whatever child-click listener is set on the adapter.
 */
package com.privifen.ldx.ui.person.adepter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.FansListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class MyFansListRvAdepter extends BaseQuickAdapter<FansListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MyFansListRvAdepter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, FansListBean.DataBeanX.DataBean item) {
        // Registered on every bind, so recycled rows keep forwarding these clicks.
        holder.addOnClickListener(R.id.stateTv).addOnClickListener(R.id.removeTv);
        ImageUtil.loadImageMemory(App.context,item.getHeadimg(),(ImageView) holder.getView(R.id.userHeadImage));
        holder.setText(R.id.userNameTv,item.getName());
        holder.setText(R.id.desTv,item.getTime());
        // is_follow 1 gets the red "follow back" style with white text, and any other value,
        // including 0, gets the white "mutual follow" style with dark text. Both branches set
        // text, background and colour, so a recycled row never keeps the other style.
        if(item.getIs_follow()==1){
            holder.setText(R.id.stateTv,"回关");
            holder.setBackgroundRes(R.id.stateTv,R.drawable.bg_red);
            holder.setTextColor(R.id.stateTv, Color.parseColor("#ffffff"));
        }else{
            holder.setText(R.id.stateTv,"互相关注");
            holder.setBackgroundRes(R.id.stateTv,R.drawable.bg_white);
            holder.setTextColor(R.id.stateTv, Color.parseColor("#333333"));
        }
    }
}
