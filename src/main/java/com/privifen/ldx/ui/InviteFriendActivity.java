/*
 * Shows a QR code built from an invite code passed in the Intent, and lets the user save it to the
 * gallery or share a snapshot of the screen to WeChat. beforeSetView reads the code and calls
 * setBitmap, which keeps the QR bitmap in a field. copyTv asks for storage permission and saves
 * that stored bitmap, while shareImg opens ShareDialog, whose callbacks render the root layout
 * into a new bitmap and hand it to share. share wraps the image and a scaled thumbnail in a WeChat
 * request and sends it through WechatShareManager's API object.
 */
package com.privifen.ldx.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.privifen.ldx.R;
import com.privifen.ldx.dialog.ShareDialog;
import com.privifen.ldx.dialog.WechatShareManager;
import com.privifen.ldx.tool.QRCodeUtils;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.UIHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/*
* 邀请好友
* */
public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.toorbar)
    TitleBar toolbar;
    @BindView(R.id.qrcodeImage)
    RoundAngleImageView qrcodeImage;
    @BindView(R.id.inviteCodeTv)
    TextView inviteCodeTv;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Set once in setBitmap; shareImg checks it for null and copyTv saves it.
     */
    private Bitmap bitmap;
    private WechatShareManager mShareManager;
    /**
     * Replaced in beforeSetView by the "code" extra, which is null if the caller left it out; the
     * URL in setBitmap would then end in "null".
     */
    private String inviteCode = "";

    /**
     * The code travels under the key "code", which beforeSetView reads back.
     */
    public static void startActivity(Context context, String code) {
        context.startActivity(new Intent(context, InviteFriendActivity.class).putExtra("code", code));
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        mShareManager = WechatShareManager.getInstance(this);
        // Must be read before setBitmap, which puts it into the QR content.
        inviteCode = getIntent().getStringExtra("code");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        setBitmap();
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                InviteFriendActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.copyTv)
    public void copyTv() {
        RxPermissions mRxPermissions = new RxPermissions(this);
        // request gives one result for both permissions: the image is saved once when both are
        // granted, and a denial shows one toast.
        mRxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).
                subscribe(granted -> {
                    if (granted) {
                        try {
                            // A random UUID name makes each save a new file, so repeated saves
                            // never overwrite one another.
                            String s = UUID.randomUUID().toString();
                            saveToLocal(bitmap, s);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastToolsHelper.show("请去设置-应用管理—打开存储权限");
                    }
                });
    }


    /*
     * 设置二维码
     * */
    private void setBitmap() {
        // The invite code is appended as the code query parameter, and the QR image is made
        // square, with UIHelper.dip2px(200) for both sides.
        bitmap = QRCodeUtils.generateBitmap("https://m.invite.example/register.html?code=" + inviteCode, UIHelper.dip2px(200), UIHelper.dip2px(200));
        qrcodeImage.setImageBitmap(bitmap);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_friend;
    }

    /*
     * 分享图片
     * */
    private void share(Bitmap bitmap, boolean isTimeline) {
        WXImageObject imageObject = new WXImageObject(bitmap); //bitmap为要分享的图片
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // createScaledBitmap forces 150 by 150, so a non-square snapshot is stretched in the
        // thumbnail.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = Bitmap2Bytes(thumb);//这里直接使用分享的图片作为缩略图了
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (isTimeline) {//分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {//分享给好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // The request goes out through the API object held by the shared manager from getInstance.
        mShareManager.mWXApi.sendReq(req);
    }


    /**
     * PNG is lossless, so the quality of 100 has no effect; the result is the whole encoded image.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @OnClick(R.id.shareImg)
    public void shareImg() {
        // Guards the dialog, though the shared image is a fresh snapshot of root rather than this
        // bitmap.
        if (bitmap == null) {
            toast("数据异常");
            return;
        }
        showView();
    }

    /*
     * 打开dailog
     * */
    private void showView() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareCallBack(new ShareDialog.ShareCallBack() {
            @Override
            public void goWeixin() {
                // goWeixin sends to a chat (isTimeline false), and goFriend posts to the timeline
                // (true).
                share(BitmapUtils.createBitmapFromView(root), false);
            }

            @Override
            public void goFriend() {
                share(BitmapUtils.createBitmapFromView(root), true);
            }
        });
        shareDialog.show();
    }


    /* 保存图片到相册 */
    private void saveToLocal(Bitmap bitmap, String name) throws IOException {
        // A fixed path under DCIM/Camera; a file with the same name is deleted before writing.
        File myFile = new File("/sdcard/DCIM/Camera/" + name + ".jpg");
        if (myFile.exists()) {
            myFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myFile);
            // Quality 90 is ignored for PNG output. The stream is flushed and the toast shown only
            // when compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
                // The media scan broadcast lets gallery apps find the new file.
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(myFile);
                intent.setData(uri);
                sendBroadcast(intent);
                ToastToolsHelper.show("保存成功");
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastToolsHelper.show("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastToolsHelper.show("保存失败");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

    }
}
