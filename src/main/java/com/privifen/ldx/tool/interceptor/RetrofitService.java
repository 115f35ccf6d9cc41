/*
 * Declares the app's HTTP endpoints for Retrofit, which builds each call from the annotations. The
 * verb annotation gives the HTTP method and a path relative to the client's base URL. @Body sends
 * a caller-built RequestBody unchanged, @QueryMap turns every map entry into a query parameter,
 * and @Query adds a single named one. Every method returns an Observable<String>, so callers get
 * the raw response text and parse it themselves, and the request runs when the Observable is
 * subscribed. Several paths are shared, and the HTTP verb alone tells the server which action is
 * meant.
 */
package com.privifen.ldx.tool.interceptor;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RetrofitService {


    //======================= 我的 ==============================
    @POST("register")
    Observable<String> register(
            @Body RequestBody file
    );

    @POST("login")
    Observable<String> login(
            @Body RequestBody file
    );

    /**
     * logout is a GET to user_cancellation. A null key or value in the map makes Retrofit fail the
     * request with IllegalArgumentException, so callers must leave absent parameters out rather
     * than mapping them to null.
     */
    @GET("user_cancellation")
    Observable<String> logout(
            @QueryMap Map<String,String> map
    );

    @POST("forget_pwd")
    Observable<String> forgetPassword(
            @Body RequestBody file
    );

    @POST("update_pwd")
    Observable<String> updatePassword(
            @Body RequestBody file
    );

    @POST("update_mobile")
    Observable<String> updateMobile(
            @Body RequestBody file
    );
    @POST("sms")
    Observable<String> getCode(
            @Body RequestBody file
    );

    @GET("member_center")
    Observable<String> getMemberCenterData(
            @QueryMap Map<String,String> map
    );

    @GET("coupon_user")
    Observable<String> getCouponList(
            @QueryMap Map<String,String> map
    );

    @GET("user_community")
    Observable<String> getMyCommunityList(
            @QueryMap Map<String,String> map
    );

    /**
     * Shares the order_goods path with canceOrder below; this GET and that PUT reach different
     * server actions on one path.
     */
    @GET("order_goods")
    Observable<String> getOrderList(
            @QueryMap Map<String,String> map
    );

    @GET("edition")
    Observable<String> getVersionInfo(
            @QueryMap Map<String,String> map
    );

    @PUT("order_goods")
    Observable<String> canceOrder(@Body RequestBody file);

    @POST("confirm_receipt")
    Observable<String> confirmGoods(
            @Body RequestBody file
    );

    @GET("order_detail")
    Observable<String> getOrderDetail(
            @QueryMap Map<String,String> map
    );

    @GET("notice_num")
    Observable<String> getMessageNotifyList(
            @QueryMap Map<String,String> map
    );

    @GET("notice_comment")
    Observable<String> getNotifyCommentList(
            @QueryMap Map<String,String> map
    );

    @GET("notice_up")
    Observable<String> getNotifyZanList(
            @QueryMap Map<String,String> map
    );

    @GET("notice_follow")
    Observable<String> getMyFocusList(
            @QueryMap Map<String,String> map
    );

    @GET("supplier_apply_data")
    Observable<String> getApplyShangHuData(
            @QueryMap Map<String,String> map
    );

    @POST("supplier_apply")
    Observable<String> applyShanghu(@Body RequestBody file);

    @GET("supplier_list")
    Observable<String> getSupplierList(
            @QueryMap Map<String,String> map
    );

    @POST("follow")
    Observable<String> goFollow(@Body RequestBody file);

    @GET("blogger_homepage")
    Observable<String> getBloggerData(
            @QueryMap Map<String,String> map
    );

    @GET("blogger_video")
    Observable<String> getBloggerVideoList(
            @QueryMap Map<String,String> map
    );


    @GET("commerce_goods")
    Observable<String> getTakeGoodsList(
            @QueryMap Map<String,String> map
    );

    @GET("goods_cate")
    Observable<String> getGoodsCateList(
            @QueryMap Map<String,String> map
    );

    /**
     * Takes no parameters, so the request depends only on the path and on any headers the client's
     * interceptors add.
     */
    @GET("upload_chunk")
    Observable<String> getQiLiuYunToken();


    @GET("video_auth")
    Observable<String> getReleaseVideoPermission();

    @POST("video_release")
    Observable<String> releaseVideo(@Body RequestBody file);

    @GET("video_management")
    Observable<String> getVideoManagerList(
            @QueryMap Map<String,String> map
    );

    @GET("banner")
    Observable<String> getVideoManagerBanner(
            @QueryMap Map<String,String> map
    );

    @GET("order_video")
    Observable<String> getVideoOrderList(
            @QueryMap Map<String,String> map
    );

    @POST("user_update")
    Observable<String> updateUserInfo(@Body RequestBody file);

    @POST("upload_img")
    Observable<String> uploadFile(@Body RequestBody file);

    /**
     * Sent as a GET, so every payment parameter in the map travels in the URL query string.
     */
    @GET("dealer_order_pay")
    Observable<String> dealer_order_pay(
            @QueryMap Map<String,String> map
    );

    @GET("supplier_order")
    Observable<String> getSupplierOrderList(
            @QueryMap Map<String,String> map
    );

    @GET("withdraw_log")
    Observable<String> getWithdrawList(
            @QueryMap Map<String,String> map
    );

    @GET("order_extension")
    Observable<String> getPromoteOrderList(
            @QueryMap Map<String,String> map
    );

    @POST("user_withdrawal")
    Observable<String> userWithdrawal(@Body RequestBody file);

    @GET("get_order_kd")
    Observable<String> getWuLiuData(
            @QueryMap Map<String,String> map
    );

    @GET("collection_list")
    Observable<String> getCollectList(
            @QueryMap Map<String,String> map
    );

    @POST("collection")
    Observable<String> collection(@Body RequestBody file);

    @POST("batch_collection_cancel")
    Observable<String> canceMoreCollect(@Body RequestBody file);

    @GET("notice_fans")
    Observable<String> getNoticeFansList(
            @QueryMap Map<String,String> map
    );

    /**
     * user/show_plus and show_plus in the next method are distinct paths; this one resolves under
     * a user segment of the base URL.
     */
    @GET("user/show_plus")
    Observable<String> getShowPlus(
            @QueryMap Map<String,String> map
    );

    @GET("show_plus")
    Observable<String> getShowPlusData(
            @QueryMap Map<String,String> map
    );

    /**
     * store_goods serves three verbs: this GET takes no parameters, the DELETE removes by
     * store_goods_id, and the POST adds from a body.
     */
    @GET("store_goods")
    Observable<String> getMyShowStoreData();

    @DELETE("store_goods")
    Observable<String> deleteStoreGoods(@Query("store_goods_id") String storeGoodsId);

    @POST("store_goods")
    Observable<String> addStoreGoods(@Body RequestBody file);

    @GET("address_list")
    Observable<String> getAddressList(
            @QueryMap Map<String,String> map
    );

    /**
     * The address calls from here through addAddress all use GET, so deletions, edits and
     * additions carry their fields in the URL query string.
     */
    @GET("address_delete")
    Observable<String> deleteAddress(
            @QueryMap Map<String,String> map
    );

    @GET("address_detail")
    Observable<String> getAddressDetail(
            @QueryMap Map<String,String> map
    );

    @GET("address_edit")
    Observable<String> modifyAddress(
            @QueryMap Map<String,String> map
    );

    @GET("address_add")
    Observable<String> addAddress(
            @QueryMap Map<String,String> map
    );

    //======================= 首页 ==============================
    @GET("video")
    Observable<String> getIndexVideoList(
            @QueryMap Map<String,String> map
    );
    @POST("video_up")
    Observable<String> goZan(@Body RequestBody file);

    @POST("video_comment")
    Observable<String> goVideoComment(@Body RequestBody file);

    /**
     * video_comment is read by this GET, written by the POST in goVideoComment and removed by the
     * DELETE in deleteComment, which also takes a query map.
     */
    @GET("video_comment")
    Observable<String> getCommentList(
            @QueryMap Map<String,String> map
    );
    @DELETE("video_comment")
    Observable<String> deleteComment(
            @QueryMap Map<String,String> map
    );

    @POST("order_video_add")
    Observable<String> addVideoXuFei(@Body RequestBody file);

    @GET("notice_recommend")
    Observable<String> getRecommendFriendList(
            @QueryMap Map<String,String> map
    );

    /**
     * Removes by a single user_id query parameter; the same path with GET lists recommendations.
     */
    @DELETE("notice_recommend")
    Observable<String> deleteFriendRecommend(@Query("user_id") String userId);

    /**
     * Same POST to video_view as getVideoRecord further down; the two methods build identical
     * requests.
     */
    @POST("video_view")
    Observable<String> recordWatchVideo(@Body RequestBody file);

    @PUT("video_set")
    Observable<String> setVideoIsVisble(@Body RequestBody file);

    /**
     * DELETE on video, the path getIndexVideoList reads with GET, naming the target by video_id.
     */
    @DELETE("video")
    Observable<String> deleteVideo(@Query("video_id") String videoId);


    //查看别人视频列表
    @GET("user/selected_video_list")
    Observable<String> getVideoList(
            @QueryMap Map<String,String> map
    );

    //记录用户观看视频
    @POST("video_view")
    Observable<String> getVideoRecord(@Body RequestBody file);

    //======================= 充值 ==============================
    @GET("top_up_order_pay")
    Observable<String> goRechargePay(
            @QueryMap Map<String,String> map
    );
    //======================= 支付 ==============================
    @POST("pay")
    Observable<String> getWxPayInfo(@Body RequestBody file);

    /**
     * Same request shape as getWxPayInfo: both POST a caller-built body to pay, so only the body
     * contents tell the server which payment is meant.
     */
    @POST("pay")
    Observable<String> orderPay(@Body RequestBody file);

    //======================= 分享 ==============================
    @POST("share")
    Observable<String> share(@Body RequestBody file);

    /**
     * Posts to feedback; the body the caller builds decides what is reported.
     */
    @POST("feedback")
    Observable<String> jubaoVideo(@Body RequestBody file);


}
