/*
 * Shows a bottom-sheet dialog of share buttons and, when one is tapped, hands the stored content
 * to ShareManager for the chosen platform. Each showXxx method stores its content in its own
 * fields and a mode in currentType, then shows the dialog. onClick maps the tapped button to a
 * platform code from 0 to 3 and the mode to one ShareManager call. The context must be an
 * Activity, because the view is inflated through it and it is cast to Activity for every share.
 * The ShareBack given at construction receives every result.
 */
package com.privifen.ldx.tool.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.share.listener.ShareBack;

/**
 * 分享
 */

public class ShareView implements View.OnClickListener {
    /**
     * Cast to Activity in initView and in every share helper, so a context that is not an Activity
     * throws ClassCastException.
     */
    private Context mContext;
    private View mView;
    private Dialog dialog;
    private ShareBack shareBack;
    /**
     * Mode codes for currentType; they are instance fields, so callers read them from a ShareView
     * object before passing one to a show method.
     */
    public int SHARE_URL = 1;
    public int SHARE_URL_NEWS=2;
    public int SHARE_NETURL = 3;
    public int SHARE_IMAGE_URL=4;
    public int SHARE_BITMAP=5;
    /**
     * Read only in SHARE_BITMAP mode.
     */
    private Bitmap mBitmap;
    /**
     * 0 matches no mode, so a tap shares nothing until a show method sets a mode from 1 to 5;
     * plain show() leaves it unchanged.
     */
    private int currentType = 0;
    /**
     * Link fields read in SHARE_URL and SHARE_URL_NEWS modes, set by showForUrl.
     */
    private String shareUrl="";
    private String shareTitle_url="";
    private String shareDes_url="";

    /**
     * Fields read in SHARE_NETURL mode, set by showWeb_Img.
     */
    private String shareUrl_ui="";//要分享的url
    private String shareDescribe_ui="";//要分享的内容
    private String shareTitle_ui="";//要分享的标题
    private String shareImg_ui="";//要分享的图片

    /**
     * Network image address read in SHARE_IMAGE_URL mode, set by showImg.
     */
    private String shareUrl_img="";


    public ShareView(Context context,ShareBack shareback) {
        super();
        mContext = context;
        shareBack = shareback;
        initView();
    }

