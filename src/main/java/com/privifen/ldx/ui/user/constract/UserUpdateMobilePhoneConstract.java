/*
 * Phone-change view callbacks for requesting a code and for updating the phone, each reported as
 * success or as an error without a message.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;

public class UserUpdateMobilePhoneConstract {
    public interface UserUpdateMobilePhoneView extends BaseView {
        void getCodeSuccess();
        void getCodeError();
        void updatePhoneSuccess();
        void updatePhoneError();
    }
}
