/*
 * Fragment version of the MVP base. Here init(View) builds the loading dialog (left cancelable),
 * creates the presenter and attaches the fragment as its view. It extends LazyLoadFragment, so
 * subclasses also get the deferred first load. Network-failure callbacks are passed on to the
 * registered observers. On destroy the dialog is hidden, the presenter is detached and the
 * observer list is emptied.
 */
package com.common.baselibrary.mvp;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP Fragment 基类
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends LazyLoadFragment implements BaseView, MVPLifecycleObservable {
    private LoadingDialog loadingDialog;
    private P presenter;

    private List<MVPLifecycleObserver> lifecycleObservers=new ArrayList<>();


    @Override
    public void init(View view) {
        loadingDialog = new LoadingDialog.Builder(getContext()).build();
        presenter=createPresenter();
        // The unchecked cast only holds if the subclass implements V.
        presenter.attach((V)this);
    }

    @Override
    public void registerMVPLifecycleObserver(MVPLifecycleObserver observer) {
        lifecycleObservers.add(observer);
    }


    protected abstract P createPresenter();

    public P getPresenter(){
        return presenter;
    }

    @Override
    public void showLoading() {
        showLoading("加载中");
    }

    @Override
    public void showLoading(String text) {
        // Calls made before init has built the dialog do nothing.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setText(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        for(MVPLifecycleObserver observer:lifecycleObservers){
            observer.onNoNetwork();
        }
    }

    @Override
    public void onTimeout() {
        for(MVPLifecycleObserver observer:lifecycleObservers){
            observer.onTimeout();
        }
    }

    /**
     * false means the presenter disposes pending tasks when it is detached.
     */
    @Override
    public boolean noDisposeAfterDetach() {
        return false;
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
        try {
            presenter.detach();
            // The clear sits inside the try, so it runs only if detach returns normally.
            lifecycleObservers.clear();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
