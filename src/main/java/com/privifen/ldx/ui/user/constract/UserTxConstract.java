/*
 * View callbacks for updating user info, which reports errors as strings, and for tx, whose error
 * callback carries no message.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;

public class UserTxConstract {
    public interface UserTxView extends BaseView {
        void updateUserInfoSuccess();

        void updateUserInfoError(String error);
        void txSuccess();
        void txError();
    }
}
