/*
 * Declares the callbacks a comment-list screen implements: its presenter passes the parsed
 * response to the success method, or a message to the error method.
 */
package com.privifen.ldx.ui.message.contract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.CommentListResponseBean;

/**
 * 模块: 消息模块-评论消息列表
 */

public class MessageCommentListConstract {
    public interface MessageCommentListView extends BaseView {
        void getCommentListSuccess(CommentListResponseBean responseBean);

        void getCommentListError(String errorMessage);
    }

}
