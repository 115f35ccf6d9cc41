/*
 * Lists the callbacks ShowAddPresenter delivers to its view, with one success/error pair per
 * request: loading show data, paying, renewing and releasing. Renewal and release both return a
 * ReleaseVideoSuccessBean.
 */
package com.privifen.ldx.ui.release.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.ReleaseVideoSuccessBean;
import com.privifen.ldx.bean.ShowPlusDataBean;

public class ShowAddConstract {
    public interface ShowAddView extends BaseView {
        // 获取秀场接口
        void getShowPlusDataSuccess(ShowPlusDataBean showPlusDataBean);

        void getShowPlusDataError(String message);

        // 支付
        void commitSuccess();

        void commitError(String message);

        // 续费
        void goDownOrderSuccess(ReleaseVideoSuccessBean data);

        void goDownOrderError(String message);

        // 发布秀场
        void releaseVideoSuccess(ReleaseVideoSuccessBean data);

        void releaseVideoError(String message);
    }
}
