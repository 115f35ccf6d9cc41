/*
 * Binds one paid video order: order number, author, video title, amount paid and cover image. It
 * also builds a summary line from the order's detail entries.
 */
package com.privifen.ldx.adepter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoOrderBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.ListTransUtils;
import com.privifen.ldx.widge.album.App;

import java.util.ArrayList;
import java.util.List;

public class PayVideoOrderRvAdepter extends BaseQuickAdapter<VideoOrderBean.DataBeanX.DataBean, BaseViewHolder> {
    public PayVideoOrderRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOrderBean.DataBeanX.DataBean item) {
        helper.setText(R.id.orderNoTv, "订单编号: "+item.getNu());
        helper.setText(R.id.authorNameTv, "作者: "+item.getUser_name());
        helper.setText(R.id.goodsTitleTv, item.getVideo_title());
        helper.setText(R.id.moneyTv, "付费：¥" + item.getMoney());
        ImageUtil.loadImageMemory(App.context, item.getVideo_image(), helper.getView(R.id.goodsImg));

        TextView titleTv = helper.getView(R.id.titleTv);
        List<String> desList = new ArrayList<>();

        // getDetail() must not be null; an empty list yields an empty desList. Each detail becomes
        // a service label, its value and an hours unit. show_type 1 gives the exposure label, 2
        // the task label, and any other value the renewal label. For example, type 1 with value 24
        // becomes the exposure label followed by "24小时".
        for (VideoOrderBean.DataBeanX.DataBean.DetailBean bean : item.getDetail()) {
            if (bean.getShow_type() == 1) {
                desList.add("增加曝光率"+" "+bean.getValue() + "小时");
            } else if (bean.getShow_type() == 2) {
                desList.add("秀点任务"+" "+bean.getValue() + "小时");
            } else {
                desList.add("视频续费"+" "+bean.getValue() + "小时");
            }
        }
        // All detail descriptions are joined and written to titleTv in a single call.
        titleTv.setText(ListTransUtils.ListToString(desList));
    }
}
