/*
 * Binds a collected-goods row: image, title, description and a "¥ "-prefixed price, plus a
 * selection icon that appears only in edit mode and reflects each bean's select flag.
 */
package com.privifen.ldx.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CollectListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class GoodsCollectRvAdepter extends BaseQuickAdapter <CollectListBean.DataBean,BaseViewHolder>{

    public GoodsCollectRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectListBean.DataBean item) {
        ImageUtil.loadImageMemory(App.context,item.getImage(),(ImageView)holder.getView(R.id.goodsImg));
        holder.setText(R.id.titleTv,item.getTitle());
        holder.setText(R.id.describleTv,item.getDescribe());
        holder.setText(R.id.priceTv,"¥ "+item.getPrice());
        // isRefresh true makes the icon visible; false calls setGone with false, which removes the
        // icon from the layout rather than only hiding it.
        if (item.isRefresh()){ //是否可以编辑
            holder.setVisible(R.id.imgSelect,true);
        }else {
            holder.setGone(R.id.imgSelect,false);
        }
        // The icon image is set even while hidden, so it already matches isSelect when edit mode
        // turns on.
        if (item.isSelect()){ //选中
            holder.setImageResource(R.id.imgSelect,R.drawable.icon_show_select);
        }else {
            holder.setImageResource(R.id.imgSelect,R.drawable.icon_show_default);
        }
    }
}
