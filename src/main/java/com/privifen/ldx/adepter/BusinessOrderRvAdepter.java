/*
 * Fills an order row from one item: product image, order number, title, description, unit price,
 * quantity, total and paid amount, each with its label or the ¥ sign, then a status label chosen
 * from a numeric code.
 */
package com.privifen.ldx.adepter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.BusinessOrderListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class BusinessOrderRvAdepter extends BaseQuickAdapter<BusinessOrderListBean.DataBeanX.DataBean, BaseViewHolder> {


    public BusinessOrderRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessOrderListBean.DataBeanX.DataBean item) {
        // With no image URL the drawable is cleared, so a reused row does not keep the previous
        // order's picture.
        if (!TextUtils.isEmpty(item.getImage())){
            ImageUtil.loadImageMemory(App.context,item.getImage(),(ImageView)holder.getView(R.id.goodsImg));
        }else {
            ((ImageView)holder.getView(R.id.goodsImg)).setImageDrawable(null);
        }
        holder.setText(R.id.orderNonewTv,"订单编号: "+item.getNu());
        holder.setText(R.id.goodsNameTv,item.getTitle());
        holder.setText(R.id.goodsDesTv,item.getDescribe());
        // Prices are shown as the getter returns them, e.g. a price of 9.9 becomes "¥9.9" and a
        // quantity of 2 becomes "x2".
        holder.setText(R.id.goodsPriceTv,"¥"+item.getPrice());
        holder.setText(R.id.goodsCountTv,"x"+item.getNum());
        holder.setText(R.id.sumMoneyTv,"总价: ¥"+item.getAllPrice());
        holder.setText(R.id.realMoneyTv,"实付: ¥"+item.getMoney());
        // Codes 1 to 6 map to pending payment, pending shipment, pending receipt, completed,
        // cancelled and refund; any other code sets no text, so a reused row keeps its earlier
        // label.
        if (item.getStatus() == 1){
            holder.setText(R.id.goodsStateTv,"待付款");
        }else if (item.getStatus() == 2){
            holder.setText(R.id.goodsStateTv,"待发货");
        }else if (item.getStatus() == 3){
            holder.setText(R.id.goodsStateTv,"待收货");
        }else if (item.getStatus() == 4){
            holder.setText(R.id.goodsStateTv,"已完成");
        }else if (item.getStatus() == 5){
            holder.setText(R.id.goodsStateTv,"已取消");
        }else if (item.getStatus() == 6){
            holder.setText(R.id.goodsStateTv,"退款订单");
        }
    }
}
