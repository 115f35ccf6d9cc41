/*
 * Lists record rows showing the creation time, the money amount and a status label.
 */
package com.privifen.ldx.adepter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.TxRecordListBean;

public class TxRecoedListRvAdepter extends BaseQuickAdapter<TxRecordListBean.DataBean.RowsBean, BaseViewHolder> {
    public TxRecoedListRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxRecordListBean.DataBean.RowsBean item) {
        helper.setText(R.id.timeTv,item.getCreate_at());
        // The concatenation turns the amount into text for setText.
        helper.setText(R.id.moneyTv,""+item.getMoney());
        // Only status 2 shows the arrived label. Status 1 and every other value, including unknown
        // codes, show the not-arrived label.
        if (item.getStatus()==1){
            helper.setText(R.id.stateTv,"未到账");
        }else if (item.getStatus()==2){
            helper.setText(R.id.stateTv,"已到账");
        }else {
            helper.setText(R.id.stateTv,"未到账");
        }


    }
}
