/*
 * Declares the callbacks a view implements to receive the loaded show-store list and the result of
 * deleting a goods entry, each as a success and error pair.
 */
package com.privifen.ldx.ui.goods.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.MyShowStoreListBean;

public class MyShowStoreConstract {
    public interface MyShowStoreView extends BaseView {

        void getMyShowStoreListSuccess(MyShowStoreListBean myShowStoreListBean);
        void getMyShowStoreListError(String code);

        void deleteStoreGoodsSuccess();
        void deleteStoreGoodsError(String code);

    }
}
