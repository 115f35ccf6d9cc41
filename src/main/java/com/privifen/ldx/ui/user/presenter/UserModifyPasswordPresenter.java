/*
 * Presenter for changing the password: getCode requests an SMS code and modifyPass sends the
 * caller's body to RequestManager.forgetPassword. Responses are parsed into RequestBean, and code
 * 200 calls the view. Error handling differs per path. getCode toasts both server and transport
 * errors. modifyPass toasts a non-200 msg but passes an onFailre string to commitError.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.UserModifyPasswordConstract;

import okhttp3.RequestBody;

public class UserModifyPasswordPresenter extends BasePresenter<UserModifyPasswordConstract.UserModifyPasswordView> {


    public void getCode(RequestBody requestBody) {
        RequestManager.getSmsCode(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);

                    if (requestBean.getCode() == 200) {
                        getView().getCodeSuccess();
                    }else {
                        ToastUtil.showShortToast(requestBean.getMsg());
                    }

                } catch (Exception e) {
                    // A parse exception is printed and the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                ToastUtil.showShortToast(data);
            }
        });
    }

    public void modifyPass(RequestBody requestBody) {
        // modifyPass uses RequestManager.forgetPassword rather than a separate password-change
        // request.
        RequestManager.forgetPassword(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        getView().commitSuccess();
                    } else {
                        ToastUtil.showShortToast(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                // commitError is reached only from onFailre; a non-200 code never calls it and
                // only shows a toast.
                getView().commitError(data);
            }
        });
    }
}
