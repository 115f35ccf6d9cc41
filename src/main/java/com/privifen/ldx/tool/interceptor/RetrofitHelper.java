/*
 * Holds the app's shared Retrofit setup and exposes one method per backend call, each returning an
 * RxJava Observable. A lazily created singleton configures one OkHttpClient builder with timeouts
 * and three interceptors. It then builds two Retrofit instances over the same RetrofitService
 * interface with different base URLs; only getVideoList uses the second one. Every call method
 * forwards its argument to the matching service method and passes the result through toSubscribe.
 * isNetworkReachable is a separate static check of the active network.
 */
package com.privifen.ldx.tool.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.baselibrary.progress.ResponseConvertFactory;
import com.common.baselibrary.request.Retrofit2ConverterFactory;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelper {

    /**
     * Declared volatile so that a thread seeing a non-null value in the unlocked check of
     * getInstance also sees a fully constructed helper.
     */
    private static volatile RetrofitHelper mInstance;
    /**
     * Bound to the main base URL; it backs retrofitAzhService and therefore every call method
     * except getVideoList.
     */
    private Retrofit mRetrofit;
    /**
     * Bound to the second base URL; its service is used by getVideoList alone.
     */
    private Retrofit mRetrofitOther;
    private RetrofitService retrofitAzhService;
    private RetrofitService retrofitAzhServiceOther;
    /**
     * Checks once without the lock and again inside it, so only the first callers pay for building
     * both Retrofit instances, and concurrent first calls still end up with a single helper.
     */
    public static RetrofitHelper getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitHelper();
                }
            }
        }
        return mInstance;
    }


    /**
     * Private, so getInstance is the only way to get a helper; both services are ready before the
     * helper is handed out.
     */
    private RetrofitHelper() {
        //       创建OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. LogInterceptor
        // therefore sees each request first and the response last, after TokenInterceptor and the
        // BASIC-level logging interceptor have handled it.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LoggingInterceptor.Builder()
                        .setLevel(Level.BASIC)
                        .log(4)
                        .request("Request")
                        .response("Response")
                        .build());

        // The base URL comes from the ldx.api.base system property and falls back to the default
        // when unset; Retrofit requires it to end in a slash. Converter factories are asked in the
        // order added, so Retrofit2ConverterFactory gets first pick of each body type and
        // ResponseConvertFactory only sees types it declines. The RxJava2 adapter is what lets
        // service methods return Observable.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ldx.api.base", "https://app.example/api/"))// 设置 网络请求 Url
                .client(builder
                        .build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Same setup as mRetrofit except that the base URL is read from ldx.api.other; building
        // from the same builder again gives a client with identical timeouts and the same
        // interceptor objects.
        mRetrofitOther = new Retrofit.Builder()
                .baseUrl(System.getProperty("ldx.api.other", "https://other.example/api/"))// 设置 网络请求 Url
                .client(builder.build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Each proxy is created once here and reused for every call; the two differ only in which
        // base URL their relative paths resolve against.
        retrofitAzhService = mRetrofit.create(RetrofitService.class);
        retrofitAzhServiceOther = mRetrofitOther.create(RetrofitService.class);
    }


    /**
     * Value in seconds, used for connect, read and write alike; a call that stalls longer than 30
     * seconds at any of these stages fails with a timeout.
     */
    public static final int DEFAULT_TIMEOUT = 30;

    /**
     * 判断网络是否可用
     *
     * @param context Context对象
     */
    public static synchronized Boolean isNetworkReachable(Context context) {
        // The method is synchronized on the class, so concurrent checks run one at a time against
        // the system connectivity service.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        // With no active default network the answer is false rather than an exception.
        if (current == null) {
            return false;
        }
        // isAvailable only says that connectivity is possible on that network; it does not show
        // that a server will answer.
        return (current.isAvailable());
    }

    /**
     * This is the only call routed through retrofitAzhServiceOther, so it resolves against the
     * ldx.api.other base URL; it also takes a HashMap where the others take a Map.
     */
    public Observable getVideoList(HashMap<String,String> hashMap) {
        return toSubscribe(retrofitAzhServiceOther.getVideoList(hashMap));
    }

    public Observable goRechargePay(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.goRechargePay(hashMap));
    }

    /**
     * The wrapper's name differs from the service method it forwards to, getCode.
     */
    public Observable getSmsCode(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getCode(requestBody));
    }

    public Observable register(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.register(requestBody));
    }

    /**
     * RequestBody methods pass the caller's body through untouched, so its content type and
     * encoding are the caller's choice.
     */
    public Observable login(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.login(requestBody));
    }

    public Observable forgetPassword(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.forgetPassword(requestBody));
    }

    public Observable updateMobile(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.updateMobile(requestBody));
    }

    public Observable updatePassword(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.updatePassword(requestBody));
    }

    /**
     * Map methods forward the caller's map as-is; how keys end up in the request is decided by the
     * parameter annotations in RetrofitService.
     */
    public Observable getShowPlus(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getShowPlus(hashMap));
    }

    /**
     * No-argument calls still pass through every interceptor, so their responses can also trigger
     * LogInterceptor's login flow.
     */
    public Observable getQiLiuYunToken() {
        return toSubscribe(retrofitAzhService.getQiLiuYunToken());
    }

    public Observable getIndexVideoList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getIndexVideoList(hashMap));
    }

    public Observable getShowPlusData(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getShowPlusData(hashMap));
    }

    public Observable releaseVideo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.releaseVideo(requestBody));
    }

    public Observable getMyShowStoreData() {
        return toSubscribe(retrofitAzhService.getMyShowStoreData());
    }

    public Observable addStoreGoods(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.addStoreGoods(requestBody));
    }

    /**
     * Sends a single string id rather than a map or body; the service parameter's annotation
     * decides where it goes in the request.
     */
    public Observable deleteStoreGoods(String id) {
        return toSubscribe(retrofitAzhService.deleteStoreGoods(id));
    }

    public Observable getReleaseVideoPermission() {
        return toSubscribe(retrofitAzhService.getReleaseVideoPermission());
    }

    public Observable getVideoRecord(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getVideoRecord(requestBody));
    }

    public Observable addVideoXuFei(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.addVideoXuFei(requestBody));
    }

    public Observable goZan(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.goZan(requestBody));
    }

    public Observable applyShanghu(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.applyShanghu(requestBody));
    }

    public Observable getWxPayInfo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getWxPayInfo(requestBody));
    }

    public Observable share(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.share(requestBody));
    }

    public Observable canceMoreCollect(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.canceMoreCollect(requestBody));
    }

    public Observable recordWatchVideo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.recordWatchVideo(requestBody));
    }

    public Observable userWithdrawal(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.userWithdrawal(requestBody));
    }

    public Observable updateUserInfo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.updateUserInfo(requestBody));
    }

    public Observable goFollow(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.goFollow(requestBody));
    }

    public Observable collection(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.collection(requestBody));
    }

    public Observable jubaoVideo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.jubaoVideo(requestBody));
    }

    /**
     * Whatever parts or encoding an upload needs must already be inside requestBody, because the
     * body is forwarded unchanged.
     */
    public Observable uploadFile(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.uploadFile(requestBody));
    }

    public Observable orderPay(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.orderPay(requestBody));
    }

    public Observable setVideoIsVisble(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.setVideoIsVisble(requestBody));
    }

    public Observable canceOrder(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.canceOrder(requestBody));
    }

    public Observable confirmGoods(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.confirmGoods(requestBody));
    }

    public Observable goVideoComment(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.goVideoComment(requestBody));
    }

    public Observable getCommentList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getCommentList(hashMap));
    }

    public Observable getBloggerData(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getBloggerData(hashMap));
    }

    public Observable getOrderDetail(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getOrderDetail(hashMap));
    }

    public Observable getBloggerVideoList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getBloggerVideoList(hashMap));
    }

    public Observable getTakeGoodsList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getTakeGoodsList(hashMap));
    }

    public Observable getWuLiuData(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getWuLiuData(hashMap));
    }

    public Observable getPromoteOrderList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getPromoteOrderList(hashMap));
    }

    public Observable getSupplierOrderList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getSupplierOrderList(hashMap));
    }

    public Observable getMemberCenterData(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getMemberCenterData(hashMap));
    }

    public Observable getCollectList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getCollectList(hashMap));
    }

    public Observable getMyCommunityList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getMyCommunityList(hashMap));
    }

    public Observable getMessageNotifyList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getMessageNotifyList(hashMap));
    }

    public Observable getGoodsCateList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getGoodsCateList(hashMap));
    }

    public Observable getVideoManagerList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getVideoManagerList(hashMap));
    }

    public Observable getVideoManagerBanner(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getVideoManagerBanner(hashMap));
    }

    public Observable getVersionInfo(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getVersionInfo(hashMap));
    }

    public Observable getCouponList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getCouponList(hashMap));
    }

    public Observable getApplyShangHuData(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getApplyShangHuData(hashMap));
    }

    public Observable getWithdrawList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getWithdrawList(hashMap));
    }

    public Observable dealer_order_pay(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.dealer_order_pay(hashMap));
    }

    public Observable getSupplierList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getSupplierList(hashMap));
    }

    /**
     * The response still passes through LogInterceptor, so a logout answered with one of the
     * expired-login codes starts the login flow again.
     */
    public Observable logout(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.logout(hashMap));
    }

    public Observable getVideoOrderList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getVideoOrderList(hashMap));
    }

    public Observable getNoticeFansList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getNoticeFansList(hashMap));
    }

    public Observable getRecommendFriendList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getRecommendFriendList(hashMap));
    }

    public Observable getNotifyZanList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getNotifyZanList(hashMap));
    }

    public Observable getNotifyCommentList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getNotifyCommentList(hashMap));
    }

    public Observable getMyFocusList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getMyFocusList(hashMap));
    }

    public Observable getAddressList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getAddressList(hashMap));
    }

    public Observable addAddress(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.addAddress(hashMap));
    }

    public Observable modifyAddress(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.modifyAddress(hashMap));
    }

    public Observable deleteAddress(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.deleteAddress(hashMap));
    }

    public Observable getOrderList(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.getOrderList(hashMap));
    }

    public Observable deleteComment(Map<String, String> hashMap) {
        return toSubscribe(retrofitAzhService.deleteComment(hashMap));
    }

    /**
     * Like deleteStoreGoods, this takes a bare string id instead of a map.
     */
    public Observable deleteVideo(String video_id) {
        return toSubscribe(retrofitAzhService.deleteVideo(video_id));
    }

    public Observable deleteFriendRecommend(String id) {
        return toSubscribe(retrofitAzhService.deleteFriendRecommend(id));
    }


    /**
     * Nothing runs until someone subscribes. subscribeOn moves the HTTP call and all interceptor
     * work, including LogInterceptor's login check, onto the io pool. observeOn delivers onNext,
     * onError and onComplete on the Android main thread, so subscribers may update views.
     * unsubscribeOn keeps disposal, which cancels the call, off the main thread. The raw
     * Observable return type drops T, so callers must cast the items they receive.
     */
    public static <T> Observable toSubscribe(Observable<T> ob) {
        return ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
