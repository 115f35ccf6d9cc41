/*
 * Delays a one-time data load until the fragment has a view and is visible to the user.
 * onViewCreated and setUserVisibleHint both run the check, so the load fires on whichever of them
 * comes second.
 */
package com.common.baselibrary.mvp;

import android.os.Bundle;
import android.view.View;

import com.common.baselibrary.base.BaseFragment;

public abstract class LazyLoadFragment extends BaseFragment {
    private boolean isLazyDataLoaded = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getLazyData();
    }

    /**
     * 获取懒加载的数据
     */
    private void getLazyData() {
        // 获得数据的三个条件：1.Fragment已经创建好 2.Fragment对用户可见 3.数据还未加载
        if (getUserVisibleHint() && getView() != null && !isLazyDataLoaded()) {
            // The flag is set only after lazyLoadData returns, so a throwing load leaves it false
            // and the next trigger tries again.
            lazyLoadData();
            isLazyDataLoaded = true;
        }
    }

    /**
     * 返回数据是否已经获取过
     */
    protected boolean isLazyDataLoaded() {
        return isLazyDataLoaded;
    }

    /**
     * 请尽快在该方法中异步获取数据。调用后 {@link #isLazyDataLoaded} 会被置为 true
     */
    protected void lazyLoadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getLazyData();
        // Called on every hint change, even before the view exists.
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * 当Fragment对用户可见或不可见的时候，调用此方法。
     *
     * @param isVisibleToUser 用户是否可见
     */
    protected void onVisibilityChanged(boolean isVisibleToUser) {

    }
}
