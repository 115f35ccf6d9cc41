/*
 * Adds fixed client headers to every outgoing OkHttp request, plus a token header when the
 * logged-in user data holds a non-empty token. It then logs the method and URL and passes the
 * rewritten request on.
 */
package com.privifen.ldx.tool.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.privifen.ldx.tool.request.LoginUtilsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {


    private String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {


        Request originRequest = chain.request();

        String token = "";

        // The token is read from LoginUtilsManager on every request, so a login or logout takes
        // effect on the next call without rebuilding the client.
        if(LoginUtilsManager.newInstance().getUserData().getData() == null) {
            token = "";
        }else{
            token = LoginUtilsManager.newInstance().getUserData().getData().getToken();
        }


        Request authorised;

        // isEmpty treats null and "" alike, so a user with no token gets the same headers minus
        // token.
        if(!TextUtils.isEmpty(token)){
            authorised = originRequest.newBuilder()
                    .header("token", token)
                    .header("version","v1")
                    .header("system","Android")
                    .header("distributor","1")
                    .method(originRequest.method(), originRequest.body())
                    .build();
        }else{
            authorised = originRequest.newBuilder()
                    .header("version","v1")
                    .header("system","Android")
                    .header("distributor","1")
                    .method(originRequest.method(), originRequest.body())
                    .build();
        }

        // log only method and url so the token header never reaches the log
        Log.e(TAG,"request:"+authorised.method()+" "+authorised.url());


        // proceed forwards the rewritten request, and the response comes back unchanged.
        return chain.proceed(authorised);
    }
}
