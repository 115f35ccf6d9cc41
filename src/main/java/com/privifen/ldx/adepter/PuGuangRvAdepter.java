/*
 * Renders one exposure price option. The item's own isSelect flag chooses between a highlighted
 * look and a plain look, so the selection state lives in the beans, not in this adapter.
 */
package com.privifen.ldx.adepter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.ShowPlusDataBean;

public class PuGuangRvAdepter extends BaseQuickAdapter<ShowPlusDataBean.DataBean.ShowDataBean.ExposureBean, BaseViewHolder> {
    public PuGuangRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowPlusDataBean.DataBean.ShowDataBean.ExposureBean item) {
        helper.setText(R.id.moneyTv, "¥ " + item.getPrice());

        // Selected options get bg_show_click and red #FFFD3243 price text; others get bg_show and
        // dark #FF333333 text. Both branches set both properties, so a reused row never keeps the
        // other look.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.root, R.drawable.bg_show_click);
            helper.setTextColor(R.id.moneyTv, Color.parseColor("#FFFD3243"));
        } else {
            helper.setBackgroundRes(R.id.root, R.drawable.bg_show);
            helper.setTextColor(R.id.moneyTv, Color.parseColor("#FF333333"));
        }

    }
}
