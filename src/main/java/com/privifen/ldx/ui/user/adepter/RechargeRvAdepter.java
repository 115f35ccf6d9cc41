/*
 * Styles each recharge row by its selected flag: selected items get the select background and one
 * text color, and all others get the normal background and another color, on both tv and moneyTv.
 */
package com.privifen.ldx.ui.user.adepter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.user.bean.RechargeBean;

public class RechargeRvAdepter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    public RechargeRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean rechargeBean) {
        // Both branches set the background and both colors because rows are reused, so a row left
        // over from a selected item must be restyled.
        if (rechargeBean.isSelect()) {
            helper.setBackgroundRes(R.id.bgRela, R.drawable.bg_recharge_select);
            helper.setTextColor(R.id.tv, Color.parseColor("#FFFFFFFF"));
            helper.setTextColor(R.id.moneyTv, Color.parseColor("#FFFFFFFF"));
        } else {
            helper.setTextColor(R.id.tv, Color.parseColor("#FF3263FF"));
            helper.setTextColor(R.id.moneyTv, Color.parseColor("#FF3263FF"));
            helper.setBackgroundRes(R.id.bgRela, R.drawable.bg_recharge_nomal);
        }
    }
}
