/*
 * Collects a video post (title, description, a cover or video-frame image, an uploaded video, a
 * location, picked goods and paid display options) and submits it through the presenter. At start
 * it registers with EventBus, asks for location permission, and requests the recording settings
 * and an upload token, which a video upload needs. Images go through the presenter and the video
 * through UploadVideoZoneManager, and each result is kept as a URL. Other screens report picks
 * back as EventBus events, and a paid result opens WeChat Pay, whose callback event closes the
 * screen.
 */
package com.privifen.ldx.ui.release;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.request.MIMEConstant;
import com.common.baselibrary.rxjava2.utils.FileReqParams;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.QiLiuYunBean;
import com.privifen.ldx.bean.ReleaseGoodsEventBean;
import com.privifen.ldx.bean.ReleaseVideoParamBean;
import com.privifen.ldx.bean.ReleaseVideoSuccessBean;
import com.privifen.ldx.bean.ShowStoreMoneyBean;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.bean.VideoPermissionBean;
import com.privifen.ldx.dialog.LoadingUploadDialog;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.UploadLocalVideoUtils;
import com.privifen.ldx.tool.choicephoto.ChoicePhotoHelper;
import com.privifen.ldx.tool.map.SelectLocDialog;
import com.privifen.ldx.ui.goods.AddGoodsActivity;
import com.privifen.ldx.ui.release.constract.ReleaseVideoConstract;
import com.privifen.ldx.ui.release.presenter.ReleaseVideoPresenter;
import com.privifen.ldx.ui.release.widge.UploadVideoZoneManager;
import com.privifen.ldx.ui.release.widge.VideoChooseManager;
import com.privifen.ldx.widge.album.App;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.privifen.ldx.wxapi.WeChatPayCallbackEvent;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.time.TimeUtils;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布视频页面
 */
