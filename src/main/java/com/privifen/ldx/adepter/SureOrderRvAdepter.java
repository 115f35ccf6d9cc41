/*
 * Adapter over plain strings whose convert sets nothing, so every row shows its inflated layout
 * unchanged, whatever the string is.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SureOrderRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SureOrderRvAdepter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
