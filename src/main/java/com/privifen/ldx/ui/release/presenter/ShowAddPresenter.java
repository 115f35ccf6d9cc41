/*
 * Handles the show-add screen's requests: loading show data, renewing, releasing and paying. Each
 * goes through one RequestManager call whose reply reaches the matching ShowAddView callback.
 * Replies are checked through the RequestBean code first, and only a code of 200 leads to a second
 * parse into the result bean. The presenter keeps no fields, so each request is independent and
 * the view chooses when to call them.
 */
package com.privifen.ldx.ui.release.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.ReleaseVideoSuccessBean;
import com.privifen.ldx.bean.ShowPlusDataBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.release.constract.ShowAddConstract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ShowAddPresenter extends BasePresenter<ShowAddConstract.ShowAddView> {

    public void show_plus() {
        // An empty HashMap is passed, so this request carries no extra parameters.
        RequestManager.getShowPlusData(getView().getContext(), new HashMap<>(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().getShowPlusDataError(requestBean.getMsg());
                        return;
                    }
                    ShowPlusDataBean showPlusDataBean = new Gson().fromJson(response.toString(), ShowPlusDataBean.class);
                    getView().getShowPlusDataSuccess(showPlusDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Here and in releaseVideo the error text is e.toString(), which includes the
                    // exception class name, unlike the getMessage() text used in
                    // ReleaseVideoPresenter.
                    getView().getShowPlusDataError(e.toString());
                }
            }

            @Override
            public void onFailre(String failure) {
                getView().getShowPlusDataError(failure);
            }
        });
    }

    /********************************  续费 Start ********************************/
    public void goXuFeiRequest(RequestBody requestBody) {
        // A non-200 renewal reply is reported only by toast, and goDownOrderError is reached only
        // on a network failure. On code 200 the reply becomes a ReleaseVideoSuccessBean for
        // goDownOrderSuccess.
        RequestManager.addVideoXuFei(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // 判断数据是否存在
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    ReleaseVideoSuccessBean releaseVideoSuccessBean = new Gson().fromJson(response.toString(), ReleaseVideoSuccessBean.class);
                    getView().goDownOrderSuccess(releaseVideoSuccessBean);
                } catch (Exception e) {
                    // A parse exception is printed and no view callback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String failure) {
                getView().goDownOrderError(failure);
            }
        });
    }

    /********************************  发布 Start ********************************/
    public void releaseVideo(RequestBody requestBody) {
        // Same flow as ReleaseVideoPresenter.releaseVideo but without toasts. A non-200 code, a
        // parse exception and a network failure all go to releaseVideoError.
        RequestManager.releaseVideo(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // 判断数据是否存在
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().releaseVideoError(requestBean.getMsg());
                        return;
                    }
                    ReleaseVideoSuccessBean showPlusDataBean = new Gson().fromJson(response.toString(), ReleaseVideoSuccessBean.class);
                    getView().releaseVideoSuccess(showPlusDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().releaseVideoError(e.toString());
                }
            }

            @Override
            public void onFailre(String failure) {
                getView().releaseVideoError(failure);
            }
        });
    }

    /********************************  支付 Start ********************************/
    public void goOrderPay(RequestBody requestBody) {
        // Same as ReleaseVideoPresenter.goOrderPay: code 200 gives commitSuccess, and a non-200
        // code or a network failure gives commitError. A parse exception is only printed.
        RequestManager.goOrderPay(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // 判断数据是否存在
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().commitError(requestBean.getMsg());
                        return;
                    }
                    getView().commitSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String failure) {
                getView().commitError(failure);
            }
        });
    }

}
