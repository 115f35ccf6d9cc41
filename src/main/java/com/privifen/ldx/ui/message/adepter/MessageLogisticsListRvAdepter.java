/*
 * Row adapter over plain strings whose binding step is empty, so each row shows only the static
 * content of its layout resource.
 */
package com.privifen.ldx.ui.message.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 模块: 消息模块-消息列表适配器
 */

public class MessageLogisticsListRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MessageLogisticsListRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
