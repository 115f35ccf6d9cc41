/*
 * Register view callbacks: registration success with a RegisterBean, and code-sent success.
 * Neither has an error callback.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.RegisterBean;

public class RegisterContract {
    public interface RegisterView extends BaseView {
        void registerSuccess(RegisterBean bean);
        void getCodeSuccess();
    }
}
