/*
 * Declares the callbacks an order list screen receives, as a success and error pair each for
 * loading the list, canceOrder and confirmOrder; every error callback gets a message string.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.OrderListBean;

public class GoodsOrderConstract {

    public interface GoodsOrderView extends BaseView {

        void getOrderListSuccess(OrderListBean bean);

        void getOrderListError(String msg);

        void canceOrderSuccess();

        void canceOrderError(String msg);

        void confirmOrderSuccess();

        void confirmOrderError(String msg);
    }
}
