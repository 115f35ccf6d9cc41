/*
 * Drives a video list screen: it loads list pages, toggles a like, and toggles following an
 * author, each through a RequestManager call whose callback reports back to the attached view.
 * Every success callback first parses the raw response as a generic RequestBean and sends its msg
 * to the view's error method when the code is not 200. Only on code 200 does it parse the full
 * list bean or change the item in place. Like and follow change the DataBean the caller passed, so
 * the view can redraw that row from the same object. getView() runs inside the callbacks, at the
 * time the response arrives rather than when the request was sent.
 */
package com.privifen.ldx.ui.goods.presenter;

import android.view.View;
import android.widget.ImageView;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.goods.constract.VideoManagerChildListConstract;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class VideoManagerChildListPresenter extends BasePresenter<VideoManagerChildListConstract.VideoManagerChildListView> {

    /**
     * Passes listMap unchanged as the request parameters; the page and any filters are chosen by
     * the caller.
     */
    public void getVideoManagerList(Map<String,String> listMap){
        RequestManager.getVideoManagerList(getView().getContext(), listMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // The same response text is parsed twice: first into RequestBean to read code
                    // and msg, then into VideoNewListBean for the list data.
                    RequestBean requestBean = new Gson().fromJson(response.toString(),
                            RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().getVideoManagerListError(requestBean.getMsg());
                        return;
                    }
                    VideoNewListBean videoNewListBean = new Gson().fromJson(response.toString(), VideoNewListBean.class);
                    getView().getVideoManagerListSuccess(videoNewListBean);
                } catch (Exception e) {
                    // If parsing or a view call throws, the stack trace is printed and the view
                    // gets neither its success nor its error callback.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailre(String error) {
                getView().getVideoManagerListError(error);
            }
        });
    }

    /**
     * Status 1 counts as liking and any other status as unliking. For example, with get_praise_num
     * "5", status 1 leaves is_up 2 and count "6", while status 2 leaves is_up 1 and count "4". The
     * type sent is always "1".
     */
    public void goVideoZan(int status, VideoNewListBean.DataBeanX.DataBean dataBean, int position) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("status", status)
                .put("value_id", dataBean.getVideo_id()+"")
                .put("type", "1")
                .buildRequestBody();
        RequestManager.goZan(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    RequestBean requestBean = new Gson().fromJson(response.toString(),
                            RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().zanError(requestBean.getMsg());
                        return;
                    }
                    // The praise count is kept as a string. If it does not parse as an int, the
                    // empty catch below swallows the error, so neither zanSuccess nor zanError is
                    // called.
                    int sum = Integer.parseInt(dataBean.getGet_praise_num());
                    if (status == 1) {
                        dataBean.setIs_up(2);
                        dataBean.setGet_praise_num((sum + 1) + "");
                    } else {
                        dataBean.setIs_up(1);
                        dataBean.setGet_praise_num((sum - 1) + "");
                    }
                    getView().zanSuccess(dataBean,position);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailre(String error) {
                getView().zanError(error);
            }
        });
    }

    /**
     * Type 1 follows the author: is_follow becomes 2 and focusImg is hidden. Any other type sets
     * is_follow to 1 and shows focusImg again. The view widget is changed directly inside this
     * callback.
     */
    public void goFollow(int type, VideoNewListBean.DataBeanX.DataBean dataBean, ImageView focusImg) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", type+"")
                .put("author_id",dataBean.getAuthor_id()+"")
                .buildRequestBody();
        RequestManager.goFollow(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    RequestBean requestBean = new Gson().fromJson(response.toString(),
                            RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().focusError(requestBean.getMsg());
                        return;
                    }
                    // Posts the event on every successful follow change, before the item and image
                    // are updated, so other subscribers hear of both follows and unfollows.
                    EventBus.getDefault().post(EventConfig.FOLLOWVIDOSUCCESS);
                    if (type == 1) {
                        dataBean.setIs_follow(2);
                        focusImg.setVisibility(View.GONE);
                    } else {
                        dataBean.setIs_follow(1);
                        focusImg.setVisibility(View.VISIBLE);
                    }
                    getView().focusSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String error) {
                getView().focusError(error);
            }
        });

    }
}
