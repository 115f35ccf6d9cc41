/*
 * Code-login view callbacks: a code-sent signal, and a login that returns a RegisterBean on
 * success or an error message.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.RegisterBean;

public class LoginCodeConstract {
    public interface LoginCodeView extends BaseView {
        void getCodeSuccess();
        void LoginSuccess(RegisterBean bean);
        void loginError(String error);
    }
}
