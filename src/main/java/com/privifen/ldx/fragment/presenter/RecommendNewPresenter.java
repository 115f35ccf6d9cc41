/*
 * Sends the recommend screen's requests through RequestManager and reports the results to the
 * RecommendNewView. Each success callback first parses the response as a RequestBean and passes
 * any code other than 200 to the view as an error. Only after that is the full body parsed or the
 * passed item changed. Like and follow responses update the given item and its views in place, and
 * follow also posts a VideoListBeanEvent so that subscribers learn the author's new state.
 */
package com.privifen.ldx.fragment.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.fragment.contract.RecommendNewConstract;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.like.LikeButton;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RecommendNewPresenter extends BasePresenter<RecommendNewConstract.RecommendNewView> {

    /**
     * The params map is forwarded unchanged to getIndexVideo.
     */
    public void getVideoList(Map<String, String> params) {
        RequestManager.getIndexVideo(getView().getContext(), params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    // Code 303 posts EventConfig.LOCATIONERROR and then, since it is not 200, also
                    // reaches errorVideo with the server message.
                    if (requestBean.getCode() == 303) {
                        EventBus.getDefault().post(EventConfig.LOCATIONERROR);
                    }
                    if (requestBean.getCode() != 200) {
                        getView().errorVideo(requestBean.getMsg());
                        return;
                    }
                    // The body is parsed twice: first as a RequestBean for code and message, then
                    // as a VideoNewListBean for the list.
                    VideoNewListBean videoListBean = new Gson().fromJson(response.toString(), VideoNewListBean.class);
                    getView().successVideo(videoListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailre(String message) {
                getView().errorVideo(message);
            }
        });
    }

    /**
     * type 1 is applied as a like (is_up 2, count plus one, button liked), and any other value as
     * an unlike (is_up 1, count minus one).
     */
    public void goVideoZan(int type, VideoNewListBean.DataBeanX.DataBean data, int position, LikeButton likeButton,TextView tv_get_praise_num) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("status", type)
                .put("value_id", data.getVideo_id() + "")
                .put("type", "1")
                .buildRequestBody();
        RequestManager.goZan(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {

                try {
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().zanError(requestBean.getMsg());
                        return;
                    }
                    // The count is stored as a string. A value that is not an integer throws here,
                    // and the catch reports it to the view through zanError.
                    int zan_count = Integer.parseInt(data.getGet_praise_num());
                    // Example: a count of "10" becomes "11" for type 1 and "9" for any other type,
                    // and the text view shows the new string.
                    if (type == 1) {
                        data.setIs_up(2);
                        data.setGet_praise_num((zan_count+1)+"");
                        likeButton.setLiked(true);
                        tv_get_praise_num.setText(data.getGet_praise_num());

                    } else {
                        data.setIs_up(1);
                        data.setGet_praise_num((zan_count-1)+"");
                        likeButton.setLiked(false);
                        tv_get_praise_num.setText(data.getGet_praise_num());
                    }


                    // zanSuccess gets the same item object, already updated, together with its
                    // list position.
                    getView().zanSuccess(data, position);

                } catch (Exception e) {
                    e.printStackTrace();
                    getView().zanError(e.toString());
                }

            }

            @Override
            public void onFailre(String message) {

                getView().zanError(message);

            }
        });
    }

    /**
     * type 1 is applied as a follow (is_follow 2, iv_follow hidden), and any other value as an
     * unfollow (is_follow 1, iv_follow shown).
     */
    public void goFollow(int type, VideoNewListBean.DataBeanX.DataBean data,ImageView iv_follow) {
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", type + "")
                .put("author_id", data.getAuthor_id()+"")
                .buildRequestBody();
        RequestManager.goFollow(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {

                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        getView().focusError(requestBean.getMsg());
                        return;
                    }
                    // Carries the author id as a string and the new follow state; it is posted
                    // only after the item and icon are updated.
                    VideoListBeanEvent videoListBeanEvent=new VideoListBeanEvent();
                    videoListBeanEvent.author_id=data.getAuthor_id()+"";
                    if (type == 1) {
                        data.setIs_follow(2);
                        iv_follow.setVisibility(View.GONE);
                        videoListBeanEvent.isFollow=true;

                    } else {
                        data.setIs_follow(1);
                        iv_follow.setVisibility(View.VISIBLE);
                        videoListBeanEvent.isFollow=false;
                    }
                    EventBus.getDefault().post(videoListBeanEvent);


                    getView().focusSuccess();
                } catch (Exception e) {
                    // Exceptions here are only printed, unlike goVideoZan, which also passes them
                    // to zanError.
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailre(String message) {

                getView().focusError(message);

            }
        });
    }

    /*
记录播放视频日志
 */
    public void recordWatchVideo(RequestBody requestBody) {
        // Both the response and any failure are ignored, so the caller gets no result either way.
        RequestManager.recordWatchVideo(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailre(String message) {

            }
        });
    }

}
