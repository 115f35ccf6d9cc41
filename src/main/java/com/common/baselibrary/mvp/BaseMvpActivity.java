/*
 * Base activity that joins a presenter and a loading dialog to the BaseView contract. In
 * beforeSetView it builds a loading dialog the user cannot cancel, gets the presenter from the
 * subclass hook and attaches this activity as its view. The presenter's no-network and timeout
 * callbacks land here and are passed on to each registered observer, in the order they were
 * registered. On destroy the dialog is hidden, the activity is torn down, and then the presenter
 * is detached.
 */
package com.common.baselibrary.mvp;

import android.content.Context;

import com.common.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity implements BaseView , MVPLifecycleObservable {
     private LoadingDialog loadingDialog;
     private P presenter;

     /**
      * A plain list, so an observer registered twice is notified twice.
      */
     private List<MVPLifecycleObserver> lifecycleObservers=new ArrayList<>();
     @Override
     protected void beforeSetView() {
         loadingDialog = new LoadingDialog.Builder(this).build();
         loadingDialog.setCancelable(false);
         // createPresenter must return a non-null presenter, and the unchecked cast to V below
         // only holds if the subclass really implements V.
         presenter=createPresenter();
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
     public Context getContext(){
         return this;
     }

     @Override
     public void showLoading() {
         showLoading("加载中");
     }

     @Override
     public void showLoading(String text) {
         // The dialog is null until beforeSetView runs, so early calls are ignored.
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
     * Returning false makes the presenter dispose its pending subscriptions in detach.
     */
    @Override
    public boolean noDisposeAfterDetach() {
        return false;
    }

    @Override
     protected void onDestroy() {
         hideLoading();
         super.onDestroy();
         // Any exception thrown by detach is printed instead of rethrown.
         try {
             presenter.detach();
         }catch (Exception e){
             e.printStackTrace();
         }
     }
 }
