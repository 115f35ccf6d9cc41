/*
 * Declares the callbacks for committing an order: one for success and one with an error message.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;

public class CommitOrderConstract {

    public interface CommitOrderView extends BaseView {
        void commitSuccess();

        void commitError(String msg);
    }
}
