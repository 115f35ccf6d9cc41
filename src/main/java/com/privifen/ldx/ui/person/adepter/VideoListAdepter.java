/*
 * Fills one tile of the video grid with the cover, view and like counts, title and time. It also
 * sets a status banner and a clickShowLL area, whose visibility follows the item's is_show and
 * status values. Taps on clickImg and clickShowLL go to the adapter's child-click listener.
 */
package com.privifen.ldx.ui.person.adepter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.widge.album.App;

public class VideoListAdepter extends BaseQuickAdapter<VideoNewListBean.DataBeanX.DataBean, BaseViewHolder> {

    public VideoListAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoNewListBean.DataBeanX.DataBean item) {
        ImageUtil.loadImageMemory(App.context, item.getVideo_image(), (ImageView) helper.getView(R.id.videoBannerImg));
        // Counts are joined to the label as they are, so a count of 12 shows as "12人看过" and as "12
        // 喜欢".
        helper.setText(R.id.viewsNumTv,item.getView_num()+"人看过");
        helper.setText(R.id.likeTv,item.getGet_praise_num()+" "+"喜欢");
        helper.setText(R.id.titleTv,item.getTitle());
        helper.setText(R.id.timeTv,item.getTime());
        // Only is_show 2 reveals clickShowLL; both branches set it, so a recycled tile is reset.
        if(item.getIs_show()==2){
            helper.setVisible(R.id.clickShowLL,true);
        }else{
            helper.setVisible(R.id.clickShowLL,false);
        }
        helper.addOnClickListener(R.id.clickImg);
        helper.addOnClickListener(R.id.clickShowLL);
        /*视频状态 2查看失败原因 4已失效 5审核中*/

        switch (item.getStatus()){
            case 1:
                helper.setVisible(R.id.stateRela,false);
                break;
            case 2:
                helper.setText(R.id.stateTv,"查看失败原因");
                helper.setVisible(R.id.stateRela,true);
                break;
            case 3:
                helper.setVisible(R.id.stateRela,false);
                break;
            case 4:
                helper.setVisible(R.id.stateRela,true);
                helper.setText(R.id.stateTv,"已失效");
                break;
            case 5:
                helper.setVisible(R.id.stateRela,true);
                helper.setText(R.id.stateTv,"审核中");
                break;
        }
    }
}
