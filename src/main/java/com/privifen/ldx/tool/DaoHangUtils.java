/*
 * The menu items come from MAP_NAMES. The chosen index goes to mapIntent, which picks a URI scheme
 * with the URI-encoded address as the search keyword. openMap then checks that some activity
 * handles the intent before starting it.
 */
package com.privifen.ldx.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.privifen.ldx.bean.VideoNewListBean;

/**
 * "Navigate there": a bottom menu of map apps; the chosen one opens with a search for the video's
 * address. A map app that is not installed gives a toast.
 */
public class DaoHangUtils {

    /**
     * The order matters: indexes 0, 1 and 2 must match the branches in mapIntent and the name used
     * in the not-installed toast.
     */
    static final String[] MAP_NAMES = {"高德地图", "百度地图", "腾讯地图"};

    public static void showDaoHangBotommMenu(Context context, VideoNewListBean.DataBeanX.DataBean bean) {
        String address = bean.getAddress();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(MAP_NAMES, (d, which) -> openMap(context, which, address))
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    static Intent mapIntent(int which, String address) {
        // Encoding keeps spaces, '&' and non-ASCII characters in the address from breaking the
        // query string.
        String keyword = Uri.encode(address);
        String uri;
        if (which == 0) {
            uri = "androidamap://poi?sourceApplication=" + Uri.encode("ldx") + "&keywords=" + keyword;
        } else if (which == 1) {
            uri = "baidumap://map/geocoder?address=" + keyword + "&src=ldx";
        } else {
            uri = "qqmap://map/search?keyword=" + keyword + "&referer=ldx";
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static void openMap(Context context, int which, String address) {
        Intent intent = mapIntent(which, address);
        // A null result means no installed app handles the scheme. Checking first avoids the
        // ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastToolsHelper.show("未安装" + MAP_NAMES[which]);
            return;
        }
        context.startActivity(intent);
    }
}
