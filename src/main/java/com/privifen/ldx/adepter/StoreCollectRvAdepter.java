/*
 * Shows a collected store with its image, title and description, plus a selection icon driven by
 * two flags on the item. One flag decides whether the icon is shown, and the other picks the
 * checked or unchecked picture.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CollectListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class StoreCollectRvAdepter extends BaseQuickAdapter<CollectListBean.DataBean, BaseViewHolder> {
    public StoreCollectRvAdepter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectListBean.DataBean item) {
        // Taps on the enter-store button go to the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.intoStoreTv);
        ImageUtil.loadImageMemory(App.context,item.getImage(),helper.getView(R.id.storeImg));
        helper.setText(R.id.titleTv,item.getTitle());
        helper.setText(R.id.describleTv,item.getDescribe());
        // setVisible(true) shows the icon, while setGone with false removes it from the layout
        // entirely instead of only hiding it.
        if (item.isRefresh()){
            helper.setVisible(R.id.imgSelect,true);
        }else {
            helper.setGone(R.id.imgSelect,false);
        }
        // The picture is set in both branches even while the icon is gone, so it is already
        // correct when the icon is shown again.
        if (item.isSelect()){
            helper.setImageResource(R.id.imgSelect,R.drawable.icon_show_select);
        }else {
            helper.setImageResource(R.id.imgSelect,R.drawable.icon_show_default);
        }

    }
}
