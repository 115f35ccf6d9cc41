/*
 * Binds a coupon from the usable list: amount, minimum-spend line, title and validity end date are
 * always set, then the status code picks the text colors, action label and card background. Apart
 * from the UseBean type it repeats the expired and unused coupon adapters, so a change to one card
 * style belongs in all three.
 */
package com.privifen.ldx.adepter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CouponListBean;

public class CouponRvAdepter extends BaseQuickAdapter<CouponListBean.DataBean.UseBean, BaseViewHolder> {


    public CouponRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListBean.DataBean.UseBean item) {
        holder.setText(R.id.moneyTv,item.getMoney());
        // The condition is wrapped in the minimum-spend text, e.g. a condition of 200 gives
        // "满200元使用".
        holder.setText(R.id.manMoneyTv,"满"+item.getCondition()+"元使用");
        holder.setText(R.id.titleTv,item.getTitle());
        holder.setText(R.id.timeTv,"有效期至"+item.getStop_at());
        // Status 1 sets the #fffd6112 color on four text views, the "立即使用" label and the
        // coupon_selct background.
        if (item.getStatus() == 1){ //可使用
            holder.setTextColor(R.id.selectFhTv, Color.parseColor("#fffd6112"));
            holder.setTextColor(R.id.moneyTv, Color.parseColor("#fffd6112"));
            holder.setTextColor(R.id.stateTv, Color.parseColor("#fffd6112"));
            holder.setTextColor(R.id.manMoneyTv, Color.parseColor("#fffd6112"));
            holder.setText(R.id.stateTv,"立即使用");
            holder.setBackgroundRes(R.id.bgReal,R.drawable.coupon_selct);
        }else if (item.getStatus() == 2){ //已使用
            holder.setTextColor(R.id.selectFhTv, Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.moneyTv, Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.stateTv, Color.parseColor("#FFC4C4C4"));
            holder.setTextColor(R.id.manMoneyTv, Color.parseColor("#ffffff"));
            holder.setText(R.id.stateTv,"已使用");
            holder.setBackgroundRes(R.id.bgReal,R.drawable.coupon_normal);
        }else if (item.getStatus() == 3){ //已过期
            holder.setTextColor(R.id.selectFhTv, Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.moneyTv, Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.stateTv, Color.parseColor("#FFC4C4C4"));
            holder.setTextColor(R.id.manMoneyTv, Color.parseColor("#ffffff"));
            holder.setText(R.id.stateTv,"已过期");
            holder.setBackgroundRes(R.id.bgReal,R.drawable.coupon_normal);
        }

    }
}
