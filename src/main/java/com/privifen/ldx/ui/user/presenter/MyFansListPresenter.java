/*
 * Backs a fan-list screen with three independent requests: loading fans, deleting a recommendation
 * by id, and following or unfollowing a fan. Each checks the reply's code through RequestBean and
 * treats only 200 as success. Other codes and transport failures go to the matching error callback
 * with the server msg or the failure text. After success, goFollow posts a VideoListBeanEvent on
 * the default EventBus; unlike BioggerPersonCenterPresenter it changes no local bean, and
 * focusSuccess carries no data.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.bean.FansListBean;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.MyFansListConstract;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MyFansListPresenter  extends BasePresenter<MyFansListConstract.MyFocusListView> {
    public MyFansListPresenter() {
        super();
    }

    /**
     * A 200 reply is parsed a second time into FansListBean; errors of either kind reach
     * getFansListError.
     */
    public void getNoticeFansList(Map<String, String> hashMap) {
        RequestManager.getNoticeFansList(getView().getContext(), hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().getFansListError(requestBean.getMsg());
                        return;
                    }
                    FansListBean fansListBean=new Gson().fromJson(result.toString(),FansListBean.class);
                    getView().getFansListSuccess(fansListBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().getFansListError(string);
            }
        });
    }

    /**
     * Sends only the id string. Success carries no data, and failures of both kinds go to
     * deleteFrror.
     */
    public void deleteFriendRecommend(String id) {
        RequestManager.deleteFriendRecommend(getView().getContext(), id, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().deleteFrror(requestBean.getMsg());
                        return;
                    }
                    getView().deleteSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().deleteFrror(string);
            }
        });
    }

    /**
     * type and fansId are sent as the "type" and "author_id" fields converted to text, so type 1
     * goes out as "1". After a 200 reply, type 1 posts isFollow true and any other value posts
     * false. The event's author_id is the fansId given here.
     */
    public void goFollow(final int type, final String fansId) {
        RequestBody body= JSONReqParams.construct().put("type",type+"").put("author_id",fansId+"").buildRequestBody();
        RequestManager.goFollow(getView().getContext(),body, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().focusError(requestBean.getMsg());
                        return;
                    }

                    VideoListBeanEvent event = new VideoListBeanEvent();
                    event.author_id=fansId;
                    if (type == 1) {
                        event.isFollow = true;
                    } else {
                        event.isFollow = false;
                    }
                    // Posted only after code 200 and before focusSuccess, so subscribers never see
                    // a follow change the server rejected.
                    EventBus.getDefault().post(event);
                    getView().focusSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailre(String string) {
            getView().focusError(string);
            }
        });
    }
}
