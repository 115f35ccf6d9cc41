/*
 * Presenter bound to AddGoodsConstractView; it adds nothing beyond what BasePresenter provides.
 */
package com.privifen.ldx.ui.release.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.privifen.ldx.ui.release.constract.AddGoodsConstract;

public class AddGoodsPresenter extends BasePresenter<AddGoodsConstract.AddGoodsConstractView>{


}
