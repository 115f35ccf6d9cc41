/*
 * View callbacks for adding or deleting an address, each reported as a bare success or an error
 * message.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;

public class AddAddressConstract {
    public interface AddAddressView extends BaseView {
        void addAddressSuccess();
        void addAddressError(String msg);
        void deleteAddressSuccess();
        void deleteAddressError(String msg);
    }
}