public class ReleaseVideoActivity extends BaseMvpActivity<ReleaseVideoConstract.ReleaseVideoView,ReleaseVideoPresenter>
        implements ReleaseVideoConstract.ReleaseVideoView{
    private static final String TAG = "ReleaseVideoActivity====" ;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.textCountTv)
    TextView textCountTv;
    /**
     * Read only by TextChange, for the counter text and for the toast shown when the length equals
     * it; the watcher itself never changes the text.
     */
    private static final int MAX_COUNT = 8;//最大限制的字数
    @BindView(R.id.uploadCover)
    RoundAngleImageView uploadCover;
    @BindView(R.id.uploadVideo)
    RoundAngleImageView uploadVideo;
    @BindView(R.id.videodesEt)
    EditText videodesEt;
    @BindView(R.id.vidoTimeTv)
    TextView vidoTimeTv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.goodsCountTv)
    TextView goodsCountTv;
    /**
     * Filled by the ShowStoreMoneyBean event and sent as show_ids only while isAgree is true.
     */
    private String showIds = "";//选择的引流任务id 字符串 , 拼接
    /**
     * Filled by the ReleaseGoodsEventBean event and sent as goods_id.
     */
    private String goodsIds = "";//选择的平台id
    @BindView(R.id.agreeBox)
    CheckBox agreeBox;
    @BindView(R.id.noAgreeBox)
    CheckBox noAgreeBox;
    /**
     * Toggled by the two checkboxes; jussage turns it into their checked states.
     */
    private boolean isAgree = false;
    /**
     * Set by getQiLiuYunTokenSuccess and reset to empty on error; handed to UploadVideoZoneManager
     * for every video upload.
     */
    private String qinNiuYunToken = "";
    /**
     * 录制视频时间
     */
    private int recordVideoSecond = 30;
    /**
     *是否使用自定义相机
     */
    private boolean isUseCustomCamera = true;
    //经纬度
    private String lon = "";//选择的经度
    /**
     * lat, lon and cityCode are the values submitted; they change only when a place is picked, by
     * map event or by the dialog's current-location choice.
     */
    private String lat = "";//选择的纬度
    private String cityCode = "" ;
    /**
     * The *Loc fields cache the latest device fix, so the dialog can apply it later without a new
     * lookup.
     */
    private String lonLoc = "";
    private String latLoc = "";
    private String cityCodeLoc = "";
    private String cityAddressLoc = "";
    @BindView(R.id.showPlusTv)
    TextView showPlusTv;
    @BindView(R.id.puguangTimeTv)
    TextView puguangTimeTv;
    @BindView(R.id.showPointPlusTv)
    TextView showPointPlusTv;
    @BindView(R.id.showPointTimeTv)
    TextView showPointTimeTv;
    /**
     * Stays null until the first fix arrives; the dialog's current-location choice refuses to
     * proceed while it is null.
     */
    private AMapLocation location = null;
    //数据
    private String successImgUrl = "";
    /**
     * Stays empty until the video upload succeeds; jussageSkipShowAdd blocks submit and the
     * add-plan step while it is empty.
     */
    private String successVideoUrl = "";
    /**
     * Passed to TimeUtils.millisToTimeString, so it is treated as milliseconds.
     */
    private  long time;//拍摄视频时长
    @BindView(R.id.showAddLL)
    LinearLayout showAddLL;
    @BindView(R.id.addGoodsRela)
    RelativeLayout addGoodsRela;
    @BindView(R.id.goodsView)
    View goodsView;
    private boolean isGoodsShow = false;//是否显示发布商品
    /**
     * Built lazily and shared by image and video uploads; whichever callback finishes the flow
     * dismisses it.
     */
    private LoadingUploadDialog loadingUploadDialog;
  /**
   * Built once on first use and reused, so its listener is attached only once.
   */
  private SelectLocDialog selectLocDialog;
    @BindView(R.id.pgRela)
    RelativeLayout pgRela;

    @BindView(R.id.showPointRela)
    RelativeLayout showPointRela;
    @BindView(R.id.llDeletePic)
    LinearLayout llDeletePic;
    @BindView(R.id.llDeleteVideo)
    LinearLayout llDeleteVideo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_video;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        initView();
    }

    @OnClick(R.id.llDeletePic)
    public void llDeletePic(){
        // Loads an empty URL through ImageUtil to clear the shown cover; the cleared URL is what
        // submit will send.
        successImgUrl = "";
        ImageUtil.loadImagePicMemory(App.context,successImgUrl,uploadCover);
        llDeletePic.setVisibility(View.GONE);
    }

    @OnClick(R.id.llDeleteVideo)
    public void llDeleteVideo(){
        successVideoUrl = "";
        vidoTimeTv.setText("");
        // Also clears successImgUrl, because the cover and the video frame share that field.
        successImgUrl = "";
        llDeleteVideo.setVisibility(View.GONE);
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_video_new)//图片加载出来前,显示的图片
                .error(R.drawable.icon_video_new);//图片加载失败后,显示的图片
        // Placeholder and error are both icon_video_new, so loading an empty string leaves that
        // icon in the video slot.
        Glide.with(this)
                .load("")
                .apply(requestOptions)
                .into(uploadVideo);
    }
    private void initView() {
        // Registered first so picks posted by other screens are received for the whole life of the
        // screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        TextView tv = findViewById(R.id.title_text );
          tv.setText("发布视频");
       findViewById( R.id.ll_back ).setOnClickListener( view -> finish() );
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        // Applies the initial not-agreed state: noAgreeBox checked and the paid options block
        // hidden.
        jussage();
        initPermisson();
        getPresenter().getReleaseVideoPermission();
        // The token must arrive before a video upload starts, or an empty token is handed to the
        // uploader.
        getPresenter().getToken();
        titleEt.addTextChangedListener(new TextChange());

    }
    /**
     * 申请存储权限
     */
    private void requestPermission(Context context) {
        // Requests both storage permissions and opens the chooser once when both are granted.
        new RxPermissions((Activity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // 用户已经同意
                type = 2;
                showChoiceVideo();
            } else {
                //用户拒绝了该权限
                ToastToolsHelper.show("请打开存储权限");
            }

        });
    }
    @OnClick(R.id.addGoodsRela)
    public void addGoodsRela(){
        // Picks from that screen come back as ReleaseGoodsEventBean.
        startActivity(new Intent(ReleaseVideoActivity.this,AddGoodsActivity.class));
    }
    /**
     * 点击了定位
     */
    @OnClick(R.id.addLocationRela)
    public void addLocationRela(){
        showDialog();
    }
    /**
     * Keeps the two checkboxes acting as a radio pair driven by isAgree; only the not-agreed
     * branch hides showAddLL, which the ShowStoreMoneyBean event shows again.
     */
    private  void jussage(){
        if (!isAgree){
            noAgreeBox.setChecked(true);
            agreeBox.setChecked(false);
            showAddLL.setVisibility(View.GONE);
        }else {
            noAgreeBox.setChecked(false);
            agreeBox.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no event reaches the screen while it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 同意
     */
    @OnClick(R.id.agreeBox)
    public void  agreeBox(){
        // With a valid form, agreeing also opens ShowAddActivity to choose paid plans; otherwise
        // only the state changes and the validation toast explains what is missing.
        if (jussageSkipShowAdd()){
            isAgree = true;
            jussage();
            skip();
        }else {
            isAgree = true;
            jussage();
        }
    }
    /**
     * Copies the current form into a ReleaseVideoParamBean for ShowAddActivity; the chosen plans
     * return through the ShowStoreMoneyBean event.
     */
    private void skip(){

        ReleaseVideoParamBean releaseVideoParamBean = new ReleaseVideoParamBean();
        releaseVideoParamBean.address = locationTv.getText().toString().trim();
        releaseVideoParamBean.city_code =cityCode;
        releaseVideoParamBean.describe = videodesEt.getText().toString().trim();
        releaseVideoParamBean.goods_id = goodsIds;
        releaseVideoParamBean.lat = lat;
        releaseVideoParamBean.lon = lon;
        releaseVideoParamBean.show_ids = showIds;
        releaseVideoParamBean.title = titleEt.getText().toString().trim();
        releaseVideoParamBean.video_image = successImgUrl;
        releaseVideoParamBean.video_url = successVideoUrl;
        ShowAddActivity.startActivity(ReleaseVideoActivity.this,releaseVideoParamBean);
    }
    /**
     * 点击了确定
     */
    @OnClick(R.id.commitOrderTv)
    public void commitOrderTv(){
        if (jussageSkipShowAdd()){
            // Fields with no pick are sent as empty strings, for example lat and lon when no place
            // was chosen.
            JSONReqParams jsonReqParams = JSONReqParams.construct();
            jsonReqParams.put("video_url",successVideoUrl);
            jsonReqParams.put("title", titleEt.getText().toString().trim());
            jsonReqParams.put("describe",videodesEt.getText().toString().trim());
            jsonReqParams.put("video_image",successImgUrl);
            jsonReqParams.put("lon", lon);
            jsonReqParams.put("lat",lat);
            jsonReqParams.put("address",locationTv.getText().toString().trim());
            jsonReqParams.put("city_code",cityCode);
            // showIds is kept after tapping not-agree, but it is sent only while agreed, so
            // switching back to agree restores the plans.
            if (!isAgree){
                jsonReqParams.put("show_ids","");
            }else {
                jsonReqParams.put("show_ids",showIds);
            }
            jsonReqParams.put("goods_id",goodsIds);
            // The reply arrives in releaseVideoSuccess.
            getPresenter().releaseVideo(jsonReqParams.buildRequestBody());

        }
    }
    /**
     * Checks the title, then the video, then the description, and toasts and stops at the first
     * failure; e.g. title "abc" with no video gives 请上传视频. Cover and location are not required.
     */
    private  boolean jussageSkipShowAdd(){
        if (TextUtils.isEmpty(titleEt.getText().toString().trim())){
            ToastToolsHelper.show("标题不能为空");
            return   false ;
        }else if (TextUtils.isEmpty(successVideoUrl)){
            ToastToolsHelper.show("请上传视频");
            return  false ;
        }else if (TextUtils.isEmpty(videodesEt.getText().toString().trim())){
            ToastToolsHelper.show("视频描述不能为空");
            return  false ;
        }
        return  true ;
    }
    /**
     * 不同意
     */
    @OnClick(R.id.noAgreeBox)
    public void noAgreeBox(){
        // Only hides the plans block and unchecks agree; showIds keeps its value.
        isAgree =false ;
        jussage();
    }
    //- - - - - - - - - - - - - - - - 权限管理 - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private void initPermisson(){
        // Only a grant starts location; on denial location stays null, so the dialog's
        // current-location choice toasts instead.
        AndPermission.with(this)
                .permission( Manifest.permission.ACCESS_FINE_LOCATION )
                .onGranted(permissions -> startLocation())
                .onDenied(permissions -> toast("定位失败 请打开位置权限")).start();
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // 启动定位
    private void startLocation(){

        LocationHelper.Builder builder = new LocationHelper.Builder(this)
                .setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH)
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setAMapLocationListener(location -> {
                    if (location == null){
                        toast("定位失败");
                        return;
                    }
                    this.location = location;
                    // Converted by string concatenation, e.g. 39.9 becomes "39.9".
                    latLoc = location.getLatitude() + "";
                    lonLoc = location.getLongitude() + "";
                    // Writes the submitted cityCode as well as the cached cityCodeLoc.
                    cityCode = location.getCityCode();
                    cityAddressLoc = location.getAddress();
                    cityCodeLoc = location.getCityCode();
                    Log.e("ldx===",location.getCity());
                });
        builder.builder();
    }
    /**
     * 0 at start, 1 after the cover picker opens, 2 after storage permission is granted for a
     * video; uploadSuccess and uploadError branch on it.
     */
    private int type = 0;
    /**
     * 点击选择视频
     */
    @OnClick(R.id.uploadVideo)
    public void uploadVideo(){
        requestPermission(ReleaseVideoActivity.this);
    }
    /**
     * 选择视频并上传
     */
    private void  showChoiceVideo(){
        // Uses recordVideoSecond and isUseCustomCamera as last set by getVideoPermissionSuccess,
        // so a reply arriving later affects only later choices.
        new VideoChooseManager.Builder( this )
                .setMaxSelectNum(1)  //图片选择的最大数量
                .setMaxVideoSelectNum( 1 ) //视频选择的最大数量
                .setMinSelectNum( 1 ) //最少选择数量
                .setUseCustomCamera(isUseCustomCamera )//否使用自定义相机拍照和录视频
                .setWeChatStyle(true) //是否微信风格
                .setRecordVideoSecond(recordVideoSecond )//设置录视频时长,单位秒
               .setOnChooseVideoListener(new VideoChooseManager.OnChooseVideoListener() {
                   @Override
                   public void onResult(List<LocalMedia> mVideoResults) {
                       if (mVideoResults == null) {
                           return;
                       }
                       Log.e("ldx===",mVideoResults.get(0).getRealPath());
                        File file = new File(mVideoResults.get(0).getRealPath());
                       time = mVideoResults.get(0).getDuration();
                       // When a frame can be taken from the video it is uploaded as an image while
                       // type is 2, running alongside the video upload.
                       if (UploadLocalVideoUtils.getVideoImagePath(mVideoResults.get(0).getRealPath())!=null){
                          File file1 = UploadLocalVideoUtils.getVideoImagePath(mVideoResults.get(0).getRealPath());
                           upload(file1);
                       }
                           // Both uploads share this dialog; the video callbacks dismiss it, while
                           // type 2 keeps the image callbacks from doing so.
                           showUploadDialog();
                           new UploadVideoZoneManager.Builder(ReleaseVideoActivity.this)
                                   .setQinNiuYunToken(qinNiuYunToken)
                                   .setFile(file)
                                   .setOnVideoCallBackListener(new UploadVideoZoneManager.OnVideoCallBackListener() {
                                       @Override
                                       public void onVideoUploadSuccess(String url) {
                                           if (loadingUploadDialog!=null){
                                               loadingUploadDialog.dismiss();
                                           }
                                           vidoTimeTv.setText(TimeUtils.millisToTimeString(time ));
                                           llDeleteVideo.setVisibility(View.VISIBLE);
                                           successVideoUrl = url;
                                           Log.e("ldx===","上传视频"+successVideoUrl);
                                           // Shows the frame if its upload has already set
                                           // successImgUrl; if the frame finishes later,
                                           // uploadSuccess loads it because successVideoUrl is
                                           // then set.
                                           Glide.with(ReleaseVideoActivity.this).load(successImgUrl).into(uploadVideo);
                                       }

                                       @Override
                                       public void onVideoUploadError(String e) {
                                           toast(e);
                                           if (loadingUploadDialog!=null){
                                               loadingUploadDialog.dismiss();
                                           }
                                       }
                                   }).build();
                   }

                   @Override
                   public void onCancel() {

                   }
               })
                .build();

    }
    /**
     * 点击选择正方形的封面
     */
    @OnClick(R.id.uploadCover)
    public void uploadCover(){
        // Set before the picker opens so uploadSuccess treats the result as a cover and dismisses
        // the dialog.
        type=1;
        new ChoicePhotoHelper.Builder( this )
                .setOnFileCallListener(file -> {
                    upload(file);
                })
                .build();
    }
    /**
     * 获取七牛云token
     */
    @Override
    public void getQiLiuYunTokenSuccess(QiLiuYunBean qiLiuYunBean) {
        qinNiuYunToken = qiLiuYunBean.getData().getToken();
    }

    @Override
    public void getQiLiuYunTokenError(String message) {
        qinNiuYunToken = "";
        toast(message);
    }
    /**
     * 定位dialog
     */
    private void showDialog() {
        // The listener reads location and the cached fields when tapped, so a fix that arrives
        // after the dialog was built is still used.
        if (selectLocDialog == null){
            selectLocDialog = new SelectLocDialog(this, R.style.ActionSheetDialogStyle);
            selectLocDialog.setMapChoiceListener(new SelectLocDialog.MapChoiceListener() {
                @Override
                public void current_location_rela() {

                    if (location == null){
                        toast("定位失败 请打开位置权限");
                        return;
                    }
                    // Copies the cached fix into the submitted fields and shows the cached
                    // address.
                    lat = latLoc;
                    lon = lonLoc;
                    cityCode = cityCodeLoc;
                    locationTv.setText(cityAddressLoc);
                    selectLocDialog.dismiss();
                }

                @Override
                public void select_map_rela() {
                    // The place picked on the map comes back as a PoiItem event.
                    AddLocationActivity.startActivity(ReleaseVideoActivity.this);
                    selectLocDialog.dismiss();
                }
            });
        }
        selectLocDialog.show();

    }


    @Override
    public void getVideoPermissionSuccess(VideoPermissionBean videoPermissionBean) {
        // Turns off the custom camera and takes the recording limit from the server; is_goods 1
        // hides the goods row and any other value shows it, e.g. 0 shows it.
        isUseCustomCamera = false;
        recordVideoSecond = videoPermissionBean.getData().getVideo_time();
        if (videoPermissionBean.getData().getIs_goods() == 1){
            isGoodsShow = false;
            goodsView.setVisibility(View.GONE);
            addGoodsRela.setVisibility(View.GONE);
        }else {
            isGoodsShow = true;
            goodsView.setVisibility(View.VISIBLE);
            addGoodsRela.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getVideoPermissionError(String error) {
            // 暂不处理
    }

    /**
     * Shows the dialog and sends the file as an image body; uploadSuccess or uploadError follows,
     * and each reads type to decide about the dialog.
     */
    private void upload(File file){
        showUploadDialog();
        RequestBody requestFile = FileReqParams.create(file, MIMEConstant.Image.mime);
        getPresenter().uploadImg(requestFile);
    }
    private void showUploadDialog() {

        if (loadingUploadDialog == null) {
            loadingUploadDialog = new LoadingUploadDialog.Builder(this)
                    .build();
        }
        loadingUploadDialog.show();

    }
    //点击发布视频页面的 地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiItem data) {
        // Uses the POI's adCode as the city code and its title as the shown place.
        lat = data.getLatLonPoint().getLatitude() +"";
        lon = data.getLatLonPoint().getLongitude() + "";
        cityCode =data.getAdCode();
        locationTv.setText(data.getTitle());
    }
    //接收展示计划获取的钱
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowStoreMoneyBean data) {
        showAddLL.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.puguangTime)){
            pgRela.setVisibility(View.GONE);
        }else {
            pgRela.setVisibility(View.VISIBLE);
            showPlusTv.setText("已选择增加曝光量付费服务 ¥ " + data.puguangMoney);
            puguangTimeTv.setText("有效期:"+data.puguangTime +"小时");
        }

        if (TextUtils.isEmpty(data.showPointTime)){
            showPointRela.setVisibility(View.GONE);
        }else {
            showPointRela.setVisibility(View.VISIBLE);
            showPointPlusTv.setText("已选择秀点任务付费服务 ¥ " + data.showPointMoney);
            showPointTimeTv.setText("有效期:"+data.showPointTime +"小时");
        }

        // Replaced on every event, so only the latest plan choice is submitted.
        showIds = data.showIds;
    }
    //接收选择的平台商品id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleaseGoodsEventBean data) {
        goodsCountTv.setText("已选择"+data.count+"件商品");
        goodsIds = data.storeGoodsId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig data) {

        // A RELEASEVIDEOSUCCESS post from anywhere, this screen included, closes it; other values
        // are ignored.
        if (data == EventConfig.RELEASEVIDEOSUCCESS){
            finish();
        }
    }

    //上传图片成功
    @Override
    public void uploadSuccess(UploadPicBean uploadPicBean) {
        // Type 2 means the image came from the frame of a chosen video, whose upload shares the
        // same loading dialog, so it stays open until the video callback dismisses it. Covers
        // picked by hand (type 1) close it here and show the cover with its delete button.
        successImgUrl = uploadPicBean.getData().getUrl();
        if (type!=2){
            if (loadingUploadDialog!=null){
                loadingUploadDialog.dismiss();
            }
            ImageUtil.loadImagePicMemory(App.context,successImgUrl,uploadCover);
            llDeletePic.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(successVideoUrl)){
            Glide.with(ReleaseVideoActivity.this).load(successImgUrl).into(uploadVideo);
        }

    }

    @Override
    public void uploadError(String error) {
        toast(error);
        // For type 2 the dialog stays open, because the video upload's callbacks dismiss it.
        if (type!=2 && loadingUploadDialog!=null){
            loadingUploadDialog.dismiss();
        }
    }

    /**
     * 发布成功
     */
    @Override
    public void releaseVideoSuccess(ReleaseVideoSuccessBean releaseVideoSuccessBean) {
        // Payment is started only when order_id and money are both above zero; e.g. order_id 12
        // with money 0 finishes at once as published.
        if (releaseVideoSuccessBean.getData().getOrder_id() > 0 ) {
            //需要发起支付
            if (releaseVideoSuccessBean.getData().getMoney() > 0) {
                //调起支付窗口
                setPayInfo(releaseVideoSuccessBean);
            }else {
                //直接上传视频成功
                EventBus.getDefault().post(EventConfig.RELEASEVIDEOSUCCESS);
                toast("发布成功");
                finish();
            }
        }else {
            EventBus.getDefault().post(EventConfig.RELEASEVIDEOSUCCESS);
            toast("发布成功");
            finish();
        }
    }

    @Override
    public void releaseVideoError(String error) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatPayCallbackEvent event) {
        // Failed, succeeded and canceled all post RELEASEVIDEOSUCCESS and close the screen,
        // differing only in the toast; other statuses do nothing.
        switch (event.status) {
            case failed: {
                EventBus.getDefault().post(EventConfig.RELEASEVIDEOSUCCESS);
                finish();
                ToastToolsHelper.show("支付失败");
            }
            break;
            case succeed: {
                EventBus.getDefault().post(EventConfig.RELEASEVIDEOSUCCESS);
                finish();
                ToastToolsHelper.show("支付成功");
            }
            break;
            case canceled: {
                EventBus.getDefault().post(EventConfig.RELEASEVIDEOSUCCESS);
                finish();
                ToastToolsHelper.show("支付取消");
            }
            break;
        }
    }
    /**
     * 调起微信支付页面 设置支付信息
     *
     */
    private void setPayInfo(ReleaseVideoSuccessBean releaseVideoSuccessBean) {
        // Sets the static WXPayEntryActivity.TYPE before sending, then copies each pay_data field
        // into a PayReq for the WeChat SDK; the outcome returns as WeChatPayCallbackEvent.
        WXPayEntryActivity.TYPE = 1;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = releaseVideoSuccessBean.getData().getPay_data().getAppid();
        request.partnerId = releaseVideoSuccessBean.getData().getPay_data().getPartnerid();
        request.prepayId = releaseVideoSuccessBean.getData().getPay_data().getPrepayid();
        request.packageValue = releaseVideoSuccessBean.getData().getPay_data().getPackageX();
        request.nonceStr = releaseVideoSuccessBean.getData().getPay_data().getNoncestr();
        request.timeStamp = releaseVideoSuccessBean.getData().getPay_data().getTimestamp();
        request.sign = releaseVideoSuccessBean.getData().getPay_data().getSign();
        msgApi.sendReq(request);
    }
//- - - - - - - - - - - - - - - - - 输入框的字数限制 - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * 标题字数监听
     */
    private class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {



        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts characters; e.g. eight characters show "8/8" and the toast, and the toast
            // fires only at a length of exactly MAX_COUNT.
            int editEnd = s.length();
            textCountTv.setText((editEnd)+"/"+MAX_COUNT);
            if (editEnd == MAX_COUNT){
                ToastToolsHelper.show("标题字数不得超过8个");
            }
        }
    }

    @Override
    public void commitSuccess() {
        // Posts the event first so other open screens also react, then closes this one.
        EventBus.getDefault().post(EventConfig.RELEASEVIDEOSUCCESS);
        finish();
    }

    @Override
    public void commitError(String error) {

    }

    @Override
    protected ReleaseVideoPresenter createPresenter() {
        return new ReleaseVideoPresenter();
    }
}
