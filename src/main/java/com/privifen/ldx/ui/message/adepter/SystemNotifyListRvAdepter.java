/*
 * Gives each row of a system-notification list an icon chosen by its layout position, not by its
 * string item: row 0 gets the logistics icon, row 1 the customer icon, and every later row the
 * settings icon. The item text itself is never shown.
 */
package com.privifen.ldx.ui.message.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;

/**
 * 模块: 消息模块-消息列表适配器
 */

public class SystemNotifyListRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SystemNotifyListRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView icon = helper.getView(R.id.userHeadImage);
        // The layout position includes any header views added to the adapter, so adding a header
        // would shift which row gets which icon.
        if(helper.getLayoutPosition() == 0){
            icon.setImageResource(R.drawable.icon_logintics);
        }else if(helper.getLayoutPosition() == 1){
            icon.setImageResource(R.drawable.icon_customer);
        }else{
            icon.setImageResource(R.drawable.icon_set);
        }
    }
}