    /**
     * Builds the dialog and wires the five buttons once; later calls find both fields set and do
     * nothing, so each show method can call it first.
     */
    private void initView() {
        if (dialog!=null&&mView!=null){
        }else {
            dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.dialog_fenxiang, null);
            dialog.setContentView(mView);
            mView.findViewById(R.id.iv_weixinhaoyou).setOnClickListener(this);
            mView.findViewById(R.id.iv_weixincircle).setOnClickListener(this);
            mView.findViewById(R.id.iv_qq).setOnClickListener(this);
            mView.findViewById(R.id.iv_qqkj).setOnClickListener(this);
            mView.findViewById(R.id.cancle).setOnClickListener(this);
        }


    }
    /**
     * Shows the dialog with whatever content and mode earlier calls left in place.
     */
    public void show() {
        initView();
        dialog.show();
        // Window settings are applied after show(): the sheet is anchored to the bottom at full
        // width with the sheet animation; each show method repeats this block.
        Window windowApp = dialog.getWindow();
        if (windowApp != null) {
            windowApp.setGravity(Gravity.BOTTOM);
            windowApp.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            windowApp.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lpAlert = windowApp.getAttributes();
            lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowApp.setAttributes(lpAlert);
        }
    }
    /**
     * Expects SHARE_URL or SHARE_URL_NEWS as shareType and fills the three link fields.
     */
    public void showForUrl(String url,String title,String des,int shareType) {
        initView();
        shareUrl=url;
        shareTitle_url=title;
        shareDes_url=des;
        currentType = shareType;
        dialog.show();
        Window windowApp = dialog.getWindow();
        if (windowApp != null) {
            windowApp.setGravity(Gravity.BOTTOM);
            windowApp.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            windowApp.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lpAlert = windowApp.getAttributes();
            lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowApp.setAttributes(lpAlert);
        }
    }
    /**
     * Expects SHARE_NETURL; shareImg becomes the address of the link's thumbnail.
     */
    public void showWeb_Img(String shareUrl, String shareTitle, String shareDescribe,String shareImg,int shareType) {
        initView();
        shareUrl_ui=shareUrl;
        shareDescribe_ui=shareDescribe;
        shareTitle_ui=shareTitle;
        shareImg_ui=shareImg;
        currentType = shareType;
        dialog.show();
        Window windowApp = dialog.getWindow();
        if (windowApp != null) {
            windowApp.setGravity(Gravity.BOTTOM);
            windowApp.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            windowApp.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lpAlert = windowApp.getAttributes();
            lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowApp.setAttributes(lpAlert);
        }
    }
    /**
     * Expects SHARE_IMAGE_URL; the string is a network image address for shareNetImage.
     */
    public void showImg(String shareImage, int shareType) {
        initView();
        shareUrl_img=shareImage;
        currentType = shareType;
        dialog.show();
        Window windowApp = dialog.getWindow();
        if (windowApp != null) {
            windowApp.setGravity(Gravity.BOTTOM);
            windowApp.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            windowApp.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lpAlert = windowApp.getAttributes();
            lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowApp.setAttributes(lpAlert);
        }
    }
    /**
     * Expects SHARE_BITMAP; the bitmap reference is kept until the next call replaces it.
     */
    public void showBitmap(Bitmap bitmap, int shareType) {
        initView();
        mBitmap = bitmap;
        currentType = shareType;
        dialog.show();
        Window windowApp = dialog.getWindow();
        if (windowApp != null) {
            windowApp.setGravity(Gravity.BOTTOM);
            windowApp.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            windowApp.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lpAlert = windowApp.getAttributes();
            lpAlert.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowApp.setAttributes(lpAlert);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button, cancel included, closes the dialog before any share starts.
        if(dialog!=null)
            dialog.dismiss();
        // Buttons map to platform codes: iv_weixinhaoyou 0, iv_weixincircle 1, iv_qq 2, iv_qqkj 3;
        // code 4 has no button. For example, mode SHARE_NETURL and a tap on iv_qq call
        // shareImgUrl(2).
        switch (v.getId()) {
            case R.id.iv_weixinhaoyou:
                // Each branch tests the modes in the order URL, NETURL, URL_NEWS, IMAGE_URL,
                // BITMAP; a mode outside 1 to 5 matches nothing, and the tap only closes the
                // dialog.
                if(currentType==SHARE_URL)
                    shareUrl(0);
                else  if(currentType==SHARE_NETURL)
                    shareImgUrl(0);
                else if(currentType==SHARE_URL_NEWS)
                    shareUrlForNews(0);
                else if(currentType==SHARE_IMAGE_URL)
                    shareImage_Url(0);
                else if(currentType==SHARE_BITMAP)
                    shareBitmap(0);
                break;
            case R.id.iv_weixincircle:
                if(currentType==SHARE_URL)
                    shareUrl(1);
                else  if(currentType==SHARE_NETURL)
                    shareImgUrl(1);
                else if(currentType==SHARE_URL_NEWS)
                    shareUrlForNews(1);
                else if(currentType==SHARE_IMAGE_URL)
                    shareImage_Url(1);
                else if(currentType==SHARE_BITMAP)
                    shareBitmap(1);
                break;
            case R.id.iv_qq:
                if(currentType==SHARE_URL)
                    shareUrl(2);
                else  if(currentType==SHARE_NETURL)
                    shareImgUrl(2);
                else if(currentType==SHARE_URL_NEWS) {
                    shareUrlForNews(2);
                }else if(currentType==SHARE_IMAGE_URL) {
                    shareImage_Url(2);
                }
                else if(currentType==SHARE_BITMAP)
                    shareBitmap(2);
                break;
            case R.id.iv_qqkj:
                if(currentType==SHARE_URL)
                    shareUrl(3);
                else  if(currentType==SHARE_NETURL)
                    shareImgUrl(3);
                else if(currentType==SHARE_URL_NEWS)
                    shareUrlForNews(3);
                else if(currentType==SHARE_IMAGE_URL)
                    shareImage_Url(3);
                else if(currentType==SHARE_BITMAP)
                    shareBitmap(3);
                break;
            case R.id.cancle:
                // Cancel shares nothing; the dialog was already dismissed above.
                if(dialog!=null)
                    dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Passes news=false to ShareManager.shareUrl; shareUrlForNews differs only in passing true.
     */
    private void shareUrl(int shareType) {
        ShareManager.getInstance().shareUrl((Activity)mContext,shareType,shareUrl,shareTitle_url,
                    shareDes_url,shareBack,false);
    }

    private void shareUrlForNews(int shareType) {
        ShareManager.getInstance().shareUrl((Activity)mContext,shareType,shareUrl,shareTitle_url,shareDes_url,shareBack,true);
    }
    /**
     * Reads the _ui fields set by showWeb_Img; shareNetUrl chooses title or description as the
     * card title from the code.
     */
    private void shareImgUrl(int shareType) {
        ShareManager.getInstance().shareNetUrl((Activity)mContext,shareType,shareUrl_ui,shareTitle_ui,shareDescribe_ui,
                shareImg_ui,shareBack);
    }
    private void shareImage_Url(int shareType) {
        // Uses shareUrl_img set by showImg.
        ShareManager.getInstance().shareNetImage((Activity)mContext,shareType,shareUrl_img,shareBack);
    }

    private void shareBitmap(int shareType) {
        // Uses mBitmap set by showBitmap; if showBitmap was never called, null is passed on.
        ShareManager.getInstance().shareBitmap((Activity)mContext, shareType, mBitmap, shareBack);
    }
}
