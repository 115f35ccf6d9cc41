/*
 * Renders each order action label as a small button, picking one of two background-and-color
 * styles by the exact label text. OrderListRvAdepter builds one of these per order row, fills it
 * with the labels for the order's status, and handles the taps itself.
 */
package com.privifen.ldx.adepter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;

public class GoodsStateRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsStateRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The label text is set for every item. Styling follows only for the eight labels listed
        // below.
        helper.setText(R.id.tv_state, item);
        // Matching uses exact string equality. A label that matches no branch gets no background
        // or color call here, so it keeps the view's current styling.
        if ("取消订单".equals(item)) {
            // Cancel, refund, logistics and delete use the normal background with gray #FF999999
            // text. Pay, confirm receipt, completed and buy again use the selected background with
            // white text.
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_normal_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#FF999999"));
        } else if ("去支付".equals(item)) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_select_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#ffffff"));
        } else if ("申请退款".equals(item)) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_normal_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#FF999999"));
        } else if ("确认收货".equals(item)) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_select_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#ffffff"));
        } else if ("查看物流".equals(item)) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_normal_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#FF999999"));
        } else if ("已完成".equals(item)) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_select_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#ffffff"));
        } else if ("删除订单".equals(item)) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_normal_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#FF999999"));
        } else if ("再次购买".equals(item)) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.order_state_select_bg);
            helper.setTextColor(R.id.tv_state, Color.parseColor("#ffffff"));
        }
    }
}
