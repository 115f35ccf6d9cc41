/*
 * Binds one recommended-friend entry to each row: it loads the avatar through the shared image
 * helper with the application context, then fills the name and reason text. The follow and delete
 * views are registered as child click targets, so taps on them reach the adapter's child-click
 * listener instead of the row's item click.
 */
package com.privifen.ldx.ui.message.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.GoodFriendRecommendList;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

/**
 * 模块: 消息模块-消息列表适配器
 */

public class MessageFansListRvAdepter extends BaseQuickAdapter<GoodFriendRecommendList.DataBean, BaseViewHolder> {
    public MessageFansListRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodFriendRecommendList.DataBean item) {
        // Both registrations run on every bind, so recycled rows keep their click targets.
        helper.addOnClickListener(R.id.focusTv).addOnClickListener(R.id.deleteTv);
        ImageUtil.loadImageMemory(App.context,item.getHeadimg(), (ImageView) helper.getView(R.id.userHeadImage));
        helper.setText(R.id.userNameTv, item.getName());

        helper.setText(R.id.userReasonTv, item.getDescribe());
    }
}
