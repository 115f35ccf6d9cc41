/*
 * Logs each HTTP request, how long it took and the full response body, and starts the login flow
 * when the body's code or message shows that the login has expired or failed. The body is parsed
 * as a RequestBean only to read those two fields. Because reading the body uses it up, the
 * returned response carries a new body built from the text that was read.
 */
package com.privifen.ldx.tool.interceptor;

import android.util.Log;

import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.tool.request.LoginUtilsManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;


public class LogInterceptor implements Interceptor {
    private String TAG = "LogInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(TAG, "request:" + request.toString());

        long nanoTime = System.nanoTime();

        okhttp3.Response response = chain.proceed(chain.request());

        // Elapsed nanoseconds divided by 1e6 give milliseconds; for example 12,345,678 ns is
        // logged as 12.3ms.
        long nanoTime1 = System.nanoTime();

        Log.e(TAG ,String.format(Locale.getDefault(),"Received response for %s in %.1fms%n%s",
                response.request().url(), (nanoTime1 - nanoTime) / 1e6d, response.headers()));

        MediaType mediaType = response.body().contentType();
        // string() reads the whole body in one go and consumes it, so the original body cannot be
        // read again later.
        String content = response.body().string();
        Log.e(TAG, "response body:" + content);

        //处理登出
        Gson gson = new Gson();
        RequestBean bean = gson.fromJson(content,RequestBean.class);

        //取到token过期、登录异常后，走登录
        if(606 == bean.getCode() || 607 == bean.getCode() || 603 == bean.getCode() ||
                609 == bean.getCode() || "登陆失效".equals(bean.getMsg()) || "登陆异常".equals(bean.getMsg())){
            // Runs on the thread executing the HTTP call, not on the main thread, and the response
            // is still returned afterwards.
            LoginUtilsManager.newInstance().startLogin();
        }


        // Keeps the original media type so that downstream converters read the same content type
        // and text.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }
}
