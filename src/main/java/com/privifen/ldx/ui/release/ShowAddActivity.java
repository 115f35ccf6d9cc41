/*
 * Lets the user pick paid add-ons for a video from three three-column grids filled by the
 * presenter's show_plus request: an exposure package, a show-point task package and, when
 * renewing, an extra duration package. The intent sets the mode: a serialized "param" extra means
 * a new release, and a "type" extra means a renewal. Each grid tap keeps at most one item selected
 * in that grid and then calls plan(), which rebuilds the comma-joined showIds and the total from
 * the adapters' selection flags. On confirm, a release hands the choices back over EventBus and
 * closes. A renewal sends an order request and, if it costs money, starts a WeChat Open SDK
 * payment whose result arrives as a WeChatPayCallbackEvent.
 */
package com.privifen.ldx.ui.release;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.gyf.immersionbar.ImmersionBar;
import com.im.mybanner.Banner;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.PuGuangRvAdepter;
import com.privifen.ldx.adepter.ShowPointRvAdepter;
import com.privifen.ldx.adepter.XuFeiTimeRvAdepter;
import com.privifen.ldx.bean.ReleaseVideoParamBean;
import com.privifen.ldx.bean.ReleaseVideoSuccessBean;
import com.privifen.ldx.bean.ShowPlusDataBean;
import com.privifen.ldx.bean.ShowStoreMoneyBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.NumberCompareUtil;
import com.privifen.ldx.tool.TextSpannerUtils;
import com.privifen.ldx.tool.TimeFormat;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.vputil.GlideSetImageLoader;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.release.constract.ShowAddConstract;
import com.privifen.ldx.ui.release.presenter.ShowAddPresenter;
import com.privifen.ldx.widge.album.App;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.privifen.ldx.wxapi.WeChatPayCallbackEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
 * Acts as the presenter's view: the presenter reports results through the Success and Error
 * callbacks below.
 */
