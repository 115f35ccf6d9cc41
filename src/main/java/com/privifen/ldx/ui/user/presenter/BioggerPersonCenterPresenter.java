/*
 * Loads a blogger's profile and toggles following that blogger. getPersonData parses a 200 reply
 * into PersonDataBean for the view. goFollow sends a JSON body; after a 200 reply it mutates the
 * PersonDataBean the caller passed in and posts a VideoListBeanEvent on the default EventBus
 * before telling the view. The bean given to goFollow is the caller's own object, so its change is
 * visible there without a reload.
 */
package com.privifen.ldx.ui.user.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.bean.PersonDataBean;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.BioggerPersonCenterConstract;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class BioggerPersonCenterPresenter  extends BasePresenter<BioggerPersonCenterConstract.BioggerPersonCenterView> {
    public BioggerPersonCenterPresenter() {
        super();
    }

    public void getPersonData(Map<String, String> hashMap) {
        RequestManager.getBloggerData(getView().getContext(), hashMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode()!=200){
                        getView().getPersonDataError(requestBean.getMsg());
                        return;
                    }
                    // Reached only for code 200; other codes and transport failures both go to
                    // getPersonDataError.
                    PersonDataBean bean=new Gson().fromJson(result.toString(),PersonDataBean.class);
                    getView().getPersonDataSuccess(bean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String string) {
                getView().getPersonDataError(string);
            }
        });
    }

    /**
     * type and author_id are sent as text, so i = 1 goes out as "1". After success, i == 1 stores
     * is_follow 2 and posts isFollow true. Any other i stores is_follow 1 and posts isFollow
     * false, so 0 and 2 are both treated as unfollow. If comment.getData() is null, the exception
     * is caught and neither the event nor focusSuccess happens.
     */
    public void goFollow(final int i, final String author_id, final PersonDataBean comment) {
        RequestBody body= JSONReqParams.construct().put("type",i+"").put("author_id",author_id+"").buildRequestBody();
        RequestManager.goFollow(getView().getContext(),body, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean=new Gson().fromJson(result.toString(),RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().focusError(requestBean.getMsg());
                        return;
                    }

                    // The event is built only after a 200 reply, so listeners never see a follow
                    // change the server rejected.
                    VideoListBeanEvent event = new VideoListBeanEvent();
                    event.author_id=author_id;
                    if (i == 1) {
                        comment.getData().setIs_follow(2);
                        event.isFollow = true;
                    } else {
                        comment.getData().setIs_follow(1);
                        event.isFollow = false;
                    }
                    // Posted on the default EventBus to any subscriber of VideoListBeanEvent; the
                    // event carries only the author id and the follow flag.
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
