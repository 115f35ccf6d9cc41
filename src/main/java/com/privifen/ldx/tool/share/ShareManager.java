/*
 * Wraps the Umeng share SDK so callers can share text, images or web links to one platform picked
 * by an int code. The private constructor builds a Hashtable that maps codes 0 to 4 to SHARE_MEDIA
 * values, and creates one listener. Each share method builds its media, looks up the platform by
 * code and attaches that listener. Each call first stores its ShareBack in curShareBack, and the
 * listener passes success, error and cancel to the callback stored last, always with the argument
 * 0.
 */
package com.privifen.ldx.tool.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.share.listener.ShareBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Hashtable;

/**
 * 友盟分享
 *
 */
public class ShareManager {
    /**
     * Codes used as keys into shareMedia; ShareView passes 0 to 3 as the type argument.
     */
    public static final int SHARE_WX = 0;
    public static final int SHARE_WX_CICLE = 1;
    public static final int SHARE_QQ = 2;
    public static final int SHARE_QZONE = 3;
    public static final int SHARE_SINA = 4;

    /**
     * Filled once in the constructor and only read after that; a code outside 0 to 4 has no entry.
     */
    private Hashtable<Integer, SHARE_MEDIA> shareMedia = new Hashtable<>();


    /**
     * Only one callback is held, so results go to the callback of the latest share call.
     */
    private ShareBack curShareBack;
    private static ShareManager shareManager;
    private UMShareListener umShareListener;

    private ShareManager() {
        shareMedia.put(SHARE_WX, SHARE_MEDIA.WEIXIN);//微信
        shareMedia.put(SHARE_WX_CICLE, SHARE_MEDIA.WEIXIN_CIRCLE);//微信朋友圈
        shareMedia.put(SHARE_QQ, SHARE_MEDIA.QQ);//QQ
        shareMedia.put(SHARE_QZONE, SHARE_MEDIA.QZONE);//QQ空间
        shareMedia.put(SHARE_SINA, SHARE_MEDIA.SINA);//新浪微博
        // One listener serves every share; it ignores the platform argument and reads curShareBack
        // when the result arrives, not when the share starts.
        umShareListener =new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.e("umeng##onResult", "onResult");
                // The null check lets callers pass no ShareBack.
                if (curShareBack != null)
                    curShareBack.shareSuccess(0);
            }
            /**
             *
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Log.e("umeng##onResult", "onError");
                if (curShareBack != null)
                    curShareBack.shareFailed(0);
            }
            /**
             *
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.e("umeng##onResult", "onCancel");
                if (curShareBack != null)
                    curShareBack.shareCancle(0);
            }
        };
    }

    /**
     * Creates the single instance on first use, so the platform map and the listener are built
     * once per process.
     */
    public static ShareManager getInstance() {
        if (shareManager == null) {
            shareManager = new ShareManager();
        }
        return shareManager;
    }

    /**
     * 分享图片bitmap
     */
    //type说明：0 微信,1微信朋友圈,2qq,3qq空间,4新浪微博
    public void shareBitmap(Activity activity, int type, Bitmap bitmap, ShareBack shareBack) {
        // Stored before share() so the listener can find it when the result arrives.
        curShareBack = shareBack;
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity).withMedia(image)
                .setPlatform(shareMedia.get(type))
                .setCallback(umShareListener).share();
    }

    /**
     * 分享图片路径 Uri
     */
    public void shareImage_Uri(Activity activity, int type, String uri, ShareBack shareBack) {
        curShareBack = shareBack;
        // The uri argument is wrapped in a File, so it must be a local file path; the thumbnail is
        // the launcher icon.
        UMImage image = new UMImage(activity, new File(uri));//分享图片
        image.setThumb(new UMImage(activity, R.mipmap.ic_launcher));

        new ShareAction(activity).withMedia(image)
                .setPlatform(shareMedia.get(type))
                .setCallback(umShareListener).share();

    }


    /**
     * 分享文字
     */
    public void shareText(Activity activity,int shareType,String text,ShareBack shareBack) {
        curShareBack = shareBack;
        new ShareAction(activity).withText(text)
                .setPlatform(shareMedia.get(shareType))
                .setCallback(umShareListener).share();
    }

    /**
     * 分享链接
     */
    public void shareUrl(Activity activity,int shareType,String url,String title,String describe,ShareBack shareBack,boolean news) {
        curShareBack = shareBack;
        // The link card gets its title, a launcher-icon thumbnail and its description before
        // sharing; the news argument is not read here.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//链接标题
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher)); //链接图标
        web.setDescription(describe);//描述
        new ShareAction(activity).withMedia(web)
                .setPlatform(shareMedia.get(shareType))
                .setCallback(umShareListener).share();


    }


    /**
     * 分享网络图片
     */

    public void shareNetImage(Activity activity, int type, String imgUrl, ShareBack shareBack) {
        curShareBack = shareBack;
        // The string passed here is the network address of the image, as the file's own note says.
        UMImage image = new UMImage(activity, imgUrl);//网络图片
        new ShareAction(activity).withMedia(image)
                .setPlatform(shareMedia.get(type))
                .setCallback(umShareListener).share();
    }

    /**
     * 分享网络链接，缩略图为网络图片
     */
    public void shareNetUrl(Activity activity, int type, String url, String title, String description,
                            String imgUrl, ShareBack shareBack) {
        curShareBack = shareBack;
        UMWeb web = new UMWeb(url);
        // The title depends on the code: 0 (WEIXIN) uses title, 1 (WEIXIN_CIRCLE) uses
        // description, other codes set no title. For example, type 1 with title "A" and
        // description "B" gives a card titled "B" and described "B".
        if(type == 0){
            web.setTitle(title);
        }else if(type == 1){
            web.setTitle(description);
        }
        // The thumbnail comes from imgUrl rather than from the bundled icon.
        web.setThumb(new UMImage(activity, imgUrl));//网络图片
        web.setDescription(description);//描述
        new ShareAction(activity).withMedia(web)
                .setPlatform(shareMedia.get(type))
                .setCallback(umShareListener).share();
    }

}
