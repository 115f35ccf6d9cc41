/*
 * Declares the callbacks a collect list screen receives: the parsed CollectListBean reply on
 * success, or an error message.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.CollectListBean;

public class StoreCollectConstract {

    public interface StoreCollectView extends BaseView {

        void getCollectListSuccess(CollectListBean bean);

        void getCollectListError(String msg);

    }
}
