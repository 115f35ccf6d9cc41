/*
 * Binds a menu-style entry. The title text comes from getData, and the icon is a drawable resource
 * id from getResId, passed to setImageResource.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.bean.MyClassBean;

public class MyPersonRvAdepter extends BaseQuickAdapter<MyClassBean, BaseViewHolder> {
    public MyPersonRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClassBean item) {
        helper.setText(R.id.tv_title, item.getData());
        helper.setImageResource(R.id.image, item.getResId());
    }
}
