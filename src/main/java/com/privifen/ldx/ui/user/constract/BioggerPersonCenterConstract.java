/*
 * Person center view callbacks for loading a PersonDataBean, focus and cancel-focus. canceFocus
 * has a success callback but no matching error callback.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.PersonDataBean;

public class BioggerPersonCenterConstract {
    public interface BioggerPersonCenterView extends BaseView {
        void getPersonDataSuccess(PersonDataBean bean);
        void getPersonDataError(String msg);
        void focusSuccess();
        void focusError(String msg);
        void canceFocusSuccess();
    }
}
