/*
 * Renders each duration option as a price tile, highlighted when its select flag is set, in the
 * same way ShowPointRvAdepter styles task options. The adapter's owner must toggle the flag and
 * refresh the list.
 */
package com.privifen.ldx.adepter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.ShowPlusDataBean;

public class XuFeiTimeRvAdepter extends BaseQuickAdapter<ShowPlusDataBean.DataBean.ShowDataBean.DurationBean, BaseViewHolder> {
    public XuFeiTimeRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowPlusDataBean.DataBean.ShowDataBean.DurationBean item) {
        helper.setText(R.id.moneyTv, "¥ "+item.getPrice());
        // The background and the text colour are set in both branches, so a recycled tile never
        // carries over the previous item's highlight.
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.root,R.drawable.bg_show_click);
            helper.setTextColor(R.id.moneyTv, Color.parseColor("#FFFD3243"));
        }else {
            helper.setBackgroundRes(R.id.root,R.drawable.bg_show);
            helper.setTextColor(R.id.moneyTv,Color.parseColor("#FF333333"));

        }
    }
}
