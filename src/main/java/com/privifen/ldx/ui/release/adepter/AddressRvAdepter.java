/*
 * Binds each AMap PoiItem to one row of a BaseQuickAdapter list, putting the item's title in the
 * address view and its snippet in the distract view.
 */
package com.privifen.ldx.ui.release.adepter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;

public class AddressRvAdepter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public AddressRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.address, item.getTitle());
        helper.setText(R.id.distract, item.getSnippet());
    }
}
