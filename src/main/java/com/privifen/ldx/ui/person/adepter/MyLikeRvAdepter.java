/*
 * Fills one recommended-user row with the head image, name and description, and forwards taps on
 * focusTv and closeLL to the adapter's child-click listener.
 */
package com.privifen.ldx.ui.person.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.GoodFriendRecommendList;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class MyLikeRvAdepter extends BaseQuickAdapter<GoodFriendRecommendList.DataBean, BaseViewHolder> {

    public MyLikeRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodFriendRecommendList.DataBean item) {
        // Both ids share one OnItemChildClickListener, so its handler has to check the view id to
        // tell a follow tap from a close tap.
        holder.addOnClickListener(R.id.focusTv).addOnClickListener(R.id.closeLL);
        ImageUtil.loadImageMemory(App.context,item.getHeadimg(),(ImageView) holder.getView(R.id.headImg));
        holder.setText(R.id.userNameTv,item.getName());
        holder.setText(R.id.titleTv,item.getDescribe());
    }
}
