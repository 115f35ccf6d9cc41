/*
 * Base fragment that attaches a StateView with a slide animation and subclass-supplied empty,
 * retry and loading layouts. The StateView is built in onCreate, before onCreateView inflates this
 * fragment's own layout, so getParentLayoutId must return a view that already exists by then. The
 * init hook from BaseFragment is implemented as empty.
 */
package com.common.baselibrary.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ys.stateviewlibrary.StateView;
import com.ys.stateviewlibrary.animal.SlideAnimatorProvider;

public abstract class BaseStateFragment extends BaseFragment {

    /**
     * Created in onCreate; subclasses use it to switch between the empty, retry and loading
     * states.
     */
    public StateView mStateView;

    public abstract View getParentLayoutId();
    public abstract int getEmptyLayoutId();
    public abstract int getRetryLayoutId();
    public abstract int getLoadingLayoutId();

    /**
     * Empty, so subclasses get no per-view setup here unless they override it.
     */
    @Override
    public void init(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mStateView = StateView.inject(getParentLayoutId());
        // 设置动画
        mStateView.setAnimatorProvider(new SlideAnimatorProvider());
        //设置状态View
        mStateView.setEmptyResource(getEmptyLayoutId());
        mStateView.setRetryResource(getRetryLayoutId());
        mStateView.setLoadingResource(getLoadingLayoutId());

        //刷新监听
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // A retry click shows the retry view again instead of the loading view, so any
                // reload must be triggered elsewhere.
                mStateView.showRetry();
            }
        });
    }
}
