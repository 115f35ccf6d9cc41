/*
 * Declares the callbacks a fans screen implements, as success and error pairs for four operations:
 * loading the fans list, following or unfollowing, loading recommended friends, and deleting a
 * recommendation. The presenter reports each request's outcome through the matching pair, and the
 * error methods receive a message string.
 */
package com.privifen.ldx.ui.message.contract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.FansListBean;
import com.privifen.ldx.bean.GoodFriendRecommendList;

/**
 * 模块: 消息模块-粉丝列表
 */

public class MessageFansListConstract {
    public interface MessageFansListView extends BaseView {
        void getFansListSuccess(FansListBean responseBean);

        void getFansListError(String errorMessage);

        void focusSuccess();

        void focusError(String errorMessage);

         void getRecommendFriendListSuccess(GoodFriendRecommendList responseBean);

        void getRecommendFriendListError(String errorMessage);

        void deleteSuccess();

        void deleteFrror(String errorMessage);
    }

}
