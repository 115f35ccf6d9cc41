/*
 * Presenter for registration: getCode asks for an SMS code and register submits the caller-built
 * request body, both through RequestManager. A response is parsed into RequestBean, and code 200
 * calls the view. Any other code, or a transport failure, shows the message as a toast instead, so
 * the view hears only about success. getCode toasts through ToastToolsHelper while register uses
 * ToastUtil.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.RegisterContract;

import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {


    public void getCode(RequestBody requestBody) {
        RequestManager.getSmsCode(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);

                    if (requestBean.getCode() == 200) {
                        getView().getCodeSuccess();
                    }else {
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

    public void register(RequestBody requestBody) {
        RequestManager.register(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        // Only on code 200 is the same text parsed again into RegisterBean and
                        // passed to registerSuccess.
                        RegisterBean registerBean = new Gson().fromJson(data.toString(), RegisterBean.class);
                        getView().registerSuccess(registerBean);
                    } else {
                        ToastUtil.showShortToast(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    // A parse or view exception is printed and neither a toast nor a view call
                    // follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                ToastUtil.showShortToast(data);
            }
        });
    }
}
