/*
 * Declares MyWorkView, which adds no callbacks beyond those of BaseView.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;

public class MyWorkConstract {
    public interface MyWorkView extends BaseView {
    }
}
