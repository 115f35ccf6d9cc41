/*
 * Declares the callbacks an order detail screen receives: the detail reply or an error message,
 * plus a success and error pair each for canceOrder and confirmOrder.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.OrderDetailBean;

public class GoodsOrderDetailConstract {

    public interface GoodsOrderDetailView extends BaseView {

        void getOrderDetailSuccess(OrderDetailBean bean);

        void getOrderDetailError(String msg);

        void canceOrderSuccess();

        void canceOrderError(String msg);

        void confirmOrderSuccess();

        void confirmOrderError(String msg);
    }
}
