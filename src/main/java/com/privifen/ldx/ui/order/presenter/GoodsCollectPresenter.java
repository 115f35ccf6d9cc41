/*
 * Presenter for the goods collect view; it adds no requests of its own to BasePresenter.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.privifen.ldx.ui.order.constract.GoodsCollectConstract;

public class GoodsCollectPresenter extends BasePresenter<GoodsCollectConstract.GoodsCollectView> {
}
