/*
 * Keeps a view reference and a CompositeDisposable for RxJava tasks. attach must come before
 * addTask, because attach creates the composite. addTask runs work on the io scheduler, delivers
 * results on the main thread, and turns errors into view callbacks and toasts. detach disposes
 * pending work unless the view opts out, then drops the view references.
 */
package com.common.baselibrary.mvp;

import com.common.baselibrary.util.NetworkHelper;
import com.common.baselibrary.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class BasePresenter<V extends BaseView> {

    private WeakReference<V> mWeakReference;

    private V mView;
    private CompositeDisposable mCompositeDisposable;

    public void attach(V mView) {
        try {
            // The weak reference is set only once per attach/detach cycle, so a second attach
            // updates mView while getView keeps returning the first view.
            if (mWeakReference == null) {
                mWeakReference = new WeakReference<V>(mView);
            }
            this.mView = mView;
            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public <T> void addTask(Observable<T> observable,Consumer<T> onNext){
        // When offline the view is told at once, but the task is still subscribed below.
        if(!NetworkHelper.isNetworkConnected()){
            getView().hideLoading();
            getView().onNoNetwork();
        }
        // The disposable is added to the composite so detach can cancel the subscription before it
        // delivers.
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( onNext, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                getView().hideLoading();
                e.printStackTrace();
                // A SocketTimeoutException goes to onTimeout. A ConnectException, an
                // UnknownHostException and every other error go to onNoNetwork, each with its own
                // toast.
                if(e instanceof SocketTimeoutException){
                    ToastUtil.showShortToast("网络超时");
                    getView().onTimeout();
                }else if(e instanceof ConnectException){
                    getView().onNoNetwork();
                    ToastUtil.showShortToast("网络连接失败");
                }else if(e instanceof UnknownHostException){
                    getView().onNoNetwork();
                    ToastUtil.showShortToast("无法连接到主机");
                }else {
                    getView().onNoNetwork();
                    ToastUtil.showShortToast(e.toString());
                }
            }
        }));
    }





    public void detach() {
        try {
            if(!getView().noDisposeAfterDetach()){
                // Setting the composite to null after dispose lets the next attach create a fresh
                // one.
                if (!mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.dispose();
                    mCompositeDisposable = null;
                }
            }

            mWeakReference = null;
            mView = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public  V getView() {
        // Returns null once the view has been collected, and also refreshes the cached mView.
        return this.mView = mWeakReference.get();
    }
}
