/*
 * Callbacks for a video list screen. They cover list loading, the zan action, whose success hands
 * back the affected item and its position for an in-place update, and the focus action.
 */
package com.privifen.ldx.ui.goods.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.VideoNewListBean;

public class VideoManagerChildListConstract {
    public interface VideoManagerChildListView extends BaseView {

        void getVideoManagerListSuccess(VideoNewListBean videoNewListBean);
        void getVideoManagerListError(String code);

        void zanSuccess(VideoNewListBean.DataBeanX.DataBean dataBean, int posotion);
        void zanError(String code);

        void focusSuccess();
        void focusError(String msg);
    }
}
