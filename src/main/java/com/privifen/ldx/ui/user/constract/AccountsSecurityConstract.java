/*
 * MVP view callbacks for an account security screen, in success and error pairs for picture
 * upload, reading user info, updating user info and logout. Errors arrive as message strings, and
 * update and logout success carry no data.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.bean.UserInfoBean;

public class AccountsSecurityConstract {
    public interface AccountsSecurityView extends BaseView {
        void uploadError(String str);

        void uploadSuccess(UploadPicBean bean);

        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void getUserInfoError(String error);

        void updateUserInfoError(String error);

        void updateUserInfoSuccess();

        void logoutSuccess();

        void logoutError(String error);
    }
}
