/*
 * Binds one address row per RowsBean and registers the edit icon as a child click target. The
 * address line joins province, city, district and street with no separator, and the contact line
 * is the name, two spaces, then the mobile number.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.AddressListBean;

public class AddressNewRvAdepter extends BaseQuickAdapter<AddressListBean.DataBean.RowsBean, BaseViewHolder> {


    public AddressNewRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListBean.DataBean.RowsBean item) {
        holder.addOnClickListener(R.id.editImg);
        holder.setText(R.id.addressTv,item.getProvince()+item.getCity()+item.getDistrict()+item.getAddress());
        holder.setText(R.id.userInfoTv,item.getName()+"  "+item.getMobile());
        // Only is_default 2 shows the default tag; every other value hides it, so a reused row
        // never keeps a tag from an earlier address.
        if (item.getIs_default() == 2){//默认的
            holder.setVisible(R.id.defaulseTv,true);
        }else {
            holder.setVisible(R.id.defaulseTv,false);
        }
    }
}
