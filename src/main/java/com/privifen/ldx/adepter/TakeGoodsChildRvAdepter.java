/*
 * Draws one product tile inside a store's horizontal goods strip: picture, price, commission and a
 * state badge. A tile counts as chosen when its local select flag is on or when the item's
 * is_select field equals 2. Only chosen tiles show the cancel area.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.TakeGoodsListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class TakeGoodsChildRvAdepter extends BaseQuickAdapter<TakeGoodsListBean.DataBeanX.DataBean.GoodsBean, BaseViewHolder> {
    public TakeGoodsChildRvAdepter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, TakeGoodsListBean.DataBeanX.DataBean.GoodsBean item) {
        // Taps on the cancel area are forwarded to the child-click listener that
        // TakeGoodsRvAdepter attaches.
        helper.addOnClickListener(R.id.canceRela);
        ImageUtil.loadImageMemory(App.context,item.getPic(),helper.getView(R.id.goodsImg));
        // The parent adapter refuses to toggle items whose is_select is 2, so those tiles always
        // render as chosen.
        if (item.isSelect()||item.getIs_select()==2){
            helper.setBackgroundRes(R.id.stateRela,R.drawable.take_goods_select);
            helper.setText(R.id.stateTv,"已选");
            helper.setVisible(R.id.canceRela,true);
        }else {
            helper.setBackgroundRes(R.id.stateRela,R.drawable.take_goods_normal);
            helper.setText(R.id.stateTv,"带货");
            // setVisible(false) makes the cancel area invisible but keeps its space in the layout,
            // so tile sizes stay the same.
            helper.setVisible(R.id.canceRela,false);
        }
        helper.setText(R.id.priceTv,"¥ "+item.getPrice());
        helper.setText(R.id.yjTv,"佣金 ¥ "+item.getCommission_price());
    }
}
