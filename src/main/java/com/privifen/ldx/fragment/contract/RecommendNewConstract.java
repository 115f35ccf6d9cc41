/*
 * Declares the callbacks a recommended-video view gets for video list loads, follow actions and
 * like actions, each with a success method and an error method taking a message.
 */
package com.privifen.ldx.fragment.contract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.VideoNewListBean;

public class RecommendNewConstract {

    public interface RecommendNewView extends BaseView {

        void successVideo(VideoNewListBean videoNewListBean);

        void errorVideo(String msg);

        void focusSuccess();

        void focusError(String msg);

        void zanSuccess(VideoNewListBean.DataBeanX.DataBean bean, int index);

        void zanError(String msg);


    }


}
