/*
 * Fills one followed-user row with the head image, name and time, and forwards taps on focusTv to
 * the adapter's child-click listener.
 */
package com.privifen.ldx.ui.person.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.MyFocusListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class MyFocusListRvAdepter extends BaseQuickAdapter<MyFocusListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MyFocusListRvAdepter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, MyFocusListBean.DataBeanX.DataBean item) {
        // Taps on focusTv reach whatever OnItemChildClickListener is set on this adapter, together
        // with the row position.
        holder.addOnClickListener(R.id.focusTv);
        ImageUtil.loadImageMemory(App.context,item.getHeadimg(),(ImageView) holder.getView(R.id.userHeadImage));
        holder.setText(R.id.userNameTv,item.getName());
        holder.setText(R.id.desTv,item.getTime());
    }
}
