/*
 * Connects the user's works list screen to the network layer. Each public method sends a request
 * through RequestManager using the view's context, then turns the reply into a call on
 * WorksListContract.WorksListView. A reply counts as success only when its parsed code equals 200;
 * otherwise its msg is passed on. Fetching the list and changing privacy report errors to the
 * view, while deletion shows its errors as a toast.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.user.constract.WorksListContract;

import java.util.Map;

import okhttp3.RequestBody;

public class WorksListPresenter extends BasePresenter<WorksListContract.WorksListView>{


    //获取视频作品列表
    public void getVideoManagerList(Map<String,String> map){
        // The raw reply is parsed twice: first as the generic RequestBean to read code and msg,
        // then, only when the code is 200, as VideoNewListBean for the list data.
        RequestManager.getVideoManagerList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                    if (requestBean.getCode()==200){
                        VideoNewListBean successBean = new Gson().fromJson(object.toString(), VideoNewListBean.class);
                        getView().getVideoManagerListSuccess(successBean);
                    }else{
                        getView().getVideoManagerListError(requestBean.getMsg());
                    }
                }catch (Exception e){
                    // A parse failure, or an exception thrown inside a view callback, ends here
                    // with a printed stack trace, and no view method is called for it.
                    e.printStackTrace();
                }
            }

            // Transport failures arrive with a ready error string, which goes to the same error
            // callback as a non-200 code.
            @Override
            public void onFailre(String error) {
                getView().getVideoManagerListError(error);
            }
        });
    }

    //删除作品
    public void deleteVideo(String videoId){
        // The listener keeps videoId and hands it back on success, so the view can tell which item
        // to remove.
        RequestManager.deleteVideo(getView().getContext(), videoId, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                    if (requestBean.getCode()==200){
                        getView().deleteSuccess(videoId);
                    }else{
                        // Non-200 replies and network failures are shown as a toast instead of
                        // being passed to the view.
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String error) {
                ToastToolsHelper.show(error);
            }
        });
    }

    //设置作品是否私有
    public void setVideoIsVisble(RequestBody requestBody){
        // The caller builds the request body; a 200 code results in setIsPrivateSuccess, which
        // carries no data.
        RequestManager.setVideoIsVisble(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                    if (requestBean.getCode()==200){
                        getView().setIsPrivateSuccess();
                    }else{
                        getView().setIsPrivateError(requestBean.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String error) {
                getView().setIsPrivateError(error);
            }
        });
    }
}
