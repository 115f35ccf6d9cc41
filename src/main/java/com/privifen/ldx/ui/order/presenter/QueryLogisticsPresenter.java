/*
 * Fetches logistics data for a QueryLogisticsView through RequestManager.getWuLiuData. Only a
 * code-200 reply reaches the view, parsed as LogisBeqan and passed to Success; the view has no
 * error callback here.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.LogisBeqan;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.order.constract.QueryLogisticsConstract;

import java.util.Map;

public class QueryLogisticsPresenter extends BasePresenter<QueryLogisticsConstract.QueryLogisticsView> {

    /**
     * The params map is sent unchanged; rejected replies and transport failures are both shown as
     * toasts, not reported to the view.
     */
    public void getWuLiuList(Map<String, String> params) {
        RequestManager.getWuLiuData(getView().getContext(), params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }

                    LogisBeqan beqan = new Gson().fromJson(result.toString(), LogisBeqan.class);
                    getView().Success(beqan);

                } catch (Exception e) {
                    // A parse or view exception is only printed, so the user sees neither data nor
                    // a toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorMsg) {
                ToastToolsHelper.show(errorMsg);
            }
        });
    }
}
