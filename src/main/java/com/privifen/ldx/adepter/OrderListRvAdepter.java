/*
 * Renders one order row: store and goods details, the price breakdown, a status label, and a
 * nested grid of action buttons chosen by status. Each bind creates a fresh GoodsStateRvAdepter
 * for those buttons. Its click listener either opens QueryLogisticsActivity or calls one of three
 * optional callbacks that the host registers through the setters. The callbacks are read when a
 * tap happens, not when the row is bound, so a listener set after binding still takes effect.
 */
package com.privifen.ldx.adepter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.OrderListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.ui.order.QueryLogisticsActivity;
import com.privifen.ldx.widge.album.App;

import java.util.ArrayList;
import java.util.List;

public class OrderListRvAdepter extends BaseQuickAdapter<OrderListBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Stays null until setCanceOrderListener is called. A cancel tap with no listener set does
     * nothing; the same holds for the other two listeners.
     */
    private CanceOrderListener canceOrderListener;

    public interface CanceOrderListener {
        void callBack(String orderId);
    }

    public void setCanceOrderListener(CanceOrderListener canceOrderListener) {
        this.canceOrderListener = canceOrderListener;
    }

    private ConfirnOrderListener confirnOrderListener;

    public interface ConfirnOrderListener {
        void callBack(String orderId);
    }

    public void setConfirnOrderListener(ConfirnOrderListener confirnOrderListener) {
        this.confirnOrderListener = confirnOrderListener;
    }

    private PayOrderListener payOrderListener;

    public interface PayOrderListener {
        /**
         * The pay callback also receives the order's marketing_type, the value captured when the
         * row was bound.
         */
        void callBack(String orderId, int marketing_type);
    }

    public void setPayOrderListener(PayOrderListener payOrderListener) {
        this.payOrderListener = payOrderListener;
    }

    public OrderListRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBeanX.DataBean item) {
        // String concatenation turns the order id into text. The click lambda below captures this
        // value and marketing_type.
        String orderId = item.getOrder_id() + "";
        int marketing_type = item.getMarketing_type();
        // getSupplier() is read twice, for the store name and the logo, so it must be non-null for
        // every order.
        helper.setText(R.id.storeNameTv, item.getSupplier().getName());
        ImageUtil.loadImageMemory(App.context, item.getSupplier().getLogo(), helper.getView(R.id.storeImg));
        ImageUtil.loadImageMemory(App.context, item.getImage(), helper.getView(R.id.goodsImg));
        helper.setText(R.id.goodsNameTv, item.getTitle());
        helper.setText(R.id.goodsDesTv, item.getSku_name());
        helper.setText(R.id.goodsPriceTv, "¥" + item.getPrice());
        helper.setText(R.id.goodsCountTv, "x" + item.getNum());
        // Prices are shown exactly as the bean returns them, behind a currency sign and a label.
        // No rounding or arithmetic happens here.
        helper.setText(R.id.sumpriceTv, "总价：¥" + item.getAllPrice());
        helper.setText(R.id.couponPriceTv, "优惠：¥" + item.getDiscount_price());
        helper.setText(R.id.realPriceTv, "实付：¥" + item.getMoney());

        // 1-待付款  2-待发货  3 待收货  4-已完成 5-已取消 6-已退款
        List<String> itemType = new ArrayList<>();
        // Statuses 1, 3 and 4 get two actions, 5 and 6 get one, and 2 gets none. A status outside
        // 1–6 adds no actions and does not set stateTv.
        switch (item.getStatus()) {
            case 1:
                //1-待付款
                itemType.add("取消订单");
                itemType.add("去支付");
                helper.setText(R.id.stateTv, "待付款");
                break;
            case 2:
                //  2-待发货
                helper.setText(R.id.stateTv, "待发货");
                break;
            case 3:
                //  3 待收货
                itemType.add("查看物流");
                itemType.add("确认收货");
                helper.setText(R.id.stateTv, "待收货");
                break;
            case 4:
                //  4-已完成
                itemType.add("查看物流");
                // This completed label is an action button: GoodsStateRvAdepter styles it as
                // selected. The click handler below has no branch for it, so tapping it does
                // nothing.
                itemType.add("已完成");
                helper.setText(R.id.stateTv, "已完成");
                break;
            case 5:
                //  5-已取消
                itemType.add("删除订单");
                helper.setText(R.id.stateTv, "已取消");
                break;
            case 6:
                //  6-已退款
                itemType.add("删除订单");
                helper.setText(R.id.stateTv, "退款订单");
                break;

        }

        RecyclerView goodsStateRv = helper.getView(R.id.stateRvList);
        // With no actions, the row's button list is emptied, as a recycled row may hold another's.
        goodsStateRv.setAdapter(null);
        if (itemType.size() > 0) {
            // The column count equals the number of actions. Two actions split the row in half;
            // one action fills it.
            GridLayoutManager manager = new GridLayoutManager(helper.itemView.getContext(), itemType.size());
            // A new nested adapter and layout manager are built on every bind. The click lambda
            // therefore always captures this row's orderId, marketing_type and item.
            GoodsStateRvAdepter adepter = new GoodsStateRvAdepter(R.layout.item_goods_state_layout);
            goodsStateRv.setLayoutManager(manager);
            goodsStateRv.setAdapter(adepter);
            adepter.setNewData(itemType);

            adepter.setOnItemClickListener((adapter, view, position) -> {

                // The label is read back from the nested adapter's data, which is itemType. The
                // tapped position maps directly to the order the actions were added above.
                String s = adepter.getData().get(position);
                if (s.equals("查看物流")) {
                    // The logistics screen opens directly with the order id and goods image. No
                    // host callback is involved.
                    QueryLogisticsActivity.startActivity(helper.itemView.getContext(), orderId,item.getImage());
                } else if (s.equals("取消订单")) {
                    if (canceOrderListener != null) {
                        canceOrderListener.callBack(orderId);
                    }
                } else if (s.equals("确认收货")) {
                    if (confirnOrderListener != null) {
                        confirnOrderListener.callBack(orderId);
                    }
                } else if (s.equals("去支付")) {
                    if (payOrderListener != null) {
                        payOrderListener.callBack(orderId, marketing_type);
                    }
                }
            });
        }

    }
}
