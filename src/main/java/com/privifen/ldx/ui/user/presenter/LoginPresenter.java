/*
 * Sends a caller-built login body through RequestManager.login and reports to LoginView. A reply
 * with code 200 is re-parsed into RegisterBean and passed to LoginSuccess, while any other code or
 * a transport failure ends in loginError. The flow matches LoginCodePresenter.login step for step.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.LoginConstract;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginConstract.LoginView> {

    public LoginPresenter() {
        super();
    }

    public void login(RequestBody params) {
        RequestManager.login(getView().getContext(),params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().loginError(requestBean.getMsg());
                        return;
                    }
                    RegisterBean bean=new Gson().fromJson(result.toString(),RegisterBean.class);
                    getView().LoginSuccess(bean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().loginError(string);
            }
        });
    }
}
