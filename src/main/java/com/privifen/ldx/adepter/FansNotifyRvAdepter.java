/*
 * Binds a fan notification row: the avatar is loaded through ImageUtil, name and follow time are
 * set as text, and the stateTv button is registered as a child click target whose label and style
 * follow is_follow.
 */
package com.privifen.ldx.adepter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.FansListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class FansNotifyRvAdepter extends BaseQuickAdapter<FansListBean.DataBeanX.DataBean, BaseViewHolder> {


    public FansNotifyRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansListBean.DataBeanX.DataBean item) {
        holder.addOnClickListener(R.id.stateTv);
        ImageUtil.loadImageMemory(App.context,item.getHeadimg(), (ImageView)holder.getView(R.id.cicleHeadImage));
        holder.setText(R.id.userNameTv,item.getName());
        holder.setText(R.id.fansTimeTv,item.getTime());
        // is_follow 1 shows "回关" on bg_red with white text; any other value shows "互相关注" on
        // bg_white with #333333 text. Both branches set label, background and color, so a reused
        // row always gets all three reset.
        if(item.getIs_follow() == 1){
            holder.setText(R.id.stateTv,"回关");
            holder.setBackgroundRes(R.id.stateTv,R.drawable.bg_red);
            holder.setTextColor(R.id.stateTv, Color.parseColor("#ffffff"));
        }else {
            holder.setText(R.id.stateTv,"互相关注");
            holder.setBackgroundRes(R.id.stateTv,R.drawable.bg_white);
            holder.setTextColor(R.id.stateTv,Color.parseColor("#333333"));
        }
    }
}
