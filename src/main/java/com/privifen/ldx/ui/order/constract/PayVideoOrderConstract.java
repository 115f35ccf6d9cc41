/*
 * Declares a view contract that adds nothing to BaseView.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;

public class PayVideoOrderConstract {

    public interface PayVideoOrderView extends BaseView {

    }
}
