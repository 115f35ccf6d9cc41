/*
 * Adapter over VideoNewListBean entries whose convert reads no field of the item, so each row
 * shows only what its layout declares.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.bean.VideoNewListBean;

public class WorkRvAdepter extends BaseQuickAdapter<VideoNewListBean.DataBeanX.DataBean, BaseViewHolder> {
    public WorkRvAdepter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoNewListBean.DataBeanX.DataBean item) {

    }
}
