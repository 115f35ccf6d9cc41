/*
 * Loads the list of bought videos for a PayVideoOrderListView. The query map is sent through
 * RequestManager.getVideoOrderList; a reply with code 200 is parsed again as VideoOrderBean and
 * passed to getVideoOrderListSuccess.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.VideoOrderBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.order.constract.PayVideoOrderListConstract;

import java.util.Map;

public class PayVideoOrderListPresenter extends BasePresenter<PayVideoOrderListConstract.PayVideoOrderListView> {

    /**
     * 获取购买的视频列表
     */
    public void getVideoOrderList(Map<String, String> map) {
        RequestManager.getVideoOrderList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    // Any other code and any transport failure both end in getVideoOrderListError,
                    // with the server msg or the failure text.
                    if (requestBean.getCode() != 200) {
                        getView().getVideoOrderListError(requestBean.getMsg());
                        return;
                    }

                    VideoOrderBean videoOrderBean = new Gson().fromJson(result.toString(), VideoOrderBean.class);
                    getView().getVideoOrderListSuccess(videoOrderBean);

                } catch (Exception e) {
                    // If parsing or the success callback throws, the exception is printed and no
                    // callback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                getView().getVideoOrderListError(errorMsg);
            }
        });
    }
}
