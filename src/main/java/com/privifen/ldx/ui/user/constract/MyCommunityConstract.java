/*
 * View callbacks for one load: a CommunityListBean on success or a message string on failure.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.CommunityListBean;

public class MyCommunityConstract {
    public interface MyCommunityView extends BaseView {
        void getSuccess(CommunityListBean bean);
        void getError(String msg);
    }
}
