/*
 * Video-management view callbacks for loading a VideoNewListBean, setting the private state and
 * deleting. deleteSuccess passes the deleted video's id and has no error counterpart.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.VideoNewListBean;

public class VideoListConstract {
    public interface VideoListView extends BaseView {
       void getVideoManagerListSuccess(VideoNewListBean bean);
        void getVideoManagerListError(String msg);
        void setIsPrivateSuccess();
        void setIsPrivateError(String msg);
        void deleteSuccess(String videoId);
    }
}
