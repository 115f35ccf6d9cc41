/*
 * View callbacks for a focus list screen: loading the focus list, loading a recommended friend
 * list, focus and delete. Each has a success callback and an error-message callback, and only the
 * two list loads pass data on success.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.GoodFriendRecommendList;
import com.privifen.ldx.bean.MyFocusListBean;

public class MyFocusListConstract {
    public interface MyFocusListView extends BaseView {
        void getMyFocusListSuccess(MyFocusListBean MyFocusListBean);
        void getMyFocusListError(String msg);
        void getRecommendFriendListSuccess(GoodFriendRecommendList bean);
        void getRecommendFriendListError(String msg);
        void focusSuccess();
        void focusError(String msg);
        void deleteSuccess();
        void deleteFrror(String msg);

    }
}
