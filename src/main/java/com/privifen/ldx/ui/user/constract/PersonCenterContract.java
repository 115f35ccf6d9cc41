/*
 * Person center view callbacks for loading a blogger's VideoNewListBean, focus and zan. zanSuccess
 * receives the affected item together with its position in the list.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.VideoNewListBean;

public class PersonCenterContract {
    public interface PersonCenterView extends BaseView {
        void getBloggerVideoListSuccess(VideoNewListBean videoListBean);
        void getBloggerVideoListError(String msg);
        void focusSuccess();
        void focusError(String msg);
        void zanSuccess(VideoNewListBean.DataBeanX.DataBean bean, int position);
        void zanError(String msg);
    }
}
