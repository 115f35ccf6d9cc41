/*
 * Binds BasePresenter to MyWallentConstract.MyWallentView and adds no methods of its own.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.privifen.ldx.ui.user.constract.MyWallentConstract;

public class MyWallentPresenter extends BasePresenter<MyWallentConstract.MyWallentView> {
}
