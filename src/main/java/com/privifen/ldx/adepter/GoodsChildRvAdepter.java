/*
 * Adapter over plain strings whose convert reads nothing from the item, so every row shows its
 * layout as inflated.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsChildRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GoodsChildRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
    }
}
