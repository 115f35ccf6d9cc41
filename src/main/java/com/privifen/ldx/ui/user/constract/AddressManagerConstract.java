/*
 * View callbacks for loading the address list: an AddressListBean on success or a message on
 * failure.
 */
package com.privifen.ldx.ui.user.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.AddressListBean;

public class AddressManagerConstract {
    public interface AddressManagerView extends BaseView {
        void getAddressListSuccess(AddressListBean bean);
        void getAddressListError(String msg);
    }
}
