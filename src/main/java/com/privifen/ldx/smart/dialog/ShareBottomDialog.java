/*
 * Shows a bottom sheet with two horizontal icon rows for a single video: WeChat chat and Moments
 * sharing in the first row, and save-to-album, collect and report in the second. A tap is first
 * passed to the optional ShareCallBackOnclickListener, then dispatched by comparing the item's
 * label with the strings from ShareUtils. Save-to-album asks for storage permissions and then
 * downloads the file. Share, collect and report each post a JSON body containing the video id
 * through RequestManager. All of these handlers read the Builder's fields when the tap happens, so
 * dataBean, shareTv and the listeners are shared state between the builder and the dialog it
 * built.
 */
package com.privifen.ldx.smart.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.ShareBean;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.dialog.ReasonDialog;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.smart.ShareCallBackOnclickListener;
import com.privifen.ldx.smart.ShareUtils;
import com.privifen.ldx.tool.DownloadVideoUtil;
import com.privifen.ldx.tool.FileUtil;
import com.privifen.ldx.tool.LoadingAllDialog;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ys.commontools.tools.DimensionHelper;
import com.ys.commontools.tools.adapter.FastAdapter;
import com.ys.commontools.tools.adapter.ViewHolder;

import okhttp3.RequestBody;

public class ShareBottomDialog extends BottomSheetDialog  {

    /**
     * Private so that instances are made only through Builder, which supplies the bottom-in style
     * and all the content.
     */
    private ShareBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Called only after a video download succeeds, with a fixed "saved locally" message, so the
     * host can show it.
     */
    public interface OnTextCallBackListener{
        void  getToastContent(String str);
    }



    /**
     * The context must be an Activity, because share and permission calls cast it. dataBean must
     * be set before any tap, and shareTv before a share succeeds, or those paths throw. Click
     * handlers read these fields when the tap happens, not when build runs, so setters called
     * after build still take effect.
     */
    public static class Builder{

        private Context context;
        /**
         * Assigned while build wires the second row; collectVideo reads it to update the collect
         * entry, so it is null until build has run.
         */
        private FastAdapter<ShareBean> fastAdapter;
        private ShareCallBackOnclickListener shareCallBackOnclickListener;
        private VideoNewListBean.DataBeanX.DataBean dataBean;
        private OnTextCallBackListener onTextCallBackListener;
        private TextView shareTv;
        public Builder setShareTv(TextView shareTv) {
            this.shareTv = shareTv;
            return this;
        }

        public Builder(Context context){
            this.context = context;
        }

        public Builder setShareCallBackOnclickListener(ShareCallBackOnclickListener shareCallBackOnclickListener) {
            this.shareCallBackOnclickListener = shareCallBackOnclickListener;
            return this;
        }

        public Builder setDataBean(VideoNewListBean.DataBeanX.DataBean dataBean) {
            this.dataBean = dataBean;
            return this;
        }

