/*
 * Forgot-password view callbacks: getting a code reports success only, and commit reports success
 * or an error string.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;

public class ForgetPassConstract {
    public interface ForgetPassView extends BaseView {
        void getCodeSuccess();
        void commitSuccess();
        void commitError(String error);
    }
}
