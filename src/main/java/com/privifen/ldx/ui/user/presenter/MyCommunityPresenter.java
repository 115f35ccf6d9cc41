/*
 * Fetches a list for MyCommunityView from a caller-supplied parameter map. The reply's code is
 * read through RequestBean, and only a 200 reply is re-parsed into CommunityListBean and passed to
 * getSuccess. A non-200 code is only toasted, so getError is called only from onFailre, with the
 * transport failure text.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.CommunityListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.MyCommunityConstract;

import java.util.Map;

public class MyCommunityPresenter  extends BasePresenter<MyCommunityConstract.MyCommunityView> {
    public MyCommunityPresenter() {
        super();
    }

    /**
     * The map is passed through untouched, and the presenter keeps no list or paging state between
     * calls.
     */
    public void getMyCommunityList(Map<String, String> hashMap) {
        RequestManager.getMyCommunityList(getView().getContext(),hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    CommunityListBean communityListBean=new Gson().fromJson(result.toString(),CommunityListBean.class);
                    getView().getSuccess(communityListBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().getError(string);
            }

        });
    }
}
