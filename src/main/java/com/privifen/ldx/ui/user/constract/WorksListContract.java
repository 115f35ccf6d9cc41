/*
 * Declares the same five callbacks as the video-list view: list load, private-state change, and a
 * delete whose success passes the video id.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.VideoNewListBean;

public class WorksListContract {
    public interface WorksListView extends BaseView {
        void getVideoManagerListSuccess(VideoNewListBean bean);
        void getVideoManagerListError(String msg);
        void setIsPrivateSuccess();
        void setIsPrivateError(String msg);
        void deleteSuccess(String videoId);
    }
}
