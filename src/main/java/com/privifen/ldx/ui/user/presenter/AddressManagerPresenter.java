/*
 * Fetches the address list for AddressManagerView. The caller's map goes to RequestManager and the
 * reply's code is checked via RequestBean. Only a 200 reply is re-parsed into AddressListBean and
 * handed to the view. A non-200 code and a transport failure both end in getAddressListError,
 * carrying the server msg or the failure text respectively.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.AddressListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.AddressManagerConstract;

import java.util.Map;

public class AddressManagerPresenter  extends BasePresenter<AddressManagerConstract.AddressManagerView> {
    public AddressManagerPresenter() {
        super();
    }

    public void getAddressList(Map<String,String> hashMap) {
        RequestManager.getAddressList(getView().getContext(),hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().getAddressListError(requestBean.getMsg());
                        return;
                    }
                    // Second parse of the same string, skipped for error replies, so
                    // getAddressListSuccess never receives one.
                    AddressListBean addressListBean=new Gson().fromJson(result.toString(),AddressListBean.class);
                    getView().getAddressListSuccess(addressListBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().getAddressListError(string);
            }
        });
    }
}