public class ShowAddActivity extends BaseMvpActivity<ShowAddConstract.ShowAddView, ShowAddPresenter> implements ShowAddConstract.ShowAddView {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rvFirstList)
    RecyclerView rvFirstList;
    @BindView(R.id.rvSecondList)
    RecyclerView rvSecondList;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.showImg)
    RoundAngleImageView showImg;
    @BindView(R.id.puGuangTv)
    TextView puGuangTv;
    @BindView(R.id.showPointTv)
    TextView showPointTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.sunPriceTv)
    TextView sunPriceTv;
    @BindView(R.id.describleTv)
    TextView describleTv;
    @BindView(R.id.showAggremmentTv)
    TextView showAggremmentTv;
    @BindView(R.id.timeChoiceTv)
    TextView timeChoiceTv;//时间选择的
    @BindView(R.id.xufeiLL)
    LinearLayout xufeiLL;//时间选择的
    @BindView(R.id.toorbar)
    TitleBar toorbar;
    @BindView(R.id.videoTimeTv)
    TextView videoTimeTv;
    @BindView(R.id.puguangTv)
    TextView puguangTv;
    @BindView(R.id.showPointTimeTv)
    TextView showPointTimeTv;

    private PuGuangRvAdepter puGuangRvAdepter;
    private ShowPointRvAdepter showPointRvAdepter;
    private XuFeiTimeRvAdepter xuFeiTimeRvAdepter;
    /**
     * Holds the total last computed by plan(); sureTv copies it into the release result.
     */
    private String sumPriceMoney = "";
    /**
     * Holds the selected item ids joined with commas by plan(), e.g. "3,7"; an empty value means
     * nothing is selected, and sureTv rejects that.
     */
    private String showIds = "";
    /**
     * Holds the selected exposure item's value as a string, set by the exposure grid handler; it
     * is empty when no exposure item is selected.
     */
    private String puguangTime = "";
    /**
     * Holds the selected show-point item's value, set by the show-point grid handler; it is empty
     * when no show-point item is selected.
     */
    private String showPointTime = "";
    /**
     * Holds the price of the selected exposure item, cleared together with puguangTime.
     */
    private String puguangMoney = "";
    private String showPointMoney = "";
    /**
     * Set only by the duration grid handler; plan() declares a local of the same name and never
     * reads this field.
     */
    private String showTimeMoney = "";//仅仅在 续费哪里有  表示 继续修复 时间的 MONEY

    /**
     * Opens the page in release mode; initView reads the bean back with getSerializableExtra, so
     * it must travel as a Serializable.
     */
    public static void startActivity(Context context, ReleaseVideoParamBean param) {
        context.startActivity(new Intent(context, ShowAddActivity.class).putExtra("param", param));
    }

    /**
     * Opens the page in renewal mode without stop times, so the three expiry lines in initView
     * keep the visibility the layout gives them.
     */
    public static void startActivity(Context context, String title, String imgUrl, String type, String videoId, String describe) {//这个是 续费
        context.startActivity(new Intent(context, ShowAddActivity.class).putExtra("title", title).putExtra("type", type).putExtra("video_id", videoId).putExtra("des", describe).putExtra("imageUrl", imgUrl));
    }

    /**
     * Opens renewal mode with the three stop times as strings; initView parses each with
     * Long.parseLong, so each must be a decimal integer.
     */
    public static void startActivity(Context context, String title, String imgUrl, String type, String videoId, String describe, String hot_stop_time, String task_stop_time, String video_stop_time) {//这个是 续费
        context.startActivity(new Intent(context, ShowAddActivity.class).putExtra("title", title).putExtra("type", type).putExtra("video_id", videoId).putExtra("des", describe).putExtra("hot_stop_time", hot_stop_time).putExtra("task_stop_time", task_stop_time).putExtra("video_stop_time", video_stop_time).putExtra("imageUrl", imgUrl));
    }

    @Override
    protected ShowAddPresenter createPresenter() {
        return new ShowAddPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_show_add;
    }

    /**
     * Order matters: initView creates the three adapters that getShowPlusDataSuccess fills, so it
     * runs before show_plus() is requested.
     */
    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        initView();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        getPresenter().show_plus();
        setTv();
    }

    private void setTv() {
        String s = getResources().getString(R.string.show_service_add_aggremment);
        // LinkMovementMethod makes the clickable spans in the agreement text respond to taps;
        // without it the links would act as plain text.
        showAggremmentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the first clickable part has an action, opening the web page for the "service"
        // agreement; the other two callbacks do nothing.
        showAggremmentTv.setText(TextSpannerUtils.generateShowAddStr(this, s, new TextSpannerUtils.OnClickCallBackListener() {
            @Override
            public void callFirstOnListener(String tag) {
                // index 0   ----->服务协议
                CommonWebViewActivity.startActivity(ShowAddActivity.this, "service", "");
            }

            @Override
            public void callSecondOnListener(String tag) {

            }

            @Override
            public void callThirdOnListener(String tag) {

            }
        }));
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives payment results only
        // while this page exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Release mode: the image, title and description come from the passed bean.
        if (getIntent().getSerializableExtra("param") != null) {
            ReleaseVideoParamBean param = (ReleaseVideoParamBean) getIntent().getSerializableExtra("param");
            ImageUtil.loadImageMemory(App.context, param.video_image, showImg);
            titleTv.setText(param.title);
            describleTv.setText(param.describe);
        }
        // Renewal mode: the same header is filled from separate string extras.
        if (getIntent().getStringExtra("type") != null) {
            ImageUtil.loadImageMemory(App.context, getIntent().getStringExtra("imageUrl"), showImg);
            titleTv.setText(getIntent().getStringExtra("title"));
            describleTv.setText(getIntent().getStringExtra("des"));
        }

        // For each expiry line, a missing extra leaves the view as the layout has it and a value
        // of zero or less hides it. A positive value is multiplied by 1000 before formatting, so
        // 3600 becomes 3600000.
        if (getIntent().getStringExtra("hot_stop_time") != null) {
            Long hotStopTime = Long.parseLong(getIntent().getStringExtra("hot_stop_time"));
            if (hotStopTime > 0) {
                puguangTv.setVisibility(View.VISIBLE);
                String hotTime = TimeFormat.getVideoTimeUtils(hotStopTime * 1000);
                String str = "增加曝光量: " + hotTime + "过期";
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                // The red span starts after the 7-character prefix "增加曝光量: " and covers exactly
                // the formatted time; a 16-character time gives a span from 7 to 23.
                stringBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), 7, hotTime.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                puguangTv.setText(stringBuilder);
            } else {
                puguangTv.setVisibility(View.GONE);
            }
        }
        if (getIntent().getStringExtra("task_stop_time") != null) {
            Long taskStopTime = Long.parseLong(getIntent().getStringExtra("task_stop_time"));
            if (taskStopTime > 0) {
                showPointTimeTv.setVisibility(View.VISIBLE);
                String taskTime = TimeFormat.getVideoTimeUtils(taskStopTime * 1000);
                String str = "秀点任务: " + taskTime + "过期";
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                // Same red span as above, but after the 6-character prefix "秀点任务: ".
                stringBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), 6, taskTime.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                showPointTimeTv.setText(stringBuilder);
            } else {
                showPointTimeTv.setVisibility(View.GONE);
            }
        }
        if (getIntent().getStringExtra("video_stop_time") != null) {
            Long videoStopTime = Long.parseLong(getIntent().getStringExtra("video_stop_time"));
            if (videoStopTime > 0) {
                videoTimeTv.setVisibility(View.VISIBLE);
                String videotime = TimeFormat.getVideoTimeUtils(videoStopTime * 1000);
                String str = "视频到期: " + videotime + "过期";
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                // Same red span as above, after the 6-character prefix "视频到期: ".
                stringBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), 6, videotime.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                videoTimeTv.setText(stringBuilder);
            } else {
                videoTimeTv.setVisibility(View.GONE);
            }
        }
        // All three adapters exist before the show_plus result can arrive and fill them.
        initRv();
        initFirstRv();
        initSecondRv();
        // The duration grid's container is shown only in renewal mode, matching plan(), which
        // counts duration items only then.
        if (getIntent().getStringExtra("type") != null) {
            xufeiLL.setVisibility(View.VISIBLE);
        }
    }

    private void initRv() {
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        puGuangRvAdepter = new PuGuangRvAdepter(R.layout.item_money_layout);
        rvList.setAdapter(puGuangRvAdepter);
        // A tap toggles the tapped item and clears every other item, so at most one item in this
        // grid is selected. Tapping the selected item deselects it, empties both exposure fields
        // and sets the label to 0 hours.
        puGuangRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            //这里的item的计费的点位置 只能只有一个
            for (int i = 0; i < puGuangRvAdepter.getData().size(); i++) {
                ShowPlusDataBean.DataBean.ShowDataBean.ExposureBean item = puGuangRvAdepter.getData().get(i);
                if (i == position) {
                    if (item.isSelect()) {
                        item.setSelect(false);
                        puguangTime = "";
                        puguangMoney = "";
                        puGuangTv.setText(0 + "小时 >");
                    } else {
                        item.setSelect(true);
                        puguangMoney = item.getPrice() + "";
                        puguangTime = item.getValue() + "";
                        puGuangTv.setText(item.getValue() + "小时 >");
                    }
                } else {
                    item.setSelect(false);
                }
            }
            // Redraws all rows because other items' flags may have changed, then recomputes ids
            // and total from the flags.
            puGuangRvAdepter.notifyDataSetChanged();
            plan();
        });
    }

    private void initFirstRv() {
        rvFirstList.setLayoutManager(new GridLayoutManager(this, 3));
        showPointRvAdepter = new ShowPointRvAdepter(R.layout.item_money_layout);
        rvFirstList.setAdapter(showPointRvAdepter);
        // Uses the same single-choice toggle as the exposure grid, but writes the show-point time
        // and price.
        showPointRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            //这里的item的计费的点位置 只能只有一个
            for (int i = 0; i < showPointRvAdepter.getData().size(); i++) {
                ShowPlusDataBean.DataBean.ShowDataBean.ShowTaskBean item = showPointRvAdepter.getData().get(i);
                if (i == position) {
                    if (item.isSelect()) {
                        item.setSelect(false);
                        showPointTime = "";
                        showPointMoney = "";
                        showPointTv.setText(0 + "小时 >");
                    } else {
                        item.setSelect(true);
                        showPointTime = item.getValue() + "";
                        showPointMoney = item.getPrice() + "";
                        showPointTv.setText(item.getValue() + "小时 >");
                    }
                } else {
                    item.setSelect(false);
                }
            }
            showPointRvAdepter.notifyDataSetChanged();
            plan();
        });
    }

    private void initSecondRv() {
        rvSecondList.setLayoutManager(new GridLayoutManager(this, 3));
        xuFeiTimeRvAdepter = new XuFeiTimeRvAdepter(R.layout.item_money_layout);
        rvSecondList.setAdapter(xuFeiTimeRvAdepter);
        // Uses the same single-choice toggle for the renewal duration; it stores only the price,
        // not the value.
        xuFeiTimeRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            //这里的item的计费的点位置 只能只有一个
            for (int i = 0; i < xuFeiTimeRvAdepter.getData().size(); i++) {
                ShowPlusDataBean.DataBean.ShowDataBean.DurationBean item = xuFeiTimeRvAdepter.getData().get(i);
                if (i == position) {
                    if (item.isSelect()) {
                        item.setSelect(false);
                        showTimeMoney = "";
                        timeChoiceTv.setText(0 + "小时 >");
                    } else {
                        item.setSelect(true);
                        showTimeMoney = item.getPrice() + "";
                        timeChoiceTv.setText(item.getValue() + "小时 >");
                    }
                } else {
                    item.setSelect(false);
                }
            }
            xuFeiTimeRvAdepter.notifyDataSetChanged();
            plan();
        });
    }


    @Override
    public void getShowPlusDataError(String errorMsg) {
        // The package lists could not be loaded, so the grids stay empty.
        toast(errorMsg);
    }

    @Override
    public void getShowPlusDataSuccess(ShowPlusDataBean bean) {
        // Fills the banner and the three grids from the response; plan() is not called here, so
        // showIds and the total are not recomputed until the next tap.
        initBanner(bean.getData().getBanner());
        puGuangRvAdepter.setNewData(bean.getData().getShow_data().getExposure());
        showPointRvAdepter.setNewData(bean.getData().getShow_data().getShow_task());
        xuFeiTimeRvAdepter.setNewData(bean.getData().getShow_data().getDuration());
    }

    @Override
    public void releaseVideoError(String errorMsg) {
    }


    @Override
    public void goDownOrderSuccess(ReleaseVideoSuccessBean bean) {
        // A positive amount needs payment. Zero or less counts as done: listeners get XUFEISUCCESS
        // and the page closes.
        if (bean.getData().getMoney() > 0) {
            setPayInfo(bean);
        } else {
            EventBus.getDefault().post(EventConfig.XUFEISUCCESS);
            finish();
        }
    }

    @Override
    public void goDownOrderError(String errorMsg) {
        toast(errorMsg);
    }

    /**
     * 初始化bannner的条目
     *
     * @param list
     */
    private void initBanner(List<ShowPlusDataBean.DataBean.BannerBean> list) {
        // Collects one image URL per banner entry in list order, then starts the round-cornered
        // banner with a delay setting of 3000.
        List<String> images = new ArrayList<>();
        for (ShowPlusDataBean.DataBean.BannerBean item : list) {
            images.add(item.getImages());
        }
        banner.setImages(images)
                .setImageLoader(new GlideSetImageLoader())
                .setImageRound(true)
                .setDelayTime(3000)
                .setOnBannerListener(position -> {

                })
                .start();
        banner.setOnBannerListener(position -> {
            ShowPlusDataBean.DataBean.BannerBean bannerBean = list.get(position);
        });
    }


    /**
     * Unlike goDownOrderSuccess, this makes no check of the amount before starting payment.
     */
    @Override
    public void releaseVideoSuccess(ReleaseVideoSuccessBean bean) {
        //调用 微信的 支付逻辑就行了
        setPayInfo(bean);
    }

    private void setPayInfo(ReleaseVideoSuccessBean bean) {
        // Static field on WXPayEntryActivity, set to 1 before each payment request from this page.
        WXPayEntryActivity.TYPE = 1;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Every signed field is copied from the server's pay_data. The request is only handed to
        // the SDK here, and this page learns the outcome later through onEvent.
        PayReq int_pay_info = new PayReq();
        int_pay_info.appId = bean.getData().getPay_data().getAppid();
        int_pay_info.partnerId = bean.getData().getPay_data().getPartnerid();
        int_pay_info.prepayId = bean.getData().getPay_data().getPrepayid();
        int_pay_info.packageValue = bean.getData().getPay_data().getPackageX();
        int_pay_info.nonceStr = bean.getData().getPay_data().getNoncestr();
        int_pay_info.timeStamp = bean.getData().getPay_data().getTimestamp();
        int_pay_info.sign = bean.getData().getPay_data().getSign();
        api.sendReq(int_pay_info);
    }

    @Override
    public void commitError(String errorMsg) {
        toast(errorMsg);
    }


    @Override
    public void commitSuccess() {
        // Closes the page once the presenter reports a successful commit.
        finish();
    }

    @OnClick(R.id.sureTv)
    public void sureTv() {
        // plan() leaves showIds empty when no grid has a selection, so confirming with nothing
        // chosen only shows a prompt.
        if (TextUtils.isEmpty(showIds)) {
            ToastToolsHelper.show("请选择");
            return;
        }
        if (getIntent().getStringExtra("type") != null) {//说明是 续费的
            // Sends the video id and the comma-joined ids to the presenter as a JSON request body.
            RequestBody body = JSONReqParams.construct()
                    .put("video_id", getIntent().getStringExtra("video_id"))
                    .put("show_ids", showIds)
                    .buildRequestBody();
            getPresenter().goXuFeiRequest(body);
        }

        if (getIntent().getSerializableExtra("param") != null) {//说明是 发布 的
            //在此处  存储  showIds      sumPriceMoney
            ShowStoreMoneyBean showStoreMoneyBean = new ShowStoreMoneyBean();
            showStoreMoneyBean.showIds = showIds;
            //更新一下金额
            showStoreMoneyBean.showMoney = sumPriceMoney;
            showStoreMoneyBean.puguangTime = puguangTime;
            showStoreMoneyBean.puguangMoney = puguangMoney;
            showStoreMoneyBean.showPointTime = showPointTime;
            showStoreMoneyBean.showPointMoney = showPointMoney;

            // The subscriber on the calling side receives the bean, and the page closes at once;
            // release mode makes no server call here.
            EventBus.getDefault().post(showStoreMoneyBean);
            finish();
        }
    }

    /**
     * 计费规划
     */
    private void plan() {
        // Rebuilds everything from scratch on each call, reading the adapters' selection flags
        // rather than the string fields above.
        showIds = "";
        List<String> items = new ArrayList<>();
        String exposureMoney = "0.00";
        String showTaskMoney = "0.00";
        // This local hides the field of the same name; the total uses the price found in the
        // duration loop below.
        String showTimeMoney = "0.00";
        for (ShowPlusDataBean.DataBean.ShowDataBean.ExposureBean item : puGuangRvAdepter.getData()) {
            if (item.isSelect()) {
                exposureMoney = item.getPrice();
                String id = item.getId() + "";
                items.add(id + "");
            }
        }
        for (ShowPlusDataBean.DataBean.ShowDataBean.ShowTaskBean item : showPointRvAdepter.getData()) {
            if (item.isSelect()) {
                showTaskMoney = item.getPrice();
                String id = item.getId() + "";
                items.add(id + "");
            }
        }
        // Duration items count only in renewal mode.
        if (getIntent().getStringExtra("type") != null) {//说明是 续费
            for (ShowPlusDataBean.DataBean.ShowDataBean.DurationBean item : xuFeiTimeRvAdepter.getData()) {
                if (item.isSelect()) {
                    showTimeMoney = item.getPrice();
                    String id = item.getId() + "";
                    items.add(id + "");
                }
            }
        }
        // Joins ids in grid order (exposure, show point, duration), then cuts the trailing comma:
        // ids 3 and 7 give "3,7," and then "3,7".
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                showIds += items.get(i) + ",";
            }
            showIds = showIds.substring(0, showIds.length() - 1);
            Log.e("ysm===", "showIds===" + showIds);
        } else {
            showIds = "";
        }
        // Renewal adds all three prices and release adds only exposure and show point; a grid with
        // no selection contributes "0.00".
        if (getIntent().getStringExtra("type") != null) {//说明是 续费

            sumPriceMoney = "" + NumberCompareUtil.add(NumberCompareUtil.add(exposureMoney, showTaskMoney) + "", showTimeMoney);
        } else {
            sumPriceMoney = "" + NumberCompareUtil.add(exposureMoney, showTaskMoney);
        }
        // Shows the same total in both price views.
        moneyTv.setText("¥ " + sumPriceMoney);
        sunPriceTv.setText("¥ " + sumPriceMoney);
    }

    /**
     * 监听微信支付的成败
     *
     * @param wxPayEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatPayCallbackEvent wxPayEvent) {
        // Runs on the main thread. Only success posts XUFEISUCCESS and closes the page; failure or
        // cancel shows a toast and keeps the page open.
        switch (wxPayEvent.status) {
            case succeed:
                ToastToolsHelper.show("支付成功");
                EventBus.getDefault().post(EventConfig.XUFEISUCCESS);
                finish();
                break;
            case failed:
                ToastToolsHelper.show("支付失败");
                break;
            case canceled:
                ToastToolsHelper.show("支付取消");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
