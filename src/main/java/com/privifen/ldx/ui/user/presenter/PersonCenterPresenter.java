/*
 * Presenter for a blogger's profile page that loads video lists, likes or unlikes a video, and
 * follows or unfollows its author. Requests go through RequestManager with an anonymous listener,
 * and each response body is first parsed into RequestBean; only code 200 counts as success. The
 * like and follow methods also take the list item and its widgets. On success they change the
 * item's fields and update those widgets directly before telling the view, so the caller's list
 * and the screen stay in step without a reload. Follow results are also posted on the default
 * EventBus.
 */
package com.privifen.ldx.ui.user.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.constract.PersonCenterContract;
import com.like.LikeButton;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PersonCenterPresenter extends BasePresenter<PersonCenterContract.PersonCenterView> {


    public void getBloggerVideoList(Map<String, String> map) {
        RequestManager.getBloggerVideoListData(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        VideoNewListBean videoListBean = new Gson().fromJson(data.toString(), VideoNewListBean.class);
                        getView().getBloggerVideoListSuccess(videoListBean);
                    } else {
                        getView().getBloggerVideoListError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    // A parse or view exception is only printed; the view then receives no
                    // callback for this request.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().getBloggerVideoListError(data);
            }
        });
    }

    public void getVideoManagerList(Map<String, String> map) {
        // Reuses getBloggerVideoListSuccess and getBloggerVideoListError, so both lists feed the
        // same view methods.
        RequestManager.getVideoManagerList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        VideoNewListBean videoListBean = new Gson().fromJson(data.toString(), VideoNewListBean.class);
                        getView().getBloggerVideoListSuccess(videoListBean);
                    } else {
                        getView().getBloggerVideoListError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String data) {
                getView().getBloggerVideoListError(data);
            }
        });
    }

    /**
     * status decides the direction: 1 is a like, any other value an unlike. The item, position and
     * two widgets are held only for the success handler, which edits them in place.
     */
    public void goVideoZan(int status, final VideoNewListBean.DataBeanX.DataBean voteItemBean, final int position, final LikeButton likeButton, final TextView likeCountTv) {
        // status goes into the body as an int, value_id is turned into a string by concatenation,
        // and type is always the string "1".
        RequestBody requestBody = JSONReqParams.construct()
                .put("status", status)
                .put("value_id", voteItemBean.getVideo_id() + "")
                .put("type", "1")
                .buildRequestBody();

        RequestManager.goZan(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        // The praise count is stored as a string, so it is parsed here. A
                        // non-numeric value makes parseInt throw NumberFormatException, which
                        // lands in the empty catch, so no field, widget or view callback changes.
                        int zancount = Integer.parseInt(voteItemBean.getGet_praise_num());
                        // Worked example for status 1 with a count of "12": is_up becomes 2, the
                        // count becomes "13", the button shows liked and the text view shows 13.
                        // Any other status sets is_up to 1 and gives "11".
                        if (status == 1) {
                            voteItemBean.setIs_up(2);
                            voteItemBean.setGet_praise_num((zancount + 1) + "");

                            likeButton.setLiked(true);
                            likeCountTv.setText(voteItemBean.getGet_praise_num());
                        } else {
                            voteItemBean.setIs_up(1);
                            voteItemBean.setGet_praise_num((zancount - 1) + "");

                            likeButton.setLiked(false);
                            likeCountTv.setText(voteItemBean.getGet_praise_num());
                        }
                        // Called after the item and widgets are already updated, with the same
                        // item object and its position.
                        getView().zanSuccess(voteItemBean, position);
                    } else {
                        getView().zanError(requestBean.getMsg());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailre(String data) {
                getView().zanError(data);
            }
        });
    }

    // 1-关注  2-取消
    public void goFollow(int type, final VideoNewListBean.DataBeanX.DataBean videoListBean, final ImageView focusImg) {
        // type becomes a string by concatenation and author_id is read from the item, e.g. an
        // author id of 7 is sent as "7".
        RequestBody requestBody = JSONReqParams.construct()
                .put("type", type + "")
                .put("author_id", videoListBean.getAuthor_id() + "")
                .buildRequestBody();

        RequestManager.goFollow(getView().getContext(), requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        VideoListBeanEvent voteSubmitBeanEvent = new VideoListBeanEvent();
                        voteSubmitBeanEvent.author_id = videoListBean.getAuthor_id() + "";
                        // Type 1 sets is_follow to 2 and hides the follow image; every other type
                        // sets is_follow to 1 and shows it, so the image tracks the item's
                        // is_follow value.
                        if (type == 1) {
                            videoListBean.setIs_follow(2);
                            focusImg.setVisibility(View.GONE);
                            voteSubmitBeanEvent.isFollow = true;
                        } else {
                            videoListBean.setIs_follow(1);
                            focusImg.setVisibility(View.VISIBLE);
                            voteSubmitBeanEvent.isFollow = false;
                        }
                        // The event carries the author id and the new follow flag and is posted
                        // before focusSuccess, so other subscribers update first.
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
}
