/*
 * Binds one product from the show-store list. The store logo and the product picture are loaded
 * into their image views, and the store name, title, price, stock and commission are written as
 * text.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.MyShowStoreListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class ShowStoreRvAdepter extends BaseQuickAdapter<MyShowStoreListBean.DataBean, BaseViewHolder> {
    public ShowStoreRvAdepter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyShowStoreListBean.DataBean item) {
        // The delete icon and the image area are routed to the adapter's item-child-click
        // callback, so the hosting screen decides what each tap does, using the row position.
        helper.addOnClickListener(R.id.deleteImg).addOnClickListener(R.id.imagell);
        ImageUtil.loadImageMemory(App.context, item.getLogo(), helper.getView(R.id.storeImg));
        ImageUtil.loadImageMemory(App.context, item.getPic(), helper.getView(R.id.goodsImg));
        helper.setText(R.id.storeNameTv,item.getSupplier_name());
        helper.setText(R.id.goodsNameTv,item.getTitle());
        helper.setText(R.id.goodsMoneyTv,"¥"+item.getPrice());
        // The labels read as "stock" and "earn ... commission"; the values are joined in exactly
        // as the getters return them.
        helper.setText(R.id.repertoryTv,"库存 "+item.getKc());
        helper.setText(R.id.commissionTv,"赚 "+item.getCommission()+" 佣金");
    }
}
