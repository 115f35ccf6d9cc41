/*
 * Submits an order body through RequestManager.goOrderPay and reports the outcome to a
 * CommitOrderView.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.order.constract.CommitOrderConstract;

import okhttp3.RequestBody;

public class CommitOrderPresenter extends BasePresenter<CommitOrderConstract.CommitOrderView> {

    /**
     * 提交订单
     */
    public void goOrderPay(RequestBody body) {
        RequestManager.goOrderPay(getView().getContext(), body, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // Only code and msg are read; a 200 reply carries no data this presenter uses,
                    // so success is just commitSuccess.
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    // Both a non-200 code and a transport failure end in commitError, with the
                    // server msg or the failure text.
                    if (requestBean.getCode() != 200) {
                        getView().commitError(requestBean.getMsg());
                        return;
                    }

                    getView().commitSuccess();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().commitError(errorMsg);
            }
        });
    }
}
