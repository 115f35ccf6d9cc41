/*
 * Runs the video-release screen's network calls. Each public method calls one RequestManager
 * endpoint with the view's context and routes the reply to the matching ReleaseVideoView success
 * or error method. Apart from the token call, a reply is first parsed as a RequestBean, and any
 * code other than 200 is reported with its msg. Otherwise the same JSON is parsed again into the
 * specific bean. The presenter keeps no fields, so callers decide the order of steps, and each
 * callback reads getView() when the reply arrives rather than when the request is made.
 */
package com.privifen.ldx.ui.release.presenter;

import android.util.Log;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.QiLiuYunBean;
import com.privifen.ldx.bean.ReleaseVideoSuccessBean;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.bean.VideoPermissionBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.release.constract.ReleaseVideoConstract;

import okhttp3.RequestBody;

public class ReleaseVideoPresenter extends BasePresenter<ReleaseVideoConstract.ReleaseVideoView> {
    // 七牛云 token
    public void getToken(){
        // The token reply is parsed straight into QiLiuYunBean and handed to
        // getQiLiuYunTokenSuccess, without the RequestBean code check that the other methods
        // apply. A network failure goes to getQiLiuYunTokenError with the failure text.
        RequestManager.getQiLiuYunToken(getView().getContext(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                Log.e("qiniu===",response.toString());
                getView().getQiLiuYunTokenSuccess(new Gson().fromJson(response.toString(), QiLiuYunBean.class));
            }

            @Override
            public void onFailre(String failure) {
                getView().getQiLiuYunTokenError(failure);
            }
        });
    }
    /**
     * Asks whether the user may publish a video. A non-200 code, a parse exception and a network
     * failure all end in getVideoPermissionError.
     */
    public void getReleaseVideoPermission(){
        RequestManager.getReleaseVideoPermission(getView().getContext(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try{
                    // 判断数据是否存在
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    // RequestBean reads only the shared code and msg fields. For example, a reply
                    // with code 401 sends its msg to the error callback and skips the second
                    // parse.
                    if(requestBean.getCode() != 200){
                        getView().getVideoPermissionError(requestBean.getMsg());
                        return ;
                    }
                    // The same response string is parsed a second time into the full bean; Gson
                    // ignores JSON fields the bean does not declare.
                    VideoPermissionBean videoPermissionBean = new Gson().fromJson(response.toString(),VideoPermissionBean.class);
                    getView().getVideoPermissionSuccess(videoPermissionBean);
                }catch (Exception e){
                    e.printStackTrace();
                    // getMessage() can be null, so the view may receive a null error text here.
                    getView().getVideoPermissionError(e.getMessage());
                }
            }

            @Override
            public void onFailre(String failure) {
                getView().getVideoPermissionError(failure);
            }
        });
    }
    /********************************  上传文件 Start ********************************/
    public void uploadImg(RequestBody requestBody){
        // Sends the request body the caller built. On code 200 the reply becomes an UploadPicBean
        // for uploadSuccess. A non-200 code, a parse exception or a network failure each end in
        // uploadError.
        RequestManager.uploadFile(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try{
                    // 判断数据是否存在
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if(requestBean.getCode() != 200){
                        getView().uploadError(requestBean.getMsg());
                        return ;
                    }
                    UploadPicBean uploadPicBean = new Gson().fromJson(response.toString(), UploadPicBean.class);
                    getView().uploadSuccess(uploadPicBean);
                }catch (Exception e){
                    e.printStackTrace();
                    getView().uploadError(e.getMessage());
                }

            }

            @Override
            public void onFailre(String failure) {
                getView().uploadError(failure);
            }
        });
    }
    /********************************  发布视频 Start ********************************/
    public void releaseVideo(RequestBody requestBody){
        // Release shows a toast as well as calling releaseVideoError for a non-200 code and for a
        // network failure. A parse exception reaches releaseVideoError without a toast.
        RequestManager.releaseVideo(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try{
                    // 判断数据是否存在
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if(requestBean.getCode() != 200){
                        getView().releaseVideoError(requestBean.getMsg());
                        ToastToolsHelper.show(requestBean.getMsg());
                        return ;
                    }
                    ReleaseVideoSuccessBean releaseVideoSuccessBean = new Gson().fromJson(response.toString(), ReleaseVideoSuccessBean.class);
                    getView().releaseVideoSuccess(releaseVideoSuccessBean);
                }catch (Exception e){
                    e.printStackTrace();
                    getView().releaseVideoError(e.getMessage());
                }
            }

            @Override
            public void onFailre(String failure) {
                ToastToolsHelper.show(failure);
                getView().releaseVideoError(failure);
            }
        });
    }
    /********************************  支付 Start ********************************/
    public void goOrderPay(RequestBody requestBody){
        // Submits payment; only the code is checked, so commitSuccess receives no bean.
        RequestManager.goOrderPay(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try{
                    // 判断数据是否存在
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if(requestBean.getCode() != 200){
                        getView().commitError(requestBean.getMsg());
                        return ;
                    }
                    getView().commitSuccess();
                }catch (Exception e){
                    // A parse exception is only printed here; neither commitSuccess nor
                    // commitError follows, so the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String failure) {
                getView().commitError(failure);
            }
        });
    }
}
