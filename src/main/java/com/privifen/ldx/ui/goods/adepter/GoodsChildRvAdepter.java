/*
 * Binds GoodsBean.VideoChildBean items into rows of a layout chosen by the caller; the only
 * per-item work is switching one image between two drawables by the item's selected flag.
 */
package com.privifen.ldx.ui.goods.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.goods.bean.GoodsBean;

public class GoodsChildRvAdepter extends BaseQuickAdapter<GoodsBean.VideoChildBean, BaseViewHolder> {

    public GoodsChildRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.VideoChildBean item) {
        // Both branches set the image, so a recycled row never keeps the icon of the item it
        // showed before.
        if (item.isSelect()) {
            helper.setImageResource(R.id.imageselect,R.drawable.icon_video_select);
        } else {
            helper.setImageResource(R.id.imageselect,R.drawable.icon_video_nomal);
        }
    }
}
