/*
 * Presenter for an account screen: each method takes the view's Context, sends one request through
 * RequestManager, and turns the asynchronous reply into a callback on the attached
 * AccountsSecurityView. Every success reply is parsed twice from the same text. The first parse,
 * into RequestBean, reads code and msg, and only when code equals 200 is it parsed again into the
 * method's own bean. Non-200 codes and transport failures (onFailre) are routed differently per
 * method, some to a toast and some to the view's error callback. getView() is read both when
 * sending and again inside each callback.
 */
package com.privifen.ldx.ui.user.presenter;

import android.app.Dialog;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.bean.UserInfoBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.AccountsSecurityConstract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AccountsSecurityPresenter extends BasePresenter<AccountsSecurityConstract.AccountsSecurityView> {

    public AccountsSecurityPresenter() {
        super();
    }

    /**
     * Loads member-center data with an empty parameter map. A reply whose code is not 200, say 500
     * with msg "x", only shows "x" as a toast and returns, so getUserInfoError is reached only
     * from onFailre.
     */
    public void getUserInfo() {
        HashMap<String,String> hashMap=new HashMap<>();
        RequestManager.getMemberCenterData(getView().getContext(),hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    String data=result.toString();
                    RequestBean requestBean=new Gson().fromJson(data, RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    // Re-parses the same string as UserInfoBean; because the code was checked
                    // first, an error reply is never handed to getUserInfoSuccess.
                    UserInfoBean userInfoBean=new Gson().fromJson(data, UserInfoBean.class);
                    getView().getUserInfoSuccess(userInfoBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().getUserInfoError(string);
            }
        });
    }




    /**
     * Sends the given RequestBody as is. Unlike getUserInfo, a non-200 code goes to uploadError
     * with the server msg, which is the same callback used for transport failures.
     */
    public void uploadImg(RequestBody img) {
        RequestManager.uploadFile(getView().getContext(),img, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().uploadError(requestBean.getMsg());
                        return;
                    }
                    // Only a 200 reply reaches this second parse into UploadPicBean, so
                    // uploadSuccess always receives a reply the server accepted.
                    UploadPicBean uploadPicBean=new Gson().fromJson(result.toString(),UploadPicBean.class);
                    getView().uploadSuccess(uploadPicBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().uploadError(string);
            }
        });

    }

    /**
     * Sends the given body as the profile update. Success carries no data, so
     * updateUserInfoSuccess takes no argument. A non-200 code shows a toast instead of calling
     * updateUserInfoError.
     */
    public void updateUserInfo(RequestBody params) {
        RequestManager.updateUserInfo(getView().getContext(),params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode()!=200){
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    getView().updateUserInfoSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().updateUserInfoError(string);
            }
        });
    }

    /**
     * Logs out with an empty parameter map. The dialog is dismissed only after a 200 reply and
     * before logoutSuccess, so on any error it stays open; null is accepted for callers without a
     * dialog.
     */
    public void logout(final Dialog alertDialog) {
        HashMap<String, String> hashMap = new HashMap<>();
        RequestManager.logout(getView().getContext(), hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    if (alertDialog!= null) {
                        alertDialog.dismiss();
                    }
                    getView().logoutSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                // On transport failure the message is both toasted and passed to logoutError.
                ToastToolsHelper.show(string);
                getView().logoutError(string);

            }
        });
    }
}
