/*
 * Wraps each backend call offered by the RetrofitHelper singleton in a static method that
 * subscribes a BaseObserver and relays the outcome to a caller-supplied OnResponseListener. Every
 * method takes the same path: fetch the singleton, call the matching RetrofitHelper method with
 * the caller's arguments (if any), subscribe, then pass ResponseCallBack.onSuccess on to
 * OnResponseListener.onSuccess and onFault on to onFailre. The class holds no fields, so calls
 * share no state here and need no particular order; anything they share lives in RetrofitHelper
 * and BaseObserver. Methods differ only in which RetrofitHelper method they call, what they pass
 * to it (Map, RequestBody, String or nothing) and the boolean given to BaseObserver, whose effect
 * is defined there. A null listener is accepted and simply drops the result.
 */
package com.privifen.ldx.request;

import android.content.Context;

import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.privifen.ldx.tool.interceptor.RetrofitHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Every method is static and the class declares no fields, so an instance carries nothing. Each
 * call builds its own BaseObserver and ResponseCallBack, and nothing from one request is kept for
 * the next.
 */
public class RequestManager {

    /**
     * Sends the caller's query map through RetrofitHelper.getShowPlus. That is not the
     * getShowPlusData call used by getShowPlusData further down, so check which one a screen needs
     * before editing either. The listener is declared final so the anonymous ResponseCallBack
     * below can capture it.
     */
    public static void getShowAddResource(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // getInstance is called on every request rather than cached in a field, so this class
        // keeps no reference of its own. The BaseObserver is passed straight into subscribe and
        // never stored, so nothing here can dispose the request; any disposal is left to
        // BaseObserver.
        RetrofitHelper.getInstance().getShowPlus(map)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            // The response arrives as a plain Object and is handed on unchanged,
                            // with no cast or check. The listener has to know what shape this
                            // endpoint returns and cast it itself.
                            @Override
                            public void onSuccess(Object data) {
                                // The null check lets callers pass no listener and fire the
                                // request for its effect alone. For example,
                                // getShowAddResource(ctx, map, null) still subscribes, but both
                                // callbacks return without doing anything.
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            // BaseObserver reports failure to this callback as a single String, so
                            // only the message reaches the caller; whatever error object
                            // BaseObserver saw stays inside it.
                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    // The interface method really is spelled onFailre. Renaming it
                                    // means changing the interface and every implementation at
                                    // once, including every anonymous callback in this class.
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 充值下单接口
     */

    public static void goRechargePay(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {

        // Same relay as getShowAddResource, with the order parameters supplied as a Map, and true
        // passed as BaseObserver's second argument, as in most of the write-style calls here.
        RetrofitHelper.getInstance().goRechargePay(map)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                // Whatever the recharge-order call returns is passed on as a raw
                                // Object; building a payment request from it is left entirely to
                                // the listener.
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取短信验证码
     */
    public static void getSmsCode(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The RequestBody is built by the caller and forwarded untouched. This method sets no
        // content type, fields or headers, so the phone number and any other inputs must already
        // be encoded in the body.
        RetrofitHelper.getInstance().getSmsCode(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                // Failures for the SMS request come back only as text, so a caller
                                // that wants to re-enable a resend button must do it from
                                // onFailre.
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 注册
     */
    public static void register(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The registration body is forwarded exactly as given; this method does no field
        // validation, so checks such as empty input or a mismatched password must happen before
        // the call.
        RetrofitHelper.getInstance().register(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    // Nothing is stored on a successful registration here; keeping
                                    // a token or profile from the returned object is the
                                    // listener's job.
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 登录
     */
    public static void login(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The login body goes straight to RetrofitHelper.login. This class saves no session or
        // token from the reply, so anything later requests depend on must be saved from the
        // listener's onSuccess.
        RetrofitHelper.getInstance().login(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    // A failed login reaches the caller only as a message string,
                                    // passed on without change.
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 忘记密码
     */
    public static void forgetPassword(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The password-reset body is built by the caller; this method adds nothing, so any
        // verification code the backend expects must already be in the body.
        RetrofitHelper.getInstance().forgetPassword(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 更换绑定手机号
     */
    public static void updateMobile(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Changing the bound mobile number uses the same relay with a caller-built body and true
        // for BaseObserver.
        RetrofitHelper.getInstance().updateMobile(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 首页视频
     */
    public static void getIndexVideo(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Unlike the methods above, this one passes false to BaseObserver. Whatever that flag
        // controls is defined in BaseObserver, so switching it changes behaviour for this feed
        // only. It also calls getIndexVideoList, not a method named getIndexVideo.
        RetrofitHelper.getInstance().getIndexVideoList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    // Paging values, if any, travel only in the caller's map; this
                                    // method tracks no page number, so the listener has to merge
                                    // or replace lists itself.
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 更换密码
     */
    public static void updatePassword(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The password-change body is forwarded as is, with true for BaseObserver, matching the
        // other account calls.
        RetrofitHelper.getInstance().updatePassword(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取七牛云Token
     */
    public static void getQiLiuYunToken(Context context, final OnResponseListener onResponseListener) {
        // Takes no request arguments: only the Context reaches BaseObserver, so each call asks for
        // a fresh token and nothing here caches or reuses an earlier one.
        RetrofitHelper.getInstance().getQiLiuYunToken()
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    // The token arrives inside the raw data object; pulling it out
                                    // and handing it to an uploader is left to the listener.
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取添加资源界面需要的数据
     */
    public static void getShowPlusData(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Calls RetrofitHelper.getShowPlusData, which is separate from getShowPlus used by
        // getShowAddResource; the two methods send the same kind of Map but to different
        // RetrofitHelper calls.
        RetrofitHelper.getInstance().getShowPlusData(map)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 发布视频
     */
    public static void releaseVideo(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Publishing a video sends a caller-built RequestBody; any media upload that must finish
        // first has to be sequenced by the caller, because this method starts its request right
        // away.
        RetrofitHelper.getInstance().releaseVideo(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取我的店铺数据
     */
    public static void getMyShowStoreData(Context context, final OnResponseListener onResponseListener) {
        // Like getQiLiuYunToken, this call takes no parameters, so the request has no inputs from
        // the caller; BaseObserver gets true.
        RetrofitHelper.getInstance().getMyShowStoreData()
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 添加商品
     */
    public static void addStoreGoods(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Adding a store item forwards the body untouched; this method does not refresh any store
        // listing, so callers that show one need to reload it, for example by calling
        // getMyShowStoreData again from onSuccess.
        RetrofitHelper.getInstance().addStoreGoods(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 删除商品
     */
    public static void deleteStoreGoods(Context context, String requestBody, final OnResponseListener onResponseListener) {
        // Although the parameter is named requestBody, it is a String and is passed as that String
        // to deleteStoreGoods; how it is placed in the request is decided inside RetrofitHelper.
        RetrofitHelper.getInstance().deleteStoreGoods(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取发布视频的权限
     */
    public static void getReleaseVideoPermission(Context context, final OnResponseListener onResponseListener) {
        // No parameters go into this permission check; the listener must read the answer from the
        // raw data object before letting the user go on to publish.
        RetrofitHelper.getInstance().getReleaseVideoPermission()
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 用户通话记录
     */
    public static void getVideoRecord(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The call-record query uses a RequestBody rather than the Map used by most listing calls,
        // so filters or paging must be encoded in the body by the caller.
        RetrofitHelper.getInstance().getVideoRecord(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 视频通话续费
     */
    public static void addVideoXuFei(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The renewal request is relayed with true for BaseObserver; the amount or duration, if
        // any, comes only from the caller's body.
        RetrofitHelper.getInstance().addVideoXuFei(requestBody)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 上传文件
     */
    public static void uploadFile(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Passes false to BaseObserver and forwards the body unchanged; this method adds no
        // multipart parts or headers, so the caller must build the complete upload body.
        RetrofitHelper.getInstance().uploadFile(requestBody)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 发起支付
     */
    public static void goOrderPay(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Calls RetrofitHelper.orderPay, not a method named goOrderPay, and passes false to
        // BaseObserver, whereas goRechargePay and dealer_order_pay pass true.
        RetrofitHelper.getInstance().orderPay(requestBody)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }
    /**
     *  设置视频是否可见
     */
    public static void setVideoIsVisble(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Visibility toggles go out with false for BaseObserver; the new state is whatever the
        // caller put in the body, since nothing here reads or flips a current value.
        RetrofitHelper.getInstance().setVideoIsVisble(requestBody)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     *  取消订单
     */
    public static void canceOrder(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Order cancellation uses true for BaseObserver and a caller-built body naming the order;
        // this class keeps no order list to update afterwards.
        RetrofitHelper.getInstance().canceOrder(requestBody)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     *  确认收货
     */
    public static void confirmGoods(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Receipt confirmation follows the same pattern as canceOrder: a caller-built body, true
        // for BaseObserver, and the raw result passed back.
        RetrofitHelper.getInstance().confirmGoods(requestBody)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }
    /**
     *  点赞
     */
    public static void goZan(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The like request is relayed with true for BaseObserver. Because nothing here remembers
        // earlier likes, repeated taps send repeated requests, and how duplicates are treated is
        // up to the backend.
        RetrofitHelper.getInstance().goZan(requestBody)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     *  申请商户
     */
    public static void applyShanghu(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The merchant application body is sent as given; any fields or images it needs must be
        // prepared beforehand, for example with getApplyShangHuData and uploadFile.
        RetrofitHelper.getInstance().applyShanghu(requestBody)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }
    /**
     *  获取微信支付信息
     */
    public static void getWxPayInfo(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The payment parameters come back inside the raw data object; this method neither parses
        // them nor opens any payment flow, so the listener must extract them and start the payment
        // itself.
        RetrofitHelper.getInstance().getWxPayInfo(requestBody)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }



    /**
     * 分享
     */
    public static void share(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // The share call passes false to BaseObserver, and its result goes to the listener like
        // every other call.
        RetrofitHelper.getInstance().share(requestBody)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }
    /**
     * 批量取消收藏
     */
    public static void canceMoreCollect(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Several favourites are removed in one request, so the body must list all of them; this
        // method neither splits nor checks the list, and an empty list is sent as is.
        RetrofitHelper.getInstance().canceMoreCollect(requestBody)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 记录观看视频
     */
    public static void recordWatchVideo(Context context, RequestBody requestBody, final OnResponseListener onResponseListener) {
        // Watch recording uses false for BaseObserver. Callers that don't care about the outcome
        // can pass a null listener, and the result is then dropped.
        RetrofitHelper.getInstance().recordWatchVideo(requestBody)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * The withdrawal body, named body here rather than requestBody, is forwarded to userWithdrawal
     * with true for BaseObserver; the amount and account come only from the caller.
     */
    public static void userWithdrawal(Context context, RequestBody body, final OnResponseListener onResponseListener) {
        RetrofitHelper.getInstance().userWithdrawal(body)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    // A withdrawal failure reaches the caller only as a message,
                                    // so amounts or balances shown on screen are not rolled back
                                    // by anything in this class.
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(Context context, RequestBody body, final OnResponseListener onResponseListener) {
        // Profile updates send the caller's body and pass back the raw reply; any locally held
        // user data must be refreshed by the listener, since this class stores none.
        RetrofitHelper.getInstance().updateUserInfo(body)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 关注博主
     */
    public static void goFollow(Context context, RequestBody body, final OnResponseListener onResponseListener) {
        // The follow request is relayed with true for BaseObserver. Whether the same call also
        // unfollows depends on what the body says, which is set by the caller.
        RetrofitHelper.getInstance().goFollow(body)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 收藏
     */
    public static void collection(Context context, RequestBody body, final OnResponseListener onResponseListener) {
        // The favourite request carries the target in the caller's body; the listener gets the raw
        // result to update its own state.
        RetrofitHelper.getInstance().collection(body)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * Sends a report on a video, built entirely by the caller as a RequestBody, through jubaoVideo
     * with true for BaseObserver and the usual relay of the result.
     */
    public static void jubaoVideo(Context context, RequestBody body, final OnResponseListener onResponseListener) {
        RetrofitHelper.getInstance().jubaoVideo(body)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * Posting a comment uses a RequestBody and true for BaseObserver, while reading comments
     * through getCommentList uses a Map and false; after posting, the list has to be reloaded by
     * the caller.
     */
    public static void goVideoComment(Context context, RequestBody body, final OnResponseListener onResponseListener) {
        RetrofitHelper.getInstance().goVideoComment(body)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取视频评论列表
     */
    public static void getCommentList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The comment list query goes out as a Map with false for BaseObserver; paging keys, if
        // used, must be put in the map by the caller.
        RetrofitHelper.getInstance().getCommentList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取博主信息
     */
    public static void getBloggerData(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Profile data for another user is fetched with the caller's map; who is meant must be in
        // that map, as this method adds no identifier.
        RetrofitHelper.getInstance().getBloggerData(map)
                .subscribe(new BaseObserver(context, false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取订单详情
     */
    public static void getOrderDetail(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Order detail is looked up purely from the caller's map; nothing here checks that the map
        // names an order before sending.
        RetrofitHelper.getInstance().getOrderDetail(map)
                .subscribe(new BaseObserver(context, false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取视频管理列表信息
     */
    public static void getVideoManagerList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The video management list uses false for BaseObserver and passes the map straight
        // through, like the other list reads in this class.
        RetrofitHelper.getInstance().getVideoManagerList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }
    /**
     * 检查版本更新
     */
    public static void getVersionInfo(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The version check sends the caller's map, so any current version value must be placed
        // there; comparing versions and prompting for an update are left to the listener.
        RetrofitHelper.getInstance().getVersionInfo(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }
    /**
     * 获取视频管理轮播图列表
     */
    public static void getVideoManagerBanner(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The banner list for video management is fetched with the caller's map and relayed raw,
        // independent of getVideoManagerList; callers that need both must call both.
        RetrofitHelper.getInstance().getVideoManagerBanner(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取优惠券列表
     */
    public static void getCouponList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Coupon listing passes the map unchanged; filters such as status live only in the map the
        // caller builds.
        RetrofitHelper.getInstance().getCouponList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取申请商户数据
     */
    public static void getApplyShangHuData(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Loads whatever the merchant application screen needs, with false for BaseObserver; the
        // result is raw and must be read by the listener.
        RetrofitHelper.getInstance().getApplyShangHuData(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取提现详情列表接口
     */
    public static void getWithdrawList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Withdrawal history is a plain Map query with false for BaseObserver, kept apart from
        // userWithdrawal, which sends a RequestBody and passes true.
        RetrofitHelper.getInstance().getWithdrawList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 经销商订单支付
     */
    public static void dealer_order_pay(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // One of the few Map-based calls that passes true to BaseObserver, together with
        // getShowAddResource, goRechargePay, getShowPlusData, getSupplierList and deleteComment.
        RetrofitHelper.getInstance().dealer_order_pay(map)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取推广资源列表
     */

    public static void getSupplierList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Passes true to BaseObserver although it is a list read; the neighbouring order list
        // reads getPromoteOrderList and getSupplierOrderList pass false.
        RetrofitHelper.getInstance().getSupplierList(map)
                .subscribe(new BaseObserver(context,true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The logout call only sends the request; this method clears no stored session, so
        // anything to forget after logout has to be cleared in the listener, on success or failure
        // as the caller decides.
        RetrofitHelper.getInstance().logout(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    // If the logout request fails, the caller hears only the
                                    // message; whether to log the user out locally anyway is the
                                    // listener's choice.
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取视频订单列表
     */
    public static void getVideoOrderList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The video order list passes the caller's map unchanged with false for BaseObserver.
        RetrofitHelper.getInstance().getVideoOrderList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 消息通知 - 粉丝
     */
    public static void getNoticeFansList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Each notification kind has its own method and its own RetrofitHelper call: fans here,
        // likes in getNotifyZanList, comments in getNotifyCommentList; nothing merges them.
        RetrofitHelper.getInstance().getNoticeFansList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }
    /**
     * 获取推荐好友列表信息
     */
    public static void getRecommendFriendList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Recommended friends are listed with the caller's map; removing one uses
        // deleteFriendRecommend, which sends a String and passes true.
        RetrofitHelper.getInstance().getRecommendFriendList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 消息通知 - 点赞
     */
    public static void getNotifyZanList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Like notifications use the same Map relay with false for BaseObserver as the fan and
        // comment notification lists.
        RetrofitHelper.getInstance().getNotifyZanList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 消息通知 - 评论
     */
    public static void getNotifyCommentList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Comment notifications use the same Map relay with false for BaseObserver; the result
        // shape is defined by the backend.
        RetrofitHelper.getInstance().getNotifyCommentList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 我的关注列表
     */
    public static void getMyFocusList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The follow list query is relayed unchanged; it is independent of goFollow, so the list
        // must be reloaded after following or unfollowing.
        RetrofitHelper.getInstance().getMyFocusList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取我的地址列表
     */
    public static void getAddressList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The address list uses false for BaseObserver like the address add, edit and delete calls
        // below, unlike most other write calls in this class, which pass true.
        RetrofitHelper.getInstance().getAddressList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 添加地址
     */
    public static void addAddress(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Adding an address sends its fields in a Map rather than a RequestBody, so every value
        // must be a String by the time it reaches this method.
        RetrofitHelper.getInstance().addAddress(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 修改地址
     */
    public static void modifyAddress(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The address edit also uses a Map, so the caller must put both the address identifier and
        // the new values into it.
        RetrofitHelper.getInstance().modifyAddress(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }



    /**
     * 删除地址
     */
    public static void deleteAddress(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The address delete is relayed with false for BaseObserver; the list is not refreshed
        // here, so the caller has to reload it or drop the entry from onSuccess.
        RetrofitHelper.getInstance().deleteAddress(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取订单列表
     */
    public static void getOrderList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The general order list is a Map query relayed raw; status or paging filters exist only
        // if the caller puts them into the map.
        RetrofitHelper.getInstance().getOrderList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }



    /**
     * 获取博主的视频列表
     */
    public static void getBloggerVideoListData(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Calls RetrofitHelper.getBloggerVideoList, whose name differs from this method's. Profile
        // details come from getBloggerData, a separate request.
        RetrofitHelper.getInstance().getBloggerVideoList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }



    /**
     * 获取提货列表
     */
    public static void getTakeGoodsList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The pickup list uses the standard Map relay with false for BaseObserver.
        RetrofitHelper.getInstance().getTakeGoodsList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取物流信息
     */

    public static void getWuLiuData(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Shipment tracking is looked up purely from the caller's map, with no identifiers added
        // here.
        RetrofitHelper.getInstance().getWuLiuData(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }



    /**
     * 获取上家推广资源列表
     */
    public static void getPromoteOrderList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Upstream and downstream listings are separate requests, this one and
        // getSupplierOrderList, each sending the caller's map to its own RetrofitHelper call.
        RetrofitHelper.getInstance().getPromoteOrderList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取下家推广资源列表
     */
    public static void getSupplierOrderList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The downstream listing mirrors getPromoteOrderList: a Map query, false for BaseObserver,
        // the raw result passed on.
        RetrofitHelper.getInstance().getSupplierOrderList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 获取会员中心数据
     */
    public static void getMemberCenterData(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Member centre data is fetched with the caller's map and returned raw; no caching, so
        // every call sends a new request.
        RetrofitHelper.getInstance().getMemberCenterData(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取收藏列表数据
     */
    public static void getCollectList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The favourites list is read here, while canceMoreCollect and collection change it; none
        // of them refresh the others.
        RetrofitHelper.getInstance().getCollectList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 获取我的社区列表
     */
    public static void getMyCommunityList(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // The community list uses the same Map relay with false for BaseObserver.
        RetrofitHelper.getInstance().getMyCommunityList(map)
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }



    /**
     * 消息列表
     */
    public static void getMessageNotifyList(Context context, final OnResponseListener onResponseListener) {
        // Builds a new empty HashMap for every call, so no caller parameters can reach this
        // request; adding filters means changing the method signature to take a map like its
        // neighbours.
        RetrofitHelper.getInstance().getMessageNotifyList(new HashMap<>())
                .subscribe(new BaseObserver(context,false,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 删除评论
     */
    public static void deleteComment(Context context, Map<String, String> map, final OnResponseListener onResponseListener) {
        // Comment deletion takes a Map but passes true to BaseObserver, unlike the Map-based list
        // reads around it.
        RetrofitHelper.getInstance().deleteComment(map)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }

    /**
     * 删除发布视频
     */
    public static void deleteVideo(Context context, String  videoId, final OnResponseListener onResponseListener) {
        // The video id is passed as a raw String to deleteVideo; nothing here checks that it is
        // non-empty before sending.
        RetrofitHelper.getInstance().deleteVideo(videoId)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * 删除推荐好友
     */
    public static void deleteFriendRecommend(Context context, String  recommendId, final OnResponseListener onResponseListener) {
        // The recommendation id is forwarded as a String, as in deleteVideo, with true for
        // BaseObserver.
        RetrofitHelper.getInstance().deleteFriendRecommend(recommendId)
                .subscribe(new BaseObserver(context, true,
                        new ResponseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (onResponseListener != null) {
                                    onResponseListener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                if (onResponseListener != null) {
                                    onResponseListener.onFailre(errorMsg);
                                }
                            }

                        }));
    }


    /**
     * Callback contract for every method above: onSuccess gets exactly the Object that
     * ResponseCallBack.onSuccess delivered, and onFailre gets the String from onFault. How often
     * and on which thread these fire is decided by BaseObserver, not here.
     */
    public interface OnResponseListener {
        /**
         * 成功
         */
        void onSuccess(Object object);

        /**
         * 失败
         */
        void onFailre(String msg);
    }
}
