/*
 * Fills each list row with one MyShowStoreListBean.DataBean entry. It loads two images through
 * ImageUtil with the app-wide context, sets text fields built from the entry's getters, shows or
 * hides a coupon block, and sets a selection icon. Clicks on the slide and store-name views are
 * registered here, so the owner's item-child click listener receives them.
 */
package com.privifen.ldx.ui.goods.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.MyShowStoreListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class GoodsRvAdepter extends BaseQuickAdapter<MyShowStoreListBean.DataBean, BaseViewHolder> {

    public GoodsRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShowStoreListBean.DataBean item) {

        // Registered on every bind so the adapter's child-click listener fires for these two views
        // in whichever row is being shown.
        helper.addOnClickListener(R.id.slide).addOnClickListener(R.id.storeNameTv);

        ImageUtil.loadImageMemory(App.context, item.getLogo(), (ImageView) helper.getView(R.id.storeImage));
        ImageUtil.loadImageMemory(App.context, item.getPic(), (ImageView) helper.getView(R.id.goodsImage));
        helper.setText(R.id.storeNameTv, item.getSupplier_name());
        helper.setText(R.id.goodsNameTv, item.getTitle());
        helper.setText(R.id.goodsPriceTv, "¥ " + item.getPrice());
        helper.setText(R.id.kucunTv, "库存: " + item.getKc());
        helper.setText(R.id.couponTv, "优惠券: " + item.getCoupon());
        helper.setText(R.id.commonsionTv, "赚 ¥" + item.getCommission() + "佣金");

        // This is an exact string match. A coupon of "0.00" hides the block, while "0", "0.0" or
        // null leave it visible.
        if ("0.00".equals(item.getCoupon())) {
            helper.setVisible(R.id.couponLL, false);
        } else {
            helper.setVisible(R.id.couponLL, true);

        }
        // Set in both branches because rows are reused and would otherwise keep the previous
        // item's icon.
        if (item.isSelect()) {
            helper.setImageResource(R.id.sumImageView,R.drawable.icon_video_select);
        } else {
            helper.setImageResource(R.id.sumImageView,R.drawable.icon_video_nomal);
        }
    }
}
