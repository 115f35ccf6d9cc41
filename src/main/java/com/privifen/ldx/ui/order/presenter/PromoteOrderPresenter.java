/*
 * Loads the promoter order list for a PromoteOrderView by sending the query map through
 * RequestManager.getPromoteOrderList. The reply's code is checked through RequestBean before the
 * same text is parsed as PromoteListBean for getPromoteListSuccess.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.PromoteListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.order.constract.PromoteOrderConstract;

import java.util.Map;

public class PromoteOrderPresenter extends BasePresenter<PromoteOrderConstract.PromoteOrderView> {

    /**
     * 获取推广员订单管理列表
     */
    public void getPromoteOrderList(Map<String, String> map) {
        RequestManager.getPromoteOrderList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    // A non-200 code and a transport failure share getPromoteListError, carrying
                    // the server msg or the failure text.
                    if (requestBean.getCode() != 200) {
                        getView().getPromoteListError(requestBean.getMsg());
                        return;
                    }

                    PromoteListBean bean = new Gson().fromJson(result.toString(), PromoteListBean.class);
                    getView().getPromoteListSuccess(bean);

                } catch (Exception e) {
                    // Exceptions from parsing or the view are printed and end the callback
                    // silently.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().getPromoteListError(errorMsg);
            }
        });
    }

}
