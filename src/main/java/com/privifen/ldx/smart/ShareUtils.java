/*
 * Builds the fixed icon-and-label lists that menus and the share sheet display. Each call returns
 * a new mutable ArrayList, so an adapter can change an entry in place (the share dialog swaps one
 * icon id) without affecting later calls. The labels are also action keys: ShareBottomDialog picks
 * what a tap does by comparing the label with equals, so renaming one here quietly stops its
 * action.
 */
package com.privifen.ldx.smart;

import com.privifen.ldx.R;
import com.privifen.ldx.adepter.bean.MyClassBean;
import com.privifen.ldx.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {


    public static List<ShareBean> getFirstShareList() {
        List<ShareBean> list = new ArrayList<>();
        list.add(new ShareBean(R.drawable.icon_share_weixin,"微信"));
        list.add(new ShareBean(R.drawable.icon_share_friend,"朋友圈"));

        return list;
    }

    /**
     * The collect entry sits at index 1, and ShareBottomDialog.collectVideo uses that bound
     * position to change its icon id in this list.
     */
    public static List<ShareBean> getSecondShareList() {
        List<ShareBean> list = new ArrayList<>();
        list.add(new ShareBean(R.drawable.icon_save_album,"保存至相册"));
        list.add(new ShareBean(R.drawable.icon_share_collect_video,"收藏视频"));
        list.add(new ShareBean(R.drawable.icon_share_jubao,"举报视频"));

        return list;
    }

    public static List<MyClassBean> getMinePersonBeanList(){
        List<MyClassBean> list = new ArrayList<>();

        list.add(new MyClassBean(R.drawable.common_use_first, "视频管理"));
        list.add(new MyClassBean(R.drawable.common_use_second, "推广订单"));
        list.add(new MyClassBean(R.drawable.common_use_third, "商户订单"));
        list.add(new MyClassBean(R.drawable.common_use_four, "我的社区"));
        list.add(new MyClassBean(R.drawable.icon_coupon, "优惠券"));
        list.add(new MyClassBean(R.drawable.common_use_five, "我要分享"));
        list.add(new MyClassBean(R.drawable.collect_icon, "我的收藏"));
        list.add(new MyClassBean(R.drawable.common_use_six, "申请商户"));
        list.add(new MyClassBean(R.drawable.common_use_seven, "官方客服"));
        return list;
    }


}
