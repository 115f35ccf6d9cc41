/*
 * Requests the like-notification list and hands the outcome to the attached view. Gson parses the
 * response string twice: first as a generic envelope whose code must be 200, then as the full
 * like-list bean that goes to the success callback. A non-200 code sends the server message to the
 * error callback, and so does a transport failure.
 */
package com.privifen.ldx.ui.message.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.ZanListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.message.contract.MessageGiveLikeListConstract;

import java.util.Map;

public class MessageGiveLikeListPresenter extends BasePresenter<MessageGiveLikeListConstract.MessageGiveLikeListView> {

    public void getNotifyZanList(Map<String, String> map) {
        RequestManager.getNotifyZanList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object res) {
                try {
                    RequestBean requestBean = new Gson().fromJson(res.toString(), RequestBean.class);
                    // Any code other than 200 counts as failure, even if the body holds list data.
                    if (requestBean.getCode() != 200) {
                        getView().getLikeListError(requestBean.getMsg());
                        return;
                    }
                    ZanListBean beanResponse = new Gson().fromJson(res.toString(), ZanListBean.class);
                    getView().getLikeListSuccess(beanResponse);

                } catch (Exception e) {
                    // A parse exception is only printed, so the view receives neither callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorReason) {
                getView().getLikeListError(errorReason);
            }
        });
    }


}
