/*
 * Presenter with two calls that pass a caller-built RequestBody to RequestManager: updateUserInfo,
 * and goUserTx through userWithdrawal. Each response is parsed into RequestBean. Code 200 calls
 * the view's success method; any other code shows msg through ToastToolsHelper without telling the
 * view. Transport failures go to the view's error method instead.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.UserTxConstract;

import okhttp3.RequestBody;

public class UserTxPresenter extends BasePresenter<UserTxConstract.UserTxView> {


    public void updateUserInfo(RequestBody requestBody) {
        RequestManager.updateUserInfo(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        getView().updateUserInfoSuccess();
                    } else {
                        ToastToolsHelper.show(requestBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                // updateUserInfoError gets the failure text, unlike txError below, which is called
                // with no message.
                getView().updateUserInfoError(data);
            }
        });
    }

    public void goUserTx(RequestBody requestBody) {
        RequestManager.userWithdrawal(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        // txSuccess is the only view call made for a server reply; a non-200 code
                        // only toasts.
                        getView().txSuccess();
                    } else {
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    // A parse exception is printed and no toast or view call follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().txError();
            }
        });
    }

}
