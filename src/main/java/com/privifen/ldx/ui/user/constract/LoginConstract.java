/*
 * Login view callbacks: success carries a RegisterBean and failure carries a message string.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.RegisterBean;

public class LoginConstract {
    public interface  LoginView extends BaseView {
        void LoginSuccess(RegisterBean bean);
        void loginError(String msg);
    }
}
