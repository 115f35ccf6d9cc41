/*
 * Renders each show-task option as a price tile, using the highlighted style when the item's
 * select flag is set and the plain style otherwise. The flag is stored on the item, so whoever
 * toggles it must refresh the adapter before the change appears.
 */
package com.privifen.ldx.adepter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.ShowPlusDataBean;

public class ShowPointRvAdepter extends BaseQuickAdapter<ShowPlusDataBean.DataBean.ShowDataBean.ShowTaskBean, BaseViewHolder> {
    public ShowPointRvAdepter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShowPlusDataBean.DataBean.ShowDataBean.ShowTaskBean item) {
        helper.setText(R.id.moneyTv, "¥ "+item.getPrice());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // styling of the item it showed before.
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.root,R.drawable.bg_show_click);
            helper.setTextColor(R.id.moneyTv, Color.parseColor("#FFFD3243"));
        }else {
            helper.setBackgroundRes(R.id.root,R.drawable.bg_show);
            helper.setTextColor(R.id.moneyTv,Color.parseColor("#FF333333"));

        }
    }
}
