/*
 * Declares the callbacks a promote list screen receives: the parsed PromoteListBean reply on
 * success, or an error message.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.PromoteListBean;

public class PromoteOrderConstract {

    public interface PromoteOrderView extends BaseView {

        void getPromoteListSuccess(PromoteListBean bean);

        void getPromoteListError(String msg);
    }
}
