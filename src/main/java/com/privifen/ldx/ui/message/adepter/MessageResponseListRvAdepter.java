/*
 * Binds one like-notification entry to each row: the liker's avatar and the liked item's image are
 * loaded through the shared image helper with the application context. The name, description and
 * time strings from the bean are written into their text views. Unlike the fans adapter, it
 * registers no child click targets, so only whole-row clicks reach a listener.
 */
package com.privifen.ldx.ui.message.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.ZanListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

/**
 * 模块: 消息模块-消息列表适配器
 * 描述: 对通知消息点赞的消息列表
 */

public class MessageResponseListRvAdepter extends BaseQuickAdapter<ZanListBean.DataBeanX.DataBean, BaseViewHolder> {
    public MessageResponseListRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZanListBean.DataBeanX.DataBean item) {
        ImageUtil.loadImageMemory(App.context, item.getHeadimg(), (ImageView) helper.getView(R.id.userHeadImage));
        ImageUtil.loadImageMemory(App.context, item.getImage(), (ImageView) helper.getView(R.id.logoImg));
        helper.setText(R.id.usetNameTv, item.getName());
        helper.setText(R.id.desTv, item.getDescribe());
        // The time is shown exactly as the bean supplies it, with no formatting here.
        helper.setText(R.id.timeTv, item.getTime());

    }
}
