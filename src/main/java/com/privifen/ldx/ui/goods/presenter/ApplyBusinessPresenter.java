/*
 * Drives the business application screen through four requests. Category loading goes through
 * RetrofitHelper and a base-library observer, while the upload, submit and lookup requests go
 * through RequestManager listeners. Each success body is first parsed into RequestBean, and only a
 * code of 200 continues to a typed bean or a success callback. The paths report non-200 replies
 * differently. The upload forwards the message to uploadError, whereas category loading,
 * submitting and the lookup show it as a toast without calling the view's error callback.
 */
package com.privifen.ldx.ui.goods.presenter;

import android.util.ArrayMap;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.google.gson.Gson;
import com.privifen.ldx.bean.GoodsCateBean;
import com.privifen.ldx.bean.ShangHuBean;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.interceptor.RetrofitHelper;
import com.privifen.ldx.ui.goods.constract.ApplyBusinessConstract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ApplyBusinessPresenter extends BasePresenter<ApplyBusinessConstract.ApplyBusinessView> {


    public void getGoodsCateList() {
        Map<String, String> arrayMap = new ArrayMap<>();
        // Requests categories with pid set to "0". No other parameter is sent.
        arrayMap.put("pid", "0");

        // The Observable is subscribed right here, so calling this method starts the request at
        // once.
        RetrofitHelper.getInstance().getGoodsCateList(arrayMap)
                .subscribe(new BaseObserver(getView().getContext(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object s) {
                        try {
                            RequestBean requestBean = new Gson().fromJson(s.toString(), RequestBean.class);
                            if (requestBean.getCode() != 200) {
                                ToastToolsHelper.show(requestBean.getMsg());
                                return;
                            }
                            GoodsCateBean goodsCateBean = new Gson().fromJson(s.toString(), GoodsCateBean.class);
                            // The qualified this reaches the presenter's getView rather than
                            // anything on the anonymous callback.
                            ApplyBusinessPresenter.this.getView().getGoodsCateListSuccess(goodsCateBean);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFault(String code) {
                        // Transport faults reach the view's error callback, unlike the non-200
                        // replies above, which only show a toast.
                        ApplyBusinessPresenter.this.getView().getGoodsCateListError(code);
                    }
                }));
    }


    /**
     * Submits the request body built by the caller, passing it on unchanged.
     */
    public void applyShangHu(RequestBody requestBody) {
        RequestManager.applyShanghu(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    // The success callback carries no data. Only the 200 code is checked.
                    getView().applyShangHuSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String code) {
                getView().applyShangHuError(code);
            }
        });
    }


    /**
     * Uploads one body and hands the parsed UploadPicBean back, so the view reads the result of
     * the upload from it.
     */
    public void uploadImg(RequestBody body) {
        RequestManager.uploadFile(getView().getContext(), body, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        // Unlike the other flows here, a non-200 reply goes to the view's error
                        // callback instead of a toast.
                        getView().uploadError(requestBean.getMsg());
                        return;
                    }
                    UploadPicBean uploadPicBean = new Gson().fromJson(o.toString(), UploadPicBean.class);
                    getView().uploadSuccess(uploadPicBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String code) {
                getView().uploadError(code);
            }
        });
    }


    public void getShanghuData() {
        // Sent empty, so the lookup carries no parameters from this side.
        Map<String, String> map = new HashMap<>();

        RequestManager.getApplyShangHuData(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    RequestBean requestBean = new Gson().fromJson(o.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    ShangHuBean shangHuBean = new Gson().fromJson(o.toString(), ShangHuBean.class);
                    // The parsed ShangHuBean goes straight to the view, which fills the screen
                    // from it.
                    getView().getApplyShangHuSuccess(shangHuBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String code) {
                // A failure is only shown as a toast with the code. The view is not called.
                ToastToolsHelper.show(code);
            }
        });
    }
}
