package com.privifen.ldx.widge.jg;

import android.app.Activity;

import com.privifen.ldx.ui.message.MessageCommentListActivity;
import com.privifen.ldx.ui.message.MessageFansListActivity;
import com.privifen.ldx.ui.message.MessageGiveLikeListActivity;
import com.privifen.ldx.ui.message.MessageLogisticsListActivity;
import com.privifen.ldx.ui.message.MessageSystemNotifyActivity;
import com.privifen.ldx.ui.order.GoodsOrderDetailActivity;

/**
 * Opens the page a push notification points at; an unknown or missing type opens nothing.
 */
public class JYPageDelegate {

    public static void openPage(Activity activity, JPushData data) {
        if (data == null || data.type == null) {
            return;
        }
        switch (data.type) {
            case "fans":
                MessageFansListActivity.startActivity(activity);
                break;
            case "like":
                MessageGiveLikeListActivity.startActivity(activity);
                break;
            case "comment":
                MessageCommentListActivity.startActivity(activity);
                break;
            case "system":
                MessageSystemNotifyActivity.startActivity(activity);
                break;
            case "logistics":
                MessageLogisticsListActivity.startActivity(activity);
                break;
            case "order":
                GoodsOrderDetailActivity.startActivity(activity, data.id);
                break;
            default:
                break;
        }
    }
}
