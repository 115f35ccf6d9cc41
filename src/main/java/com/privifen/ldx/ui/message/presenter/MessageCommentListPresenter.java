/*
 * Requests the comment-notification list and hands the outcome to the attached view. Gson parses
 * the response string twice: first as a generic envelope to check its code, then, only when the
 * code is 200, as the full comment-list bean. Transport failures go to the same error callback as
 * a non-200 code.
 */
package com.privifen.ldx.ui.message.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.bean.CommentListResponseBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.message.contract.MessageCommentListConstract;

import java.util.Map;

public class MessageCommentListPresenter extends BasePresenter<MessageCommentListConstract.MessageCommentListView> {

    public void getNotifyCommentList(Map<String, String> map) {
        RequestManager.getNotifyCommentList(getView().getContext(), map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object res) {
                try {
                    // The envelope parse reads only the code and the message; the same string is
                    // parsed again below for the data.
                    RequestBean requestBean = new Gson().fromJson(res.toString(), RequestBean.class);
                    // Any code other than 200 counts as failure, and the server's message is
                    // passed on as the error text.
                    if (requestBean.getCode() != 200) {
                        getView().getCommentListError(requestBean.getMsg());
                        return;
                    }
                    CommentListResponseBean beanResponse = new Gson().fromJson(res.toString(), CommentListResponseBean.class);
                    getView().getCommentListSuccess(beanResponse);

                } catch (Exception e) {
                    // A parse exception is only printed, so in that case the view receives neither
                    // callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String errorReason) {
                getView().getCommentListError(errorReason);
            }
        });
    }

}
