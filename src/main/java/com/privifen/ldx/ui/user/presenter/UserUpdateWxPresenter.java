/*
 * Presenter that sends a caller-built body to updateUserInfo and can request an SMS code. Both
 * methods parse the response into RequestBean; code 200 calls the view's success method and any
 * other code toasts msg through ToastToolsHelper. On transport failure updateUserInfo passes the
 * text to updateUserInfoError. getCode only toasts it, so the view is never told of a failed code
 * request.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.UserUpdateWxConstract;

import okhttp3.RequestBody;

public class UserUpdateWxPresenter extends BasePresenter<UserUpdateWxConstract.UserUpdateWxView> {


    /**
     * Same request as UserTxPresenter.updateUserInfo; which fields change depends only on the body
     * the caller builds.
     */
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
                    // A parse exception is printed and no toast or view call follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().updateUserInfoError(data);
            }
        });
    }


    public void getCode(RequestBody requestBody) {
        RequestManager.getSmsCode(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        getView().getCodeSuccess();
                    } else {
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                ToastToolsHelper.show(data);
            }
        });
    }

}
