/*
 * Binds one community member row: the avatar, the name, the mobile number behind a fixed prefix,
 * the creation time and a role label.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CommunityListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class MyCommunityRvAdepter extends BaseQuickAdapter<CommunityListBean.DataBean, BaseViewHolder> {
    public MyCommunityRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListBean.DataBean item) {
        ImageUtil.loadImageMemory(App.context, item.getHeadimg(), helper.getView(R.id.headImg));

        helper.setText(R.id.userNameTv, item.getName());

        helper.setText(R.id.phoneTv, "手机号码: " + item.getMobile());
        helper.setText(R.id.timeTv, item.getCreate_at());
        // The role label comes from getIs_supplier. 1 gives the merchant label and 0 the member
        // label. Any other value, such as 2 or -1, falls to the guest label.
        if (item.getIs_supplier() == 1) {
            helper.setText(R.id.jinxiaoshangTv, "商家");
        } else if (item.getIs_supplier() == 0) {
            helper.setText(R.id.jinxiaoshangTv, "会员");
        } else {
            helper.setText(R.id.jinxiaoshangTv, "游客");
        }

    }
}
