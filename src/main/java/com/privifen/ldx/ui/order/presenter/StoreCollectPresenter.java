/*
 * Loads collected items for a StoreCollectView; StoreCollectFragment passes its tab status as the
 * "type" entry of the map. A code-200 reply is parsed as CollectListBean and given to
 * getCollectListSuccess, which fills or empties the list.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.CollectListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.order.constract.StoreCollectConstract;

import java.util.Map;

public class StoreCollectPresenter extends BasePresenter<StoreCollectConstract.StoreCollectView> {

    /**
     * 获取收藏列表
     */
    public void getCollectList(Map<String, String> map) {
        RequestManager.getCollectList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        // A rejected reply only shows the server msg as a toast;
                        // getCollectListError is reached only on transport failure.
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }

                    CollectListBean collectListBean = new Gson().fromJson(result.toString(), CollectListBean.class);
                    getView().getCollectListSuccess(collectListBean);

                } catch (Exception e) {
                    // Parse or view exceptions are printed and no callback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().getCollectListError(errorMsg);
            }
        });
    }

}
