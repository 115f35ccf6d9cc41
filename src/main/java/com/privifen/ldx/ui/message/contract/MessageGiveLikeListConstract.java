/*
 * Declares the callbacks a like-list screen implements: the success method receives the parsed
 * like list, and the error method receives a message.
 */
package com.privifen.ldx.ui.message.contract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.ZanListBean;

/**
 * 模块: 消息模块-点赞消息列表
 */

public class MessageGiveLikeListConstract {
    public interface MessageGiveLikeListView extends BaseView {
        void getLikeListSuccess(ZanListBean responseBean);

        void getLikeListError(String errorMessage);

    }

}
