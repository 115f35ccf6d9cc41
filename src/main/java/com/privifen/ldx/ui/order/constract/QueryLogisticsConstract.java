/*
 * Declares a view contract whose only added callback, Success, receives a LogisBeqan reply.
 */
package com.privifen.ldx.ui.order.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.LogisBeqan;

public class QueryLogisticsConstract {

    public interface QueryLogisticsView extends BaseView {


        void Success(LogisBeqan listBean);


    }

}