        /**
         * Inflates the layout, wires the close button and fills both rows. The Builder's setters
         * should be called first, because handlers dereference dataBean without a null check.
         */
        public ShareBottomDialog build(){
            final ShareBottomDialog dialog = new ShareBottomDialog(context,R.style.CustomDialog_BottomIn);

            View  shareView = LayoutInflater.from(context).inflate(R.layout.dialog_webview,null);
            dialog.setContentView(shareView);


            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
            dialog.findViewById(R.id.shareImageCance).setOnClickListener(v -> dialog.dismiss());
            recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            // 16dp is converted to pixels and used as left and right spacing, with 0 for top and
            // bottom; includeEdge false leaves spacing only between icons.
            recyclerView.addItemDecoration(new LinearSpaceItemDecoration(RecyclerView.HORIZONTAL, DimensionHelper.dip2px(16), 0,false));

            recyclerView.setAdapter(new FastAdapter<ShareBean>(context,ShareUtils.getFirstShareList(),R.layout.item_web_dialog_share) {
                @Override
                protected void onBindHolderData(ViewHolder holder, final int position, final ShareBean data) {
                    holder.text(R.id.title, data.getResName());
                    ImageView shareImg = (ImageView) holder.findViewById(R.id.shareImg);
                    shareImg.setImageResource(data.getResId());

                    // The external callback runs before the built-in action, so it fires even for
                    // labels that this switch does not handle.
                    holder.findViewById(R.id.clickRootView).setOnClickListener(v -> {
                        if(shareCallBackOnclickListener != null){
                            shareCallBackOnclickListener.listenerToCallBack(dialog,data.getResName());
                        }

                        if("微信".equals(data.getResName())){
                            // The web link carries the video id and the logged-in user's invite
                            // code; the video's title and cover image become the card.
                            UMWeb web = new UMWeb("https://m.video.example/videoDetail.html?videoID="+dataBean.getVideo_id()+"&code=" + LoginUtilsManager.newInstance().getInviteCode());
                            web.setTitle(dataBean.getTitle());//标题
                            web.setThumb(new UMImage(context, dataBean.getVideo_image()));
                            web.setDescription(dataBean.getDescribe());

                            ShareAction shareAction = new ShareAction((Activity) context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN);
                            // umShareListener.onResult calls share(), so the share counter goes up
                            // only after the SDK reports success.
                            UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

                        }else if("朋友圈".equals(data.getResName())){
                            // The Moments variant differs from the chat one only in its card: it
                            // uses the description as the title and the head image as the
                            // thumbnail.
                            UMWeb web = new UMWeb("https://m.video.example/videoDetail.html?videoID="+dataBean.getVideo_id() +"&code=" + LoginUtilsManager.newInstance().getInviteCode());
                            web.setTitle(dataBean.getDescribe());//标题
                            web.setThumb(new UMImage(context, dataBean.getHeadimg()));
                            web.setDescription(dataBean.getDescribe());
                            ShareAction shareAction = new ShareAction((Activity) context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

                        }


                    });

                }
            });


            RecyclerView recyclerView2 = dialog.findViewById(R.id.recyclerView2);
            recyclerView2.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            recyclerView2.addItemDecoration(new LinearSpaceItemDecoration(RecyclerView.HORIZONTAL, DimensionHelper.dip2px(16), 0,false));
            // Assigning fastAdapter inside the call gives collectVideo the adapter whose data list
            // it edits.
            recyclerView2.setAdapter(fastAdapter =  new FastAdapter<ShareBean>(context,ShareUtils.getSecondShareList(),R.layout.item_web_dialog_share) {
                @Override
                protected void onBindHolderData(final ViewHolder holder,final int position,final ShareBean data) {

                    holder.text(R.id.title,data.getResName());
                    ImageView shareImg = (ImageView) holder.findViewById(R.id.shareImg);
                    shareImg.setImageResource(data.getResId());

                    // The handler captures shareImg and position from this bind, so collectVideo
                    // updates the entry this row was bound to.
                    holder.findViewById(R.id.clickRootView).setOnClickListener(v -> {
                        if(shareCallBackOnclickListener != null){
                            shareCallBackOnclickListener.listenerToCallBack(dialog,data.getResName());
                        }

                       if("收藏视频".equals(data.getResName())){

                           int status;
                           // With is_collection 1, status 1 is sent; with any other value, status
                           // 2. On a 200 reply, collectVideo flips is_collection between 1 and 2
                           // and sets the stored icon. The image set here is visible only until
                           // the adapter rebinds.
                           if(dataBean.getIs_collection() == 1){
                               shareImg.setImageResource(R.drawable.icon_share_collect_video);
                               status = 1;
                               collectVideo(status,position);
                           }else {
                               shareImg.setImageResource(R.drawable.add_collect_success);
                               status = 2;
                               collectVideo(status,position);

                           }


                       }else if("保存至相册".equals(data.getResName())){


                           // request gives one result for both permissions, so the video is
                           // downloaded once when both are granted.
                           RxPermissions rxPermissions = new RxPermissions((Activity) context);
                           rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                   .subscribe(granted -> {
                                       if (granted){
                                           downloadVideo();
                                       }
                                   });
                       }else if("举报视频".equals(data.getResName())){

                           // The reason dialog hands back itself and the entered text; jubaoVideo
                           // closes it only after a 200 reply, so the user can retry on an error.
                           Dialog reasonDialog = new  ReasonDialog.Builder(context)
                                   .setReasonCallBack((dialog1, s) -> {
                                       jubaoVideo(s,dialog1);
                                   })
                                   .build();
                           reasonDialog.show();

                       }


                    });


                }
            });




            return dialog;
        }

        /**
         * Builds a new dialog on every call, so calling it twice inflates and shows two separate
         * sheets.
         */
        public void show(){
            final ShareBottomDialog dialog = build();
            dialog.show();
        }


        /**
         * Only onResult acts; an error or a cancel leaves the share counter unchanged.
         */
        UMShareListener umShareListener = new UMShareListener() {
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
                share();

            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };
        /**
         * Posts type "1", the video id and the status for the collect action. Local state changes
         * only when the server replies with code 200.
         */
        private void   collectVideo(final int status,final int position){


            RequestBody requestBody = JSONReqParams.construct()
                    .put("type","1")
                    .put("value_id",dataBean.getVideo_id() + "")
                    .put("status", status + "")
                    .buildRequestBody();



            RequestManager.collection(context, requestBody, new RequestManager.OnResponseListener() {

                @Override
                public void onSuccess(Object response) {
                    try {
                        Gson gson = new Gson();

                        RequestBean entity = gson.fromJson(response.toString(),
                                RequestBean.class);


                        // Example: with status 1, a 200 reply sets is_collection to 2 and the
                        // entry's resId to add_collect_success. With status 2, the reply sets
                        // resId back to icon_share_collect_video and is_collection to 1.
                        if (entity.getCode() == 200) {

                           if(status == 1){
                               dataBean.setIs_collection(2);
                               fastAdapter.getDataList().get(position).setResId(R.drawable.add_collect_success);

                           }else {
                               fastAdapter.getDataList().get(position).setResId(R.drawable.icon_share_collect_video);
                               dataBean.setIs_collection(1);
                           }

                            // Rebinding applies the stored resId to the row, replacing the image
                            // that was set at click time.
                            fastAdapter.notifyDataSetChanged();

                        }else {
                            // On a non-200 reply the stored resId is unchanged, so the next rebind
                            // shows the previous icon again.
                            ToastUtil.showShortToast(entity.getMsg());
                        }

                    } catch (Exception e) {
                        // A reply that cannot be parsed is only printed; no state changes and no
                        // message is shown.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailre(String msg) {

                }
            }) ;

        }

        /**
         * Posts type "1", the video id and the chosen reason text. On success it shows a toast and
         * closes the reason dialog passed in; the null check allows a caller without one.
         */
        private void  jubaoVideo(String s, final Dialog dialogs){

            RequestBody requestBody = JSONReqParams.construct()
                    .put("type","1")
                    .put("value_id",dataBean.getVideo_id() + "")
                    .put("content", s)
                    .buildRequestBody();
            RequestManager.jubaoVideo(context, requestBody, new RequestManager.OnResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        Gson gson = new Gson();
                        RequestBean entity = gson.fromJson(response.toString(), RequestBean.class);


                        if (entity.getCode() == 200) {
                            ToastToolsHelper.show("举报成功");
                            if(dialogs != null){
                                dialogs.dismiss();
                            }
                        }else {
                            ToastToolsHelper.show(entity.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailre(String msg) {
                    // A network failure shows the failure message and keeps the reason dialog
                    // open.
                    ToastToolsHelper.show(msg);
                }
            }) ;
        }

        /**
         * The loading dialog is built here but shown only when the download reports its start, and
         * it is dismissed on either success or failure.
         */
        private void downloadVideo(){
            final LoadingAllDialog loadingAllDialog = new LoadingAllDialog.Builder(context)
                    .build();
            DownloadVideoUtil.get().download(dataBean.getVideo_url(), new DownloadVideoUtil.DownloadListener() {
                @Override
                public void onDownloadSuccess(String save_Video_Path) {
                    Log.e("ldx===",save_Video_Path);
                    if(onTextCallBackListener != null){
                        onTextCallBackListener.getToastContent("视频已保存在本地");
                    }

                    // The listener is told first, then the file is copied into the system album,
                    // then the loading dialog closes.
                    FileUtil.saveVideoToSystemAlbum(save_Video_Path,context);
                    loadingAllDialog.dismiss();
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed(String reason) {
                    // A failure closes the loading dialog without telling the user or the
                    // listener.
                    loadingAllDialog.dismiss();

                }

                @Override
                public void onDownloadStart() {
                      loadingAllDialog.show();


                }
            });



        }

        public Builder setOnTextCallBackListener(OnTextCallBackListener onTextCallBackListener) {
            this.onTextCallBackListener = onTextCallBackListener;
            return this;
        }




        /**    分享增加次数  */
        private void share(){
            // Posts type "1" and the video id to record one share; it is called only from
            // umShareListener.onResult.
            RequestBody requestBody = JSONReqParams.construct()
                    .put("type","1")
                    .put("value_id",dataBean.getVideo_id() + "")
                    .buildRequestBody();

            RequestManager.share(context, requestBody, new RequestManager.OnResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        Gson gson = new Gson();
                        RequestBean entity = gson.fromJson(response.toString(), RequestBean.class);

                        // A non-200 reply is ignored, so the displayed count stays as it was.
                        if(entity.getCode() != 200){

                        }else {
                           // Example: a share_num of "12" becomes 13, which is written to shareTv
                           // and back into dataBean. A non-numeric count, or a shareTv that was
                           // never set, throws here; the catch below prints the error and dataBean
                           // keeps the old value.
                           int share_num = Integer.parseInt(dataBean.getShare_num()) +1;
                           shareTv.setText("" + share_num);
                           dataBean.setShare_num("" + share_num);

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailre(String msg) {

                }
            });

        }

    }
}
