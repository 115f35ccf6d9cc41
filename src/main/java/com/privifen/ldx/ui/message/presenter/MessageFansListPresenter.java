/*
 * Drives the fans screen through four network requests: the fans list, follow or unfollow, the
 * recommended-friend list, and removing a recommendation. Gson first parses each response as a
 * generic envelope. A code other than 200 sends the server message to the matching error callback;
 * otherwise the body is parsed into its bean, where there is one, and passed to the success
 * callback. Transport failures reach the same error callbacks, while parse exceptions are only
 * printed and reach no callback. A confirmed follow change is also broadcast on the default
 * EventBus.
 */
package com.privifen.ldx.ui.message.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.bean.FansListBean;
import com.privifen.ldx.bean.GoodFriendRecommendList;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.message.contract.MessageFansListConstract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MessageFansListPresenter extends BasePresenter<MessageFansListConstract.MessageFansListView> {

    /**
     * 获取粉丝列表
     *
     * @param map 参数
     */
    public void getNoticeFansList(Map<String, String> map) {
        RequestManager.getNoticeFansList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object res) {
                try {
                    // Only the code and the message are read here; the full bean is parsed from
                    // the same string once the code is 200.
                    RequestBean requestBean = new Gson().fromJson(res.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().getFansListError(requestBean.getMsg());
                        return;
                    }
                    FansListBean beanResponse = new Gson().fromJson(res.toString(), FansListBean.class);
                    getView().getFansListSuccess(beanResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorReason) {
                getView().getFansListError(errorReason);
            }
        });
    }


    /**
     * 关注或取关用户
     *
     * @param type 关注类型，1为关注
     * @param id 作者id
     */

    public void goFollow(int type, String id) {
        // Both values go into the JSON body as strings: type 1 with id "42" becomes type "1" and
        // author_id "42". A null id would become the text "null".
        RequestBody body = JSONReqParams.construct()
                .put("type", type + "")
                .put("author_id", id + "")
                .buildRequestBody();
        // The follow result is not parsed into a bean; only the envelope code decides success.
        RequestManager.goFollow(getView().getContext(), body, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object res) {
                try {
                    RequestBean requestBean = new Gson().fromJson(res.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().focusError(requestBean.getMsg());
                        return;
                    }
                    // The event carries the author id and the new follow state for subscribers
                    // elsewhere, and it is built only after the server has answered with code 200.
                    VideoListBeanEvent event = new VideoListBeanEvent();
                    event.author_id = id;
                    // Only type 1 counts as following; any other value, such as 0 or 2, is posted
                    // as unfollowed.
                    if (type == 1) {
                        event.isFollow = true;
                    } else {
                        event.isFollow = false;

                    }
                    // The event is posted before the view's success callback is called.
                    EventBus.getDefault().post(event);
                    getView().focusSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorReason) {
                getView().focusError(errorReason);
            }
        });
    }

    /**
     * 获取好友推荐列表
     *
     */
    public void getRecommendFriendList() {
        // The request is sent with an empty parameter map, so the list does not depend on any
        // caller input.
        RequestManager.getRecommendFriendList(getView().getContext(), new HashMap<>(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object res) {
                try {
                    RequestBean requestBean = new Gson().fromJson(res.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().getRecommendFriendListError(requestBean.getMsg());
                        return;
                    }
                    GoodFriendRecommendList beanResponse = new Gson().fromJson(res.toString(), GoodFriendRecommendList.class);
                    getView().getRecommendFriendListSuccess(beanResponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorReason) {
                getView().getRecommendFriendListError(errorReason);
            }
        });
    }

    /**
     * 删除好友推荐列表的用户
     *
     */
    public void deleteFriendRecommend(String id) {
        // Only the recommendation's id is sent, and the success callback receives no data back.
        RequestManager.deleteFriendRecommend(getView().getContext(), id, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object res) {
                try {
                    RequestBean requestBean = new Gson().fromJson(res.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().deleteFrror(requestBean.getMsg());
                        return;
                    }

                    // Here a code of 200 alone means success, because no body bean is parsed for
                    // this response.
                    getView().deleteSuccess();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorReason) {
                getView().deleteFrror(errorReason);
            }
        });
    }

}
