/*
 * Supports login by SMS code: getCode asks for a code, and login submits credentials. On a 200
 * reply, login parses the same text into RegisterBean for the view. Both methods send every
 * failure, server code or transport, to loginError, so a failed code request and a failed login
 * look alike to the view. No state is kept between the two calls; each takes its own caller-built
 * body.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.LoginCodeConstract;

import okhttp3.RequestBody;

public class LoginCodePresenter  extends BasePresenter<LoginCodeConstract.LoginCodeView> {
    public LoginCodePresenter() {
        super();
    }

    /**
     * A failed code request is reported through loginError, since the view has no separate
     * callback for it.
     */
    public void getCode(RequestBody params) {
        RequestManager.getSmsCode(getView().getContext(),params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().loginError(requestBean.getMsg());
                        return;
                    }
                    getView().getCodeSuccess();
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
                    // Re-parsing as RegisterBean happens only after code 200, so LoginSuccess
                    // never receives an error reply.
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
