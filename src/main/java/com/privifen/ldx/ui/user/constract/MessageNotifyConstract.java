/*
 * Message-notify view callbacks for reading a UserInfoBean and for updating user info, each with a
 * success callback and an error-string callback.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.UserInfoBean;

public class MessageNotifyConstract {
    public interface MessageNotifyView extends BaseView {
        void getUserInfoSuccess(UserInfoBean data);
        void getUserInfoError(String error);
        void updateUserInfoSuccess();
        void updateUserInfoError(String error);
    }
}
