/*
 * Declares the callbacks a view implements to receive the outcome of loading the show-store list
 * and of deleting a goods entry, each as a success and error pair.
 */
package com.privifen.ldx.ui.goods.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.MyShowStoreListBean;

public class AddGoodsConstract {
    public interface AddGoodsView extends BaseView {

        void getMyShowStoreListSuccess(MyShowStoreListBean myShowStoreListBean);
        void getMyShowStoreListError(String code);

        void deleteStoreGoodsSuccess();
        void deleteStoreGoodsError(String code);

    }
}
