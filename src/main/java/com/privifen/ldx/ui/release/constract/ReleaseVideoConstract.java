/*
 * Defines the view callbacks that ReleaseVideoPresenter calls. There is one success/error pair per
 * request: upload token, publish permission, file upload, video release and payment. Each success
 * method takes the parsed bean, and each error method takes a message string.
 */
package com.privifen.ldx.ui.release.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.QiLiuYunBean;
import com.privifen.ldx.bean.ReleaseVideoSuccessBean;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.bean.VideoPermissionBean;

public class ReleaseVideoConstract {
    public interface ReleaseVideoView extends BaseView {
        // 获取七牛云token
        void getQiLiuYunTokenSuccess(QiLiuYunBean qiLiuYunBean);

        void getQiLiuYunTokenError(String message);

        // 获取 是否有权限发布 视频
        void getVideoPermissionSuccess(VideoPermissionBean data);

        void getVideoPermissionError(String failure);

        // 上传视频
        void uploadSuccess(UploadPicBean data);

        void uploadError(String failure);

        // 发布视频
        void releaseVideoSuccess(ReleaseVideoSuccessBean data);

        void releaseVideoError(String failure);

        // 支付
        void commitSuccess();

        void commitError(String message);
    }
}
