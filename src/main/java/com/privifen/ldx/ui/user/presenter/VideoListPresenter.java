/*
 * Presenter for managing videos: it loads the managed video list, deletes a video and changes a
 * video's visibility, all through RequestManager. Each response is parsed into RequestBean first,
 * and only code 200 reaches a view success method. The list and visibility calls send failures,
 * with the message, to view error methods, while deleteVideo only toasts its errors. Parse
 * exceptions are printed and end the callback with no view call.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.VideoListConstract;

import java.util.Map;

import okhttp3.RequestBody;

public class VideoListPresenter extends BasePresenter<VideoListConstract.VideoListView> {


    public void getVideoManagerList(Map<String, String> map) {
        RequestManager.getVideoManagerList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        // On code 200 the same text is parsed again into VideoNewListBean for
                        // getVideoManagerListSuccess.
                        VideoNewListBean videoListBean = new Gson().fromJson(data.toString(), VideoNewListBean.class);
                        getView().getVideoManagerListSuccess(videoListBean);
                    } else {
                        getView().getVideoManagerListError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().getVideoManagerListError(data);
            }
        });
    }

    public void deleteVideo(final String  videoId) {
        // The id goes to RequestManager as a plain string, not inside a RequestBody.
        RequestManager.deleteVideo(getView().getContext(), videoId, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        // The reply is not read for an id; the videoId passed in is handed back,
                        // e.g. deleting "42" reports "42" to the view.
                        getView().deleteSuccess(videoId);
                    } else {
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                ToastToolsHelper.show(data);
            }
        });
    }

    /**
     * The caller builds the body, so the new visibility value is not chosen here; results go to
     * setIsPrivateSuccess or setIsPrivateError.
     */
    public void setVideoIsVisble(RequestBody requestBody){
        RequestManager.setVideoIsVisble(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        getView().setIsPrivateSuccess();
                    } else {
                        getView().setIsPrivateError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().setIsPrivateError(data);
            }
        });
    }
}
