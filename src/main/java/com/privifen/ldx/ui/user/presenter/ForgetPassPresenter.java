/*
 * Drives a password reset: getCode requests an SMS code and forgetPass submits the reset, each
 * with a RequestBody built by the caller. Replies are checked through RequestBean's code, and only
 * 200 reaches getCodeSuccess or commitSuccess. Server rejections in both methods are shown as
 * short toasts rather than passed to the view. A transport failure in getCode is also only
 * toasted, whereas forgetPass hands it to commitError.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.ForgetPassConstract;

import okhttp3.RequestBody;

public class ForgetPassPresenter  extends BasePresenter<ForgetPassConstract.ForgetPassView> {
    public ForgetPassPresenter() {
    }

    /**
     * The view has no error callback for this request; every failure, server code or transport,
     * ends as a toast.
     */
    public void getCode(RequestBody params) {
        RequestManager.getSmsCode(getView().getContext(),params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        ToastUtil.showShortToast(requestBean.getMsg());
                        return;
                    }
                    getView().getCodeSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                ToastUtil.showShortToast(string);
            }
        });
    }

    /**
     * Only this method's transport failure reaches the view's error callback; a non-200 code, e.g.
     * 400 with msg "x", just toasts "x".
     */
    public void forgetPass(RequestBody params) {
        RequestManager.forgetPassword(getView().getContext(),params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        ToastUtil.showShortToast(requestBean.getMsg());
                        return;
                    }
                    getView().commitSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().commitError(string);
            }
        });
    }
}
