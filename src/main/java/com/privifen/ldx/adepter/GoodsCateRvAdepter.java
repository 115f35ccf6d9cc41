/*
 * Binds a goods category row: its image and title, plus a check icon that mirrors the bean's
 * isSelect flag.
 */
package com.privifen.ldx.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.GoodsCateBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class GoodsCateRvAdepter extends BaseQuickAdapter<GoodsCateBean.DataBean, BaseViewHolder> {


    public GoodsCateRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsCateBean.DataBean item) {
        ImageUtil.loadImageMemory(App.context,item.getImg(), (ImageView)holder.getView(R.id.storeImg));
        holder.setText(R.id.titleTv,item.getTitle());
        // Selection lives on the bean, so the caller has to change isSelect and notify the adapter
        // before the icon switches.
        if (item.isSelect()){ //选中
            holder.setImageResource(R.id.selectImg,R.drawable.icon_show_select);
        }else{
            holder.setImageResource(R.id.selectImg,R.drawable.icon_show_default);
        }
    }
}
