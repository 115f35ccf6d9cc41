/*
 * Presenter for a followed-users screen. It loads the user's focus list and a friend
 * recommendation list, follows or unfollows an author, and removes a recommendation. Each method
 * hands its request to RequestManager with the view's context and an anonymous listener. In
 * onSuccess the raw response text is first parsed into RequestBean to read its code. Only code 200
 * leads to a success callback on the view; any other code, or an onFailre string, goes to the
 * matching error callback. Follow changes are also posted on the default EventBus so other
 * subscribers learn the new state.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.bean.GoodFriendRecommendList;
import com.privifen.ldx.bean.MyFocusListBean;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.MyFocusListConstract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MyFocusListPresenter extends BasePresenter<MyFocusListConstract.MyFocusListView> {


    /**
     * The caller's map is passed to RequestManager unchanged. On code 200 the same response text
     * is parsed a second time into MyFocusListBean, so the list fields come from the full body
     * while code and msg come from the RequestBean pass.
     */
    public void getMyFocusList(Map<String, String> map) {
        RequestManager.getMyFocusList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        MyFocusListBean videoListBean = new Gson().fromJson(data.toString(), MyFocusListBean.class);
                        getView().getMyFocusListSuccess(videoListBean);
                    } else {
                        getView().getMyFocusListError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    // If either Gson parse or a view call throws, the stack trace is printed and
                    // the view gets neither a success nor an error callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().getMyFocusListError(data);
            }
        });
    }


    public void getRecommendFriendList() {
        // Sends a fresh empty HashMap, so the request carries no caller parameters; results reach
        // the view through the two recommend-friend callbacks.
        RequestManager.getRecommendFriendList(getView().getContext(), new HashMap<>(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        GoodFriendRecommendList videoListBean = new Gson().fromJson(data.toString(), GoodFriendRecommendList.class);
                        getView().getRecommendFriendListSuccess(videoListBean);
                    } else {
                        getView().getRecommendFriendListError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().getRecommendFriendListError(data);
            }
        });
    }

    // 1-关注  2-取消
    public void goFollow(int type, final String id) {
        // type is turned into a string by concatenation, e.g. 1 becomes "1", and author_id is the
        // id passed in unchanged.
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", type + "")
                .put("author_id", id)
                .buildRequestBody();

        RequestManager.goFollow(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        VideoListBeanEvent voteSubmitBeanEvent = new VideoListBeanEvent();
                        voteSubmitBeanEvent.author_id = id;
                        // Only type 1 marks the event as a follow; any other value, not just 2,
                        // posts isFollow false.
                        if (type == 1) {
                            voteSubmitBeanEvent.isFollow = true;
                        } else {
                            voteSubmitBeanEvent.isFollow = false;
                        }
                        // The event is posted before focusSuccess, so subscribers matching the
                        // same author_id see the new follow state by the time the view handles the
                        // result.
                        EventBus.getDefault().post(voteSubmitBeanEvent);
                        getView().focusSuccess();
                    } else {
                        getView().focusError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().focusError(data);
            }
        });
    }

    public void deleteFriendRecommend(final String id) {
        RequestManager.deleteFriendRecommend(getView().getContext(), id, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        // deleteSuccess receives no id; the id sent to RequestManager is not
                        // passed back to the view.
                        getView().deleteSuccess();
                    } else {
                        getView().deleteFrror(requestBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().deleteFrror(data);
            }
        });
    }
}
