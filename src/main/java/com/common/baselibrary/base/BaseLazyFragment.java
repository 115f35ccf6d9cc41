/*
 * Defers a subclass's data load until the fragment is both visible to the user and has a view,
 * then loads once. Both onViewCreated and setUserVisibleHint call the same check, so the load runs
 * for whichever of the two happens last. After each visibility change the onVisibilityChanged hook
 * is called.
 */
package com.common.baselibrary.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * 懒加载控制变量
     */
    private boolean isLazyDataLoaded = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers the case where the visible hint arrived before the view existed and the load was
        // skipped then.
        getLazyData();
    }

    /**
     * 判断是否可以懒加载数据
     */
    private void getLazyData() {
        // All three must hold; subclasses can override isLazyDataLoaded to change the once-only
        // rule.
        if (getUserVisibleHint() && getView() != null && !isLazyDataLoaded()) {
            lazyLoadData();
            // Set after the load, so later visibility changes on this instance do not load again.
            isLazyDataLoaded = true;
        }
    }

    /**
     * 判断是否进行了懒加载，结果供子类重写使用
     *
     * @return true 表示已经加载了懒加载的数据，false 表示没有加载过数据
     */
    protected boolean isLazyDataLoaded() {
        return isLazyDataLoaded;
    }

    /**
     * 进行懒加载数据加载，子类重写使用
     */
    protected void lazyLoadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before onViewCreated; getView is then null and the load waits for onViewCreated.
        getLazyData();

        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * <p>进行添加是否个用户可见的回调，供子类重写</p>
     * <p>
     * 由于 Fragment 懒加载问题，必须在 {@link #setUserVisibleHint(boolean)} 中监听用户可见变化
     */
    protected void onVisibilityChanged(boolean isVisible) {
    }
}
