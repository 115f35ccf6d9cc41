/*
 * Password-change view callbacks: code sent, commit success, or commit failure with an error
 * string.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;

public class UserModifyPasswordConstract {
    public interface UserModifyPasswordView extends BaseView {
        void getCodeSuccess();
        void commitSuccess();
        void commitError(String error);
    }
}
