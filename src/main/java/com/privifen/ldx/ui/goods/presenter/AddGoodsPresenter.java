/*
 * Runs the show-store list and delete requests through RequestManager and reports each result to
 * the attached AddGoodsView. Every success body is parsed twice with Gson. The first pass goes
 * into RequestBean to check the code, and anything other than 200 is sent to the error callback
 * with the server message. Only then is the body parsed into the full bean. Transport failures
 * reach the same error callback with the code passed by RequestManager.
 */
package com.privifen.ldx.ui.goods.presenter;

import android.app.Dialog;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.MyShowStoreListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.goods.constract.AddGoodsConstract;

import java.util.Map;

public class AddGoodsPresenter extends BasePresenter<AddGoodsConstract.AddGoodsView> {

    public void getMyShowStoreList(Map<String, ?> map) {
        RequestManager.getMyShowStoreData(getView().getContext(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                    // Only code 200 counts as success. A reply with code 500, for example, goes to
                    // the error callback carrying its msg.
                    if (requestBean.getCode() != 200) {
                        getView().getMyShowStoreListError(requestBean.getMsg());
                        return;
                    }
                    // The same string is parsed a second time, now into the typed list bean.
                    MyShowStoreListBean myShowStoreListBean = new Gson().fromJson(o.toString(), MyShowStoreListBean.class);
                    getView().getMyShowStoreListSuccess(myShowStoreListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String code) {
                getView().getMyShowStoreListError(code);
            }
        });
    }

    /**
     * Deletes one goods entry by id. The dialog is optional and is closed only after the server
     * confirms.
     */
    public void deleteStoreGoods(String good_id, Dialog dialog) {
        RequestManager.deleteStoreGoods(getView().getContext(), good_id, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().deleteStoreGoodsError(requestBean.getMsg());
                        return;
                    }
                    // The dialog stays open on a non-200 reply or a transport failure, because
                    // those paths return or branch off before this point.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    getView().deleteStoreGoodsSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String code) {
                getView().deleteStoreGoodsError(code);
            }
        });
    }

}
