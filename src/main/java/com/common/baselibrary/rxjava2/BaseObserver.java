package com.common.baselibrary.rxjava2;

import android.content.Context;

import com.common.baselibrary.progressutil.KProgressHUD;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's reply body to a ResponseCallBack, and its failure as a message. With
 * showLoading a progress HUD shows while the request runs.
 */
public class BaseObserver implements Observer<Object> {
    private final ResponseCallBack callBack;
    private KProgressHUD hud;

    public BaseObserver(Context context, boolean showLoading, ResponseCallBack callBack) {
        this.callBack = callBack;
        if (showLoading && context != null) {
            hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (hud != null) {
            try {
                hud.show();
            } catch (RuntimeException e) {
                // The screen is gone or is not on the main thread: go on without the HUD.
                hud = null;
            }
        }
    }

    @Override
    public void onNext(Object data) {
        closeHud();
        callBack.onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        closeHud();
        callBack.onFault(messageOf(e));
    }

    @Override
    public void onComplete() {
        closeHud();
    }

    private void closeHud() {
        if (hud != null) {
            try {
                hud.dismiss();
            } catch (RuntimeException ignored) {
                // The window the HUD belonged to is already gone.
            }
        }
    }

    static String messageOf(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络超时";
        } else if (e instanceof ConnectException) {
            return "网络连接失败";
        } else if (e instanceof UnknownHostException) {
            return "无法连接到主机";
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
