/*
 * Backs the goods order detail screen with three requests: loading one order, cancelling it and
 * confirming receipt. Each reply is first parsed as RequestBean; code 200 leads to the view's
 * success callback, and only the detail load parses the reply a second time, as OrderDetailBean.
 * The three differ on a non-200 code: the detail load reports it through getOrderDetailError,
 * while cancel and confirm only show the msg as a toast and call their error callbacks solely on
 * transport failure.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.OrderDetailBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.order.constract.GoodsOrderDetailConstract;

import java.util.Map;

import okhttp3.RequestBody;

public class GoodsOrderDetailPresenter extends BasePresenter<GoodsOrderDetailConstract.GoodsOrderDetailView> {

    /**
     * 获取订单详情
     */
    public void getOrderDetail(Map<String, String> map) {
        RequestManager.getOrderDetail(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    // A non-200 code hands the server msg to the error callback without parsing
                    // the body further.
                    if (requestBean.getCode() != 200) {
                        getView().getOrderDetailError(requestBean.getMsg());
                        return;
                    }

                    OrderDetailBean orderDetailBean = new Gson().fromJson(result.toString(), OrderDetailBean.class);
                    getView().getOrderDetailSuccess(orderDetailBean);

                } catch (Exception e) {
                    // Parse or view exceptions are printed only; no callback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().getOrderDetailError(errorMsg);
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
                        // The view is not told of a rejected cancel; it only sees a toast, so
                        // canceOrderError means the request itself failed.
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
                        // As with cancel, a rejected confirm is shown as a toast and
                        // confirmOrderError stays for transport failures.
                        ToastToolsHelper.show(requestBean.getMsg());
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
