/*
 * Declares the callbacks a video order list screen receives: the parsed VideoOrderBean reply on
 * success, or an error message.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.VideoOrderBean;

public class PayVideoOrderListConstract {

    public interface PayVideoOrderListView extends BaseView {

        void getVideoOrderListSuccess(VideoOrderBean bean);

        void getVideoOrderListError(String msg);
    }
}
