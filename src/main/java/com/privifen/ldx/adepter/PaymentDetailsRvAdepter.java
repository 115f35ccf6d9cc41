/*
 * A quick-adapter over String items with the layout passed to the constructor. convert binds no
 * views, so each row shows its layout as inflated.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PaymentDetailsRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PaymentDetailsRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
