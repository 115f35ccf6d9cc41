/*
 * Declares an empty MVP view contract that AddGoodsPresenter binds to.
 */
package com.privifen.ldx.ui.release.constract;

import com.common.baselibrary.mvp.BaseView;

public class AddGoodsConstract {
    public interface  AddGoodsConstractView extends BaseView {

    }
}
