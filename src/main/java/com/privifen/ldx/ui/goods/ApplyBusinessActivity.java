/*
 * Merchant application form that loads any existing application, lets the user attach three photos
 * and fill in text fields, then validates everything and submits it through the presenter. On
 * setup it registers with EventBus and asks the presenter for the current record;
 * getApplyShangHuSuccess passes that record to setData, which fills the fields and the three
 * picture URLs. Each photo tap stores a slot number in type before uploading, and the upload
 * callbacks read type to decide which URL and close icon to update. cateId comes from the loaded
 * record or from a ProductEventBean event. EventBus is registered in beforeSetView and
 * unregistered in onDestroy.
 */
package com.privifen.ldx.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.request.MIMEConstant;
import com.common.baselibrary.rxjava2.utils.FileReqParams;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.GoodsCateBean;
import com.privifen.ldx.bean.ProductEventBean;
import com.privifen.ldx.bean.ShangHuBean;
import com.privifen.ldx.bean.UploadPicBean;
import com.privifen.ldx.dialog.LoadingUploadDialog;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.TextSpannerUtils;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.choicephoto.ChoicePhotoHelper;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.GoodsCatesActivity;
import com.privifen.ldx.ui.goods.constract.ApplyBusinessConstract;
import com.privifen.ldx.ui.goods.presenter.ApplyBusinessPresenter;
import com.privifen.ldx.widge.album.App;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请商户
 */
