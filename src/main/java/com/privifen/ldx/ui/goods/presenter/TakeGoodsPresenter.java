/*
 * Fetches the take-goods list with the caller's parameters and hands it to the TakeGoodsView. A
 * reply is parsed into RequestBean to check its code. A code of 200 leads to a full
 * TakeGoodsListBean for the success callback, and any other code sends the server message to the
 * error callback. A transport failure code goes to that same error callback.
 */
package com.privifen.ldx.ui.goods.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.TakeGoodsListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.goods.constract.TakeGoodsConstract;

import java.util.Map;

public class TakeGoodsPresenter extends BasePresenter<TakeGoodsConstract.TakeGoodsView> {

    public void getTakeGoodsList(Map<String, String> map) {
        RequestManager.getTakeGoodsList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().getTakeGoodsListError(requestBean.getMsg());
                        return;
                    }
                    // The same string is parsed a second time, now into the typed list bean.
                    TakeGoodsListBean takeGoodsListBean = new Gson().fromJson(o.toString(), TakeGoodsListBean.class);
                    getView().getTakeGoodsListSuccess(takeGoodsListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String code) {
                getView().getTakeGoodsListError(code);
            }
        });
    }
}
