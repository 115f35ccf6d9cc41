/*
 * Each String item is a permission name. It is shown in permissonDesTv after a fixed phrase asking
 * to allow access to it.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;

public class PermissionRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PermissionRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.permissonDesTv, "允许来店秀访问" + item);

    }


}
