/*
 * Contract a presenter uses to reach its UI: a context, a loading indicator, and callbacks for
 * network failures.
 */
package com.common.baselibrary.mvp;

import android.content.Context;

public interface BaseView {

    Context getContext();

     void showLoading();

     void showLoading(String text);

     void hideLoading();

    void onNoNetwork();

    void onTimeout();
    /**
     *
     * @return 网络请求返回后是否停止回调处理。true-手动停止，false-activity销毁后自动停止
     */
    boolean noDisposeAfterDetach();

}
