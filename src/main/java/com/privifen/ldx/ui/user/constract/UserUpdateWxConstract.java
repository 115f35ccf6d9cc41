/*
 * View callbacks for updating user info, as success or an error string, plus a code-sent success
 * callback.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;

public class UserUpdateWxConstract {
    public interface UserUpdateWxView extends BaseView {
        void updateUserInfoSuccess();

        void updateUserInfoError(String error);

        void getCodeSuccess();
    }
}
