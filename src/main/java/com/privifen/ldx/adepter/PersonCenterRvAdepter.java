/*
 * Binds one video card: cover image, view count, like count, title and time.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class PersonCenterRvAdepter extends BaseQuickAdapter<VideoNewListBean.DataBeanX.DataBean, BaseViewHolder> {
    public PersonCenterRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoNewListBean.DataBeanX.DataBean item) {
        ImageUtil.loadImageMemory(App.context, item.getVideo_image(), helper.getView(R.id.videoImg));
        // The counts are concatenated as-is with their suffixes, with no abbreviation. For
        // example, 120 views shows "120人看过" and 5 likes shows "5 喜欢".
        helper.setText(R.id.viewsTv, item.getView_num()+"人看过");
        helper.setText(R.id.likeTv, item.getGet_praise_num()+" 喜欢");
        helper.setText(R.id.titleTv,item.getTitle());
        helper.setText(R.id.timeTv,item.getTime());
    }
}
