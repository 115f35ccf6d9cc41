/*
 * Binds one merchant list entry to a row, showing its logo, its name, its creation time and its
 * description text.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.MerchantListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class MerchantListRvAdepter extends BaseQuickAdapter<MerchantListBean.DataBean, BaseViewHolder> {
    public MerchantListRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantListBean.DataBean item) {

        // The logo goes through ImageUtil with the application-wide App.context, not the row's own
        // context.
        ImageUtil.loadImageMemory(App.context, item.getLogo(), helper.getView(R.id.headImg));

        helper.setText(R.id.userNameTv, item.getName());
        helper.setText(R.id.timeTv, item.getCreate_at());

        // The description is written into the view with id phoneTv. The text shown there is not a
        // phone number.
        helper.setText(R.id.phoneTv, item.getDescribe());
    }
}
