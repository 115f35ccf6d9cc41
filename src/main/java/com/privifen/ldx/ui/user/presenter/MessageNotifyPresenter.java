/*
 * Reads and updates the user's profile for MessageNotifyView, using the same member-center and
 * update requests as AccountsSecurityPresenter with identical handling. getUserInfo sends an empty
 * map and hands a 200 reply, parsed as UserInfoBean, to the view. updateUserInfo sends a
 * caller-built body and reports success without data. In both methods a non-200 code is only
 * toasted, and the view's error callbacks fire only from onFailre.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.UserInfoBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.MessageNotifyConstract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class MessageNotifyPresenter  extends BasePresenter<MessageNotifyConstract.MessageNotifyView> {
    public MessageNotifyPresenter() {
        super();
    }

    /**
     * The empty map is sent as is. A reply with code 500 and msg "x" toasts "x" and returns with
     * no view callback.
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
                    // Parsed from the same saved string as the code check, and only after code
                    // 200.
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
     * On 200 the view gets no data back, so any new value it displays must come from what it sent.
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


}
