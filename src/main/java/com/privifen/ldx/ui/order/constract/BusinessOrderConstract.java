/*
 * Declares the callbacks a business order list screen receives: the parsed list reply on success,
 * or an error message.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.BusinessOrderListBean;

public class BusinessOrderConstract {

    public interface BusinessOrderView extends BaseView {

        void getListSuccess(BusinessOrderListBean bean);

        void getListError(String msg);
    }
}
