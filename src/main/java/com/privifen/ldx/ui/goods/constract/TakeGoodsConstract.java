/*
 * View contract for a single request: the take-goods list arrives parsed on success, or as a
 * String on error.
 */
package com.privifen.ldx.ui.goods.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.TakeGoodsListBean;

public class TakeGoodsConstract {
    public interface TakeGoodsView extends BaseView {

        void getTakeGoodsListSuccess(TakeGoodsListBean takeGoodsListBean);

        void getTakeGoodsListError(String code);
    }
}
