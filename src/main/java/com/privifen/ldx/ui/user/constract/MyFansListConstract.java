/*
 * Fans-list view callbacks, declared under the interface name MyFocusListView, for loading a
 * FansListBean, focus and delete, each reported as success or an error message.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.FansListBean;

public class MyFansListConstract {
    public interface MyFocusListView extends BaseView {
        void getFansListSuccess(FansListBean bean);
        void getFansListError(String msg);
        void focusSuccess();
        void focusError(String msg);
        void deleteSuccess();
        void deleteFrror(String msg);
    }
}
