/*
 * Binds one promotion commission order: buyer name, settlement state, goods image, title, price,
 * quantity, commission, order time, description and supplier name. A type value set through
 * setType decides whether the store section is shown.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.PromoteListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class PromoteOrderRvAdepter extends BaseQuickAdapter<PromoteListBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Defaults to 0, and only 3 shows storeLL. convert reads it on every bind, so rows already on
     * screen change only after they are rebound.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    public PromoteOrderRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromoteListBean.DataBeanX.DataBean item) {

        helper.setText(R.id.userNameTv, "用户名称: " + item.getUser_name());
        // Status 1 shows the settling label and 2 the settled label. Any other value, for example
        // 0 or 3, shows the expired label.
        if (item.getStatus() == 1) {
            helper.setText(R.id.promoteStateTv, "结算中");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.promoteStateTv, "已结算");
        } else {
            helper.setText(R.id.promoteStateTv, "已失效");
        }

        // setGone hides storeLL without keeping its space. Both branches set the visibility, so a
        // reused row always matches the current type.
        if (type == 3) {
            helper.setVisible(R.id.storeLL, true);
        } else {
            helper.setGone(R.id.storeLL, true);
        }

        ImageUtil.loadImageMemory(App.context, item.getImage(), helper.getView(R.id.goodsImg));
        helper.setText(R.id.goodsNameTv, item.getTitle());
        helper.setText(R.id.goodsPriceTv, "¥" + item.getPrice());
        helper.setText(R.id.goodsCountTv, "x" + item.getNum());
        helper.setText(R.id.compriceTv, "佣金 ¥" + item.getCommission_price());
        helper.setText(R.id.timeTv, "下单时间: " + item.getTime());
        helper.setText(R.id.goodsDesTv, item.getDescribe());
        helper.setText(R.id.storeNameTv, item.getSupplier_name());


    }
}
