/*
 * Presenter that requests an SMS code and updates the mobile number, each with a RequestBody built
 * by the caller. Responses are parsed into RequestBean. Code 200 calls the view's success method,
 * and any other code toasts msg through ToastToolsHelper without a view callback. Transport
 * failures call updatePhoneError or getCodeError, both with no argument, so the failure text is
 * not shown.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.UserUpdateMobilePhoneConstract;

import okhttp3.RequestBody;

public class UserUpdateMobilePhonePresenter extends BasePresenter<UserUpdateMobilePhoneConstract.UserUpdateMobilePhoneView> {


    /**
     * Nothing here checks that getCode ran first; the code and number are whatever the caller
     * placed in the body.
     */
    public void updatePhone(RequestBody requestBody) {
        RequestManager.updateMobile(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        getView().updatePhoneSuccess();
                    } else {
                        ToastToolsHelper.show(requestBean.getMsg());
                    }

                } catch (Exception e) {
                    // A parse or view exception is printed and neither a toast nor a view call
                    // follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().updatePhoneError();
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
                getView().getCodeError();
            }
        });
    }

}
