/*
 * Loads the supplier order list for a BusinessOrderView. The query map goes to
 * RequestManager.getSupplierOrderList; a reply is parsed once as RequestBean to check its code,
 * and only code 200 is parsed again as BusinessOrderListBean and passed to getListSuccess.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.BusinessOrderListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.order.constract.BusinessOrderConstract;

import java.util.Map;

public class BusinessOrderPresenter extends BasePresenter<BusinessOrderConstract.BusinessOrderView> {

    /**
     * 获取订单管理列表
     */
    public void getSupplierOrderList(Map<String, String> map) {
        RequestManager.getSupplierOrderList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    // Any other code sends the server's msg to getListError and stops, the same
                    // callback a transport failure reaches.
                    if (requestBean.getCode() != 200) {
                        getView().getListError(requestBean.getMsg());
                        return;
                    }
                    BusinessOrderListBean bean = new Gson().fromJson(result.toString(), BusinessOrderListBean.class);
                    getView().getListSuccess(bean);
                } catch (Exception e) {
                    // A parse or view exception is only printed; the view gets neither callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
               getView().getListError(errorMsg);
            }
        });
    }

}