public class ApplyBusinessActivity extends BaseMvpActivity<ApplyBusinessConstract.ApplyBusinessView, ApplyBusinessPresenter> implements ApplyBusinessConstract.ApplyBusinessView {
    /**
     * Injected by ButterKnife from R.layout.activity_apply_business, so these views are only
     * usable after the base class has set the content view.
     */
    @BindView(R.id.bussniseImg)
    RoundAngleImageView bussniseImg;
    @BindView(R.id.idCardImg)
    RoundAngleImageView idCardImg;
    @BindView(R.id.toorbar)
    TitleBar toolbar;
    @BindView(R.id.storeImg)
    RoundAngleImageView storeImg;
    @BindView(R.id.stateRela)
    RelativeLayout stateRela;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.productContenttV)
    TextView productContenttV;
    @BindView(R.id.storeNameEt)
    EditText storeNameEt;
    @BindView(R.id.pingpaiNameEt)
    EditText pingpaiNameEt;
    @BindView(R.id.storeDesEt)
    EditText storeDesEt;
    @BindView(R.id.NameEt)
    EditText NameEt;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.addressEt)
    EditText addressEt;
    @BindView(R.id.kaihuminEt)
    EditText kaihuminEt;
    @BindView(R.id.bankAccountEt)
    EditText bankAccountEt;
    @BindView(R.id.kaihubankAccountEt)
    EditText kaihubankAccountEt;
    @BindView(R.id.tuijinrenEt)
    EditText tuijinrenEt;
    @BindView(R.id.closeBussnissImg)
    ImageView closeBussnissImg;
    @BindView(R.id.closeIdCardImg)
    ImageView closeIdCardImg;
    @BindView(R.id.closeStoreImg)
    ImageView closeStoreImg;
    @BindView(R.id.login_tv)
    TextView login_tv;

    @BindView(R.id.imageSelect)
    ImageView imageSelect;
    @BindView(R.id.text_tv)
    TextView text_tv;

    /**
     * Built on first use by showUploadDialog and then reused; both uploadSuccess and uploadError
     * dismiss it.
     */
    private LoadingUploadDialog loadingUploadDialog;

    /**
     * Receives category titles in getGoodsCateListSuccess; it is only appended to, so a second
     * success callback adds the same titles again.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * The three local*Pic/localLogo fields hold server URLs, set by setData or uploadSuccess; an
     * empty string means the slot is cleared, and jussage refuses to submit while any is empty.
     */
    private String localLogo;
    private String localBussnissPic;
    private String localIdCardPic;
    /**
     * Starts empty, so validation fails with "请选择产品分类" until setData or onEvent provides category
     * ids.
     */
    private String cateId = "";
    // 当前上传的图片：1 店铺封面，2 营业执照，3 身份证
    private int type = -1;
    /**
     * Agreement checkbox state, flipped by imageSelect; jussage requires it to be true as its
     * final check.
     */
    private boolean isSelect = false;
    /**
     * Null until setData runs; applyShanghu sends it as "id" only when non-empty, so a first-time
     * application is sent without an id.
     */
    private String shangHuId;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ApplyBusinessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ApplyBusinessPresenter createPresenter() {
        return new ApplyBusinessPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_business;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Registered before the record is requested so a category event can reach onEvent while
        // the screen is open.
        EventBus.getDefault().register(this);
        initView();
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        //请求商户详情
        getPresenter().getShanghuData();

    }


    private void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        String content = getResources().getString(R.string.text_content_new_ruzhu);
        // LinkMovementMethod is needed so the clickable spans in the agreement text receive taps.
        text_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the first span's callback does anything: it opens the web view screen with title
        // "入驻" and an empty second argument; the other two callbacks are empty.
        text_tv.setText(TextSpannerUtils.generateRuZhuAgreeMentStr(this, content, new TextSpannerUtils.OnClickCallBackListener() {
            @Override
            public void callFirstOnListener(String str) {

                CommonWebViewActivity.startActivity(ApplyBusinessActivity.this, "入驻", "");
            }

            @Override
            public void callSecondOnListener(String str) {


            }

            @Override
            public void callThirdOnListener(String str) {


            }
        }));

    }

    @OnClick(R.id.imageSelect)
    public void imageSelect() {
        // Flag and icon change together, so the icon always shows the value jussage will check.
        if (!isSelect) {
            isSelect = true;
            imageSelect.setImageResource(R.drawable.register_select_press);
        } else {
            isSelect = false;
            imageSelect.setImageResource(R.drawable.register_select_normal);
        }
    }

    private void showUploadDialog() {
        // Built once and reused, so repeated uploads do not stack new dialogs.
        if (loadingUploadDialog == null) {
            loadingUploadDialog = new LoadingUploadDialog.Builder(this)
                    .build();
        }
        loadingUploadDialog.show();
    }

    /**
     * 身份证
     */
    @OnClick(R.id.idCardImg)
    public void idCardImg() {
        // type must be set before the picker opens because the upload result callbacks read it to
        // choose the slot; they use whatever value type holds when the result arrives, so starting
        // another pick first redirects that result.
        type = 3;
        new ChoicePhotoHelper.Builder(ApplyBusinessActivity.this)
                .setOnFileCallListener(file -> {
                    // Previews the picked local file at once, before the upload returns;
                    // uploadError later undoes this preview if the upload fails.
                    Glide.with(ApplyBusinessActivity.this).load(file).into(idCardImg);
                    showUploadDialog();
                    // Wraps the file as a request body with the image MIME type; the presenter
                    // answers through uploadSuccess or uploadError.
                    RequestBody requestBody = FileReqParams.create(file, MIMEConstant.Image.mime);
                    getPresenter().uploadImg(requestBody);
                }).build();
    }

    /**
     * 营业执照
     */
    @OnClick(R.id.bussniseImg)
    public void bussniseImg() {
        // Slot 2 is the business license; see idCardImg for how type routes the upload result.
        type = 2;
        new ChoicePhotoHelper.Builder(ApplyBusinessActivity.this)
                .setOnFileCallListener(file -> {
                    Glide.with(ApplyBusinessActivity.this).load(file).into(bussniseImg);
                    showUploadDialog();
                    RequestBody requestBody = FileReqParams.create(file, MIMEConstant.Image.mime);
                    getPresenter().uploadImg(requestBody);
                }).build();

    }

    /**
     * 店铺封面
     */
    @OnClick(R.id.storeImg)
    public void storeImg() {
        // Slot 1 is the store cover, which is sent to the server as "logo".
        type = 1;
        new ChoicePhotoHelper.Builder(ApplyBusinessActivity.this)
                .setOnFileCallListener(file -> {
                    Glide.with(ApplyBusinessActivity.this).load(file).into(storeImg);
                    showUploadDialog();
                    RequestBody requestBody = FileReqParams.create(file, MIMEConstant.Image.mime);
                    getPresenter().uploadImg(requestBody);
                }).build();
    }

    /**
     * 选择分类
     */
    @OnClick(R.id.productClassfyRela)
    public void productClassfyRela() {
        // Opens the category picker; the chosen categories come back through onEvent, not through
        // an activity result.
        GoodsCatesActivity.startActivity(this);
    }

    GoodsCateBean goodsLocalCateBean;

    @Override
    public void getGoodsCateListSuccess(GoodsCateBean goodsLocalCateBean) {
        this.goodsLocalCateBean = goodsLocalCateBean;
        // Appends each category title in the order the server returned them.
        for (GoodsCateBean.DataBean re : goodsLocalCateBean.getData()) {
            stringList.add(re.getTitle());
        }
    }

    @Override
    public void getGoodsCateListError(String errorMsg) {

    }

    /**
     * 申请商户成功
     */
    @Override
    public void applyShangHuSuccess() {
        // Success closes the screen. The error callbacks leave the form as it is and show the error.
        this.finish();
    }

    @Override
    public void applyShangHuError(String errorMsg) {
        // Leaves every field as it is so the user can correct the form and submit again.
        ToastToolsHelper.show(errorMsg);
    }

    /**
     * 上传成功
     */
    @Override
    public void uploadSuccess(UploadPicBean uploadPictureResultBean) {
        // Dismisses the dialog before routing the result by type. For example, type 2 stores the
        // returned URL in localBussnissPic and shows closeBussnissImg. Any other type value, such
        // as the initial -1, stores nothing.
        if (loadingUploadDialog != null) {
            loadingUploadDialog.dismiss();
        }
        if (type == 1) {
            localLogo = uploadPictureResultBean.getData().getUrl();
            closeStoreImg.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            localBussnissPic = uploadPictureResultBean.getData().getUrl();
            closeBussnissImg.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            localIdCardPic = uploadPictureResultBean.getData().getUrl();
            closeIdCardImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadError(String error) {
        if (loadingUploadDialog != null) {
            loadingUploadDialog.dismiss();
        }
        // The view already shows the failed local file, so it is rolled back. With no earlier URL,
        // the close method resets the slot to its placeholder. With an earlier URL, that server
        // image is reloaded, so the stored URL and the picture match again.
        if (type == 1) {
            if (TextUtils.isEmpty(localLogo)) closeStoreImg();
            else ImageUtil.loadImageMemory(App.context, localLogo, storeImg);
        } else if (type == 2) {
            if (TextUtils.isEmpty(localBussnissPic)) closeBussnissImg();
            else ImageUtil.loadImageMemory(App.context, localBussnissPic, bussniseImg);
        } else if (type == 3) {
            if (TextUtils.isEmpty(localIdCardPic)) closeIdCardImg();
            else ImageUtil.loadImageMemory(App.context, localIdCardPic, idCardImg);
        }
        ToastToolsHelper.show(error);
    }

    @Override
    public void getApplyShangHuSuccess(ShangHuBean shangHuBean) {
        setData(shangHuBean);
    }

    @Override
    public void getApplyShangHuError(String error) {

    }

    private void setData(ShangHuBean shangHuBean) {
        // Status 1 hides both the submit button and the state bar. Status 2 shows "审核中" with the
        // submit button visible. Any other status shows "审核失败:" plus the reason and also keeps the
        // submit button visible.
        if (shangHuBean.getData().getStatus() == 1) {
            login_tv.setVisibility(View.GONE);
            stateRela.setVisibility(View.GONE);
        } else if (shangHuBean.getData().getStatus() == 2) {
            stateTv.setText("审核中");
            login_tv.setVisibility(View.VISIBLE);
            stateRela.setVisibility(View.VISIBLE);
        } else {
            stateTv.setText("审核失败:"+shangHuBean.getData().getReason());
            login_tv.setVisibility(View.VISIBLE);
            stateRela.setVisibility(View.VISIBLE);
        }
        // Keeps the record id so a resubmission sends it back as "id"; cateId may come back empty,
        // and then the user must pick a category.
        shangHuId = shangHuBean.getData().getId();
        cateId = shangHuBean.getData().getCate_ids();
        productContenttV.setText(shangHuBean.getData().getCate_name());
        storeNameEt.setText(shangHuBean.getData().getName());

        // The picture URLs are copied first because both the close icons and later validation
        // depend on them; an empty URL leaves that slot showing its placeholder.
        localLogo = shangHuBean.getData().getLogo();
        localBussnissPic = shangHuBean.getData().getBusiness_license();
        localIdCardPic = shangHuBean.getData().getId_card_image();

        if (!TextUtils.isEmpty(localBussnissPic)) {
            closeBussnissImg.setVisibility(View.VISIBLE);
            ImageUtil.loadImageMemory(App.context, shangHuBean.getData().getBusiness_license(), bussniseImg);
        }

        if (!TextUtils.isEmpty(localLogo)) {
            closeStoreImg.setVisibility(View.VISIBLE);
            ImageUtil.loadImageMemory(App.context, shangHuBean.getData().getLogo(), storeImg);
        }

        if (!TextUtils.isEmpty(localIdCardPic)) {
            closeIdCardImg.setVisibility(View.VISIBLE);
            ImageUtil.loadImageMemory(App.context, shangHuBean.getData().getId_card_image(), idCardImg);
        }

        // Text fields are filled straight from the record; null values from the bean are passed to
        // setText unchanged.
        pingpaiNameEt.setText(shangHuBean.getData().getBrand_name());
        NameEt.setText(shangHuBean.getData().getContact_name());
        idCardEt.setText(shangHuBean.getData().getId_card());
        phoneEt.setText(shangHuBean.getData().getMobile());
        addressEt.setText(shangHuBean.getData().getAddress());
        kaihuminEt.setText(shangHuBean.getData().getBank_name());
        bankAccountEt.setText(shangHuBean.getData().getDeposit_bank_account());
        kaihubankAccountEt.setText(shangHuBean.getData().getBank_sub_branch());
        storeDesEt.setText(shangHuBean.getData().getDescribe());
        tuijinrenEt.setText(shangHuBean.getData().getRecommend_tel());
    }

    @OnClick(R.id.login_tv)
    public void login_tv() {
        // Submits only when every check in jussage passes; otherwise that method has already shown
        // the first problem as a toast.
        if (jussage()) {
            applyShanghu();
        }
    }


    /**
     *
     * 关闭身份证照片
     */
    @OnClick(R.id.closeIdCardImg)
    public void closeIdCardImg(){
        // Clearing the URL makes jussage reject the form until a new image is uploaded.
        localIdCardPic = "";
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.upload_id_card)
                .error(R.drawable.upload_id_card);
        // Loading an empty string makes Glide fall back to the error drawable, so the slot shows
        // the upload prompt image again.
        Glide.with(this).load("").apply(options).into(idCardImg);
        closeIdCardImg.setVisibility(View.GONE);
    }


    @OnClick(R.id.closeStoreImg)
    public void closeStoreImg(){
        // Same reset as closeIdCardImg for the store cover; uploadError also calls it when a first
        // cover upload fails.
        localLogo = "";
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.upload_store_img)
                .error(R.drawable.upload_store_img);
        Glide.with(this).load("").apply(options).into(storeImg);
        closeStoreImg.setVisibility(View.GONE);
    }

    /**
     * 关闭营业执照
     */
    @OnClick(R.id.closeBussnissImg)
    public void closeBussnissImg(){
        // Same reset for the business license slot; uploadError also calls it when a first license
        // upload fails.
        localBussnissPic = "";
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.upload_bussniss)
                .error(R.drawable.upload_bussniss);
        Glide.with(this).load("").apply(options).into(bussniseImg);
        closeBussnissImg.setVisibility(View.GONE);
    }


    /**
     * 申请商户
     */
    private void applyShanghu() {
        // The body holds the three picture URLs, the trimmed text of every EditText and cateId;
        // the presenter answers with applyShangHuSuccess or applyShangHuError.
        JSONReqParams params = JSONReqParams.construct();
        if (!TextUtils.isEmpty(shangHuId))
            params.put("id", shangHuId);
        //店铺Logo
        params.put("logo", localLogo);
        //营业执照
        params.put("business_license", localBussnissPic);
        //身份证照片
        params.put("id_card_image", localIdCardPic);
        //店铺名称
        params.put("name", storeNameEt.getText().toString().trim());
        //品牌名称
        params.put("brand_name", pingpaiNameEt.getText().toString().trim());
        //店铺简介
        params.put("describe", storeDesEt.getText().toString().trim());
        //联系人
        params.put("contact_name", NameEt.getText().toString().trim());
        //身份证号码
        params.put("id_card", idCardEt.getText().toString().trim());
        //联系电话
        params.put("mobile", phoneEt.getText().toString().trim());
        //联系地址
        params.put("address", addressEt.getText().toString().trim());
        //开户名
        params.put("bank_name", kaihuminEt.getText().toString().trim());
        //开户银行账号
        params.put("deposit_bank_account", bankAccountEt.getText().toString().trim());
        //开户银行支行
        params.put("bank_sub_branch", kaihubankAccountEt.getText().toString().trim());
        //推荐人手机
        params.put("recommend_tel", tuijinrenEt.getText().toString().trim());
        // Sends cateId in the form stored by setData or onEvent, without changing it.
        params.put("cate_ids", cateId);
        getPresenter().applyShangHu(params.buildRequestBody());
    }

    private boolean jussage() {
        // Checks run in a fixed order and stop at the first failure, showing one toast each time.
        // For example, with the name filled but no cover uploaded, only "店铺封面不能为空" appears, even
        // if later fields are empty too. Every text field, including the referrer phone number, is
        // required.
        if (TextUtils.isEmpty(storeNameEt.getText().toString().trim())) {
            ToastToolsHelper.show("店铺名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(localLogo)) {
            ToastToolsHelper.show("店铺封面不能为空");
            return false;
        }

        if (TextUtils.isEmpty(localBussnissPic)) {
            ToastToolsHelper.show("营业执照不能为空");
            return false;
        }

        if (TextUtils.isEmpty(localIdCardPic)) {
            ToastToolsHelper.show("身份证照片不能为空");
            return false;
        }

        if (TextUtils.isEmpty(pingpaiNameEt.getText().toString().trim())) {
            ToastToolsHelper.show("品牌名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cateId)) {
            ToastToolsHelper.show("请选择产品分类");
            return false;
        }
        if (TextUtils.isEmpty(storeDesEt.getText().toString().trim())) {
            ToastToolsHelper.show("店铺简介不能为空");
            return false;
        }
        if (TextUtils.isEmpty(NameEt.getText().toString().trim())) {
            ToastToolsHelper.show("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idCardEt.getText().toString().trim())) {
            ToastToolsHelper.show("身份证卡号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
            ToastToolsHelper.show("联系电话号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(addressEt.getText().toString().trim())) {
            ToastToolsHelper.show("联系地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(kaihuminEt.getText().toString().trim())) {
            ToastToolsHelper.show("开户名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(bankAccountEt.getText().toString().trim())) {
            ToastToolsHelper.show("银行账号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(kaihubankAccountEt.getText().toString().trim())) {
            ToastToolsHelper.show("开户银行支行不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tuijinrenEt.getText().toString().trim())) {
            ToastToolsHelper.show("推荐人手机号码不能为空");
            return false;
        }

        // Agreement consent is checked last, so the user sees field errors before the consent
        // prompt.
        if(!isSelect){
            ToastToolsHelper.show("请阅读并同意入驻服务协议");
            return false;
        }
        return true;
    }



    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in beforeSetView, so
        // events are no longer delivered to the destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the view can be updated directly; it replaces both the
     * shown category names and cateId, overriding what setData loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductEventBean productEventBean) {
        productContenttV.setText(productEventBean.cateNames);
        cateId = productEventBean.cateIds;
    }

}
