/*
 * Sends add, modify and delete address requests built from caller-supplied string maps and reports
 * the result to AddAddressView. Each reply is parsed into RequestBean and only its code and msg
 * are read; no other response data is used. Add and modify report both server rejections and
 * transport failures through addAddressError, while delete uses deleteAddressError.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.AddAddressConstract;

import java.util.Map;

public class AddAddressPresenter  extends BasePresenter<AddAddressConstract.AddAddressView> {
    public AddAddressPresenter() {
        super();
    }

    /**
     * Passes the map unchanged to RequestManager; the presenter does not validate its contents, so
     * the caller must supply every field the request needs.
     */
    public void addAddress(Map<String, String> hashMap) {
        RequestManager.addAddress(getView().getContext(),hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // A code other than 200, e.g. 400 with msg "x", delivers "x" to
                    // addAddressError; only code 200 counts as success.
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().addAddressError(requestBean.getMsg());
                        return;
                    }
                    getView().addAddressSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().addAddressError(string);
            }
        });
    }

    /**
     * Same flow as addAddress but against the modify request. It reports through the same two view
     * callbacks, so the callback alone does not tell the view which of the two requests finished.
     */
    public void modifyAddress(Map<String, String> hashMap) {
        RequestManager.modifyAddress(getView().getContext(),hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().addAddressError(requestBean.getMsg());
                        return;
                    }
                    getView().addAddressSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().addAddressError(string);
            }
        });

    }

    /**
     * The map is passed through as the request parameters; errors of either kind go to
     * deleteAddressError.
     */
    public void deleteAddress(Map<String, String> addressList) {
        RequestManager.deleteAddress(getView().getContext(),addressList, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().deleteAddressError(requestBean.getMsg());
                        return;
                    }
                    getView().addAddressSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().deleteAddressError(string);
            }
        });
    }
}
