/*
 * Asks the server for the latest version details and, when the reply reports success, hands them
 * to the update library's DownloadManager to prompt for, download and install the APK. goUpdate
 * sends an empty parameter map through RequestManager.getVersionInfo. Its success callback parses
 * the response twice: first as RequestBean to read the status code, then as UpdateInfoBean for the
 * version data, before calling initUpdate. A failed request does nothing, and parse errors only
 * print a stack trace.
 */
package com.privifen.ldx.tool;

import android.content.Context;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.UpdateInfoBean;
import com.privifen.ldx.request.RequestManager;

import java.util.HashMap;

public class UpdateUtils {

    public static void goUpdate(Context context) {
        HashMap<String, String> map = new HashMap<>();
        RequestManager.getVersionInfo(context, map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // The response text is parsed as JSON; a malformed body throws and is caught
                    // below.
                    RequestBean bean = new Gson().fromJson(response.toString(), RequestBean.class);
                    // Any code other than 200 stops here, so no update prompt appears.
                    if (bean.getCode() != 200) {
                        return;
                    }
                    // Parsed again from the same text because the version fields live in
                    // UpdateInfoBean, not in RequestBean.
                    UpdateInfoBean updateInfoBean = new Gson().fromJson(response.toString(), UpdateInfoBean.class);
                    initUpdate(context,updateInfoBean);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String msg) {

            }
        });

    }

    /**
     * Expects getData() to be non-null; it is read several times below.
     */
    public static void initUpdate(Context context,UpdateInfoBean updateInfoBean) {
        // is_force equal to 1 makes the update mandatory; any other value leaves it optional.
        boolean forceUpgrade = updateInfoBean.getData().getIs_force() == 1;

        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置对话框按钮文本颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(forceUpgrade);
        DownloadManager manager = DownloadManager.getInstance(context);
        // The remote version code and name are handed to the library so it can compare them with
        // the installed build, and download() starts its prompt and download flow, saving the file
        // as ldx.apk.
        manager.setApkName("ldx.apk")
                .setApkUrl(updateInfoBean.getData().getLink())
                //设置通知栏小图标
                .setSmallIcon(R.mipmap.app_logo)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(updateInfoBean.getData().getEdition_code())
                .setApkVersionName(updateInfoBean.getData().getEdition())
                .setApkDescription(updateInfoBean.getData().getDescribe())
                .download();

    }
}
