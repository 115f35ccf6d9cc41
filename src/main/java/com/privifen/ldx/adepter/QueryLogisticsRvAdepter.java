/*
 * Draws a logistics timeline in which each row shows a tracking entry's status and time. The row
 * at layout position 0 gets a green dot and green text. Every other row gets a gray dot and gray
 * text, inside a second left-column container.
 */
package com.privifen.ldx.adepter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.LogisBeqan;

public class QueryLogisticsRvAdepter extends BaseQuickAdapter<LogisBeqan.DataBean.ResultBean.ListBean, BaseViewHolder> {
    public QueryLogisticsRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisBeqan.DataBean.ResultBean.ListBean item) {
        ImageView ivStatus = helper.getView(R.id.iv_status);
        ImageView ivStatus2 = helper.getView(R.id.iv_status2);

        RelativeLayout llLeftLay = helper.getView(R.id.llLeftLay);
        RelativeLayout llLeftLay2 = helper.getView(R.id.llLeftLay2);
        // The styling depends on the row's layout position, not on the item. Whatever item comes
        // first in the data is drawn green, and positions 1 and up are drawn gray.
        if (helper.getLayoutPosition() == 0) {
            ivStatus.setImageResource(R.drawable.shape_circle_logistics_green);
            // Each branch sets the visibility of both left containers. A view reused from the
            // other branch is therefore reset to exactly one visible container.
            llLeftLay2.setVisibility(View.GONE);
            llLeftLay.setVisibility(View.VISIBLE);
            helper.setText(R.id.infoTv, item.getStatus());
            helper.setText(R.id.Info_content_tv, item.getTime());
            helper.setTextColor(R.id.infoTv, Color.parseColor("#FF11C86A"));
            helper.setTextColor(R.id.Info_content_tv, Color.parseColor("#FF11C86A"));
            helper.setVisible(R.id.Info_content_tv, true);
        } else {
            ivStatus2.setImageResource(R.drawable.shape_circle_logistics_gray);
            llLeftLay2.setVisibility(View.VISIBLE);
            llLeftLay.setVisibility(View.GONE);
            helper.setText(R.id.infoTv, item.getStatus());
            helper.setText(R.id.Info_content_tv, item.getTime());
            helper.setTextColor(R.id.infoTv, Color.parseColor("#FF999999"));
            helper.setTextColor(R.id.Info_content_tv, Color.parseColor("#FF999999"));
            helper.setVisible(R.id.Info_content_tv, true);
        }


    }
}
