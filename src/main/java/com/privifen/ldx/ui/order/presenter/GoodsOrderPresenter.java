/*
 * Serves the goods order list: loading a page of orders, cancelling one and confirming receipt of
 * one. Every reply is parsed as RequestBean first, and code 200 leads to the matching success
 * callback; only the list load parses it again, as OrderListBean. Non-200 handling varies: the
 * list load and confirm pass the server msg to their error callbacks, while cancel only shows it
 * as a toast.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.OrderListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.order.constract.GoodsOrderConstract;

import java.util.Map;

import okhttp3.RequestBody;

public class GoodsOrderPresenter extends BasePresenter<GoodsOrderConstract.GoodsOrderView> {

    /**
     * 获取商品订单列表
     */
    public void getOrderList(Map<String, String> map) {
        RequestManager.getOrderList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    // The server msg reaches getOrderListError, the same callback used for
                    // transport failures, so the view cannot tell them apart.
                    if (requestBean.getCode() != 200) {
                        getView().getOrderListError(requestBean.getMsg());
                        return;
                    }

                    // The same raw result is parsed a second time, now into the full list bean.
                    OrderListBean orderListBean = new Gson().fromJson(result.toString(), OrderListBean.class);
                    getView().getOrderListSuccess(orderListBean);

                } catch (Exception e) {
                    // An exception while parsing or in the view is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().getOrderListError(errorMsg);
            }
        });
    }

    /**
     * 取消订单
     */
    public void canceOrder(RequestBody body) {
        RequestManager.canceOrder(getView().getContext(), body, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        // A rejected cancel shows a toast only; canceOrderError is called just
                        // when the request itself fails.
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }

                    getView().canceOrderSuccess();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().canceOrderError(errorMsg);
            }
        });
    }

    /**
     * 确认收货
     */
    public void confirmOrder(RequestBody body) {
        RequestManager.confirmGoods(getView().getContext(), body, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        // Unlike cancel here, a rejected confirm goes to confirmOrderError, as
                        // does a transport failure.
                        getView().confirmOrderError(requestBean.getMsg());
                        return;
                    }

                    getView().confirmOrderSuccess();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().confirmOrderError(errorMsg);
            }
        });
    }
}
