/*
 * Shows one goods order, fetched by its id, and lets the user act on it according to its status.
 * beforeSetView reads the id from the launching intent and asks the presenter for the detail. The
 * presenter answers through getOrderDetailSuccess or getOrderDetailError, and success fills the
 * status, address, goods, store and order sections from the same bean. Status buttons send cancel,
 * confirm or pay requests; each successful action posts EventConfig.ORDERFRESH and reloads the
 * detail, which rebuilds the buttons and restarts or stops the countdown. Pull-to-refresh and
 * WxOrderBean events trigger the same reload.
 */
package com.privifen.ldx.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.GoodsStateRvAdepter;
import com.privifen.ldx.bean.OrderDetailBean;
import com.privifen.ldx.bean.WxOrderBean;
import com.privifen.ldx.bean.WxPayInfoBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.NumberCompareUtil;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.order.constract.GoodsOrderDetailConstract;
import com.privifen.ldx.ui.order.presenter.GoodsOrderDetailPresenter;
import com.privifen.ldx.widge.album.App;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks that GoodsOrderDetailPresenter reports to; the annotated fields
 * below must be bound before beforeSetView runs, since it uses toolbar, stateLayout and
 * smartRefresh at once.
 */
public class GoodsOrderDetailActivity extends BaseMvpActivity<GoodsOrderDetailConstract.GoodsOrderDetailView, GoodsOrderDetailPresenter> implements GoodsOrderDetailConstract.GoodsOrderDetailView {


    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateRvList)
    RecyclerView stateRvList;

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.contentTv)
    TextView contentTv;
    /**
     * Visible only while the status is 1 and the server gives a positive remaining time; every
     * reload hides it first.
     */
    @BindView(R.id.countDpwnTimeTv)
    TextView countDpwnTimeTv;
    @BindView(R.id.stateImage)
    ImageView stateImage;
    @BindView(R.id.userInfoTv)
    TextView userInfoTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.goodsCountTv)
    TextView goodsCountTv;
    @BindView(R.id.goodsImg)
    RoundAngleImageView goodsImg;
    /**
     * Bound to R.id.goodsNewTitle and filled with the describe field, not a name field.
     */
    @BindView(R.id.goodsNewTitle)
    TextView goodsNameTv;
    @BindView(R.id.goodsDesTv)
    TextView goodsDesTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;

    @BindView(R.id.storeImage)
    ImageView storeImage;
    @BindView(R.id.storeNameTv)
    TextView storeNameTv;
    @BindView(R.id.goodsMoneyTv)
    TextView goodsMoneyTv;
    @BindView(R.id.couponMoneyTv)
    TextView couponMoneyTv;
    @BindView(R.id.feeMoneyTv)
    TextView feeMoneyTv;
    @BindView(R.id.withMoneyTv)
    TextView withMoneyTv;
    @BindView(R.id.sumMoneyTv)
    TextView sumMoneyTv;

    @BindView(R.id.toorbar)
    TitleBar toolbar;
    @BindView(R.id.orderNoTv)
    TextView orderNoTv;
    @BindView(R.id.downOrderTimeTv)
    TextView downOrderTimeTv;
    @BindView(R.id.orderStateTv)
    TextView orderStateTv;
    @BindView(R.id.orderPayStyleTv)
    TextView orderPayStyleTv;
    /**
     * Bound to R.id.peiSonngNewStyleTv and filled with kd_name.
     */
    @BindView(R.id.peiSonngNewStyleTv)
    TextView peiSonngStyleTv;
    @BindView(R.id.KdNoTv)
    TextView KdNoTv;

    /**
     * Shown for statuses 3 and 4 and hidden for 1, 2 and 5; status 6 leaves whatever visibility it
     * had before.
     */
    @BindView(R.id.kdLL)
    LinearLayout kdLL;




    /**
     * Last bean delivered to getOrderDetailSuccess; it is null until the first successful load,
     * and copy checks for that before reading the kd number.
     */
    private OrderDetailBean orderDetailBeanNew;

    /**
     * Read once from the "orderId" extra and sent as order_id in every detail, cancel, confirm and
     * pay request.
     */
    private String orderId;

    /**
     * At most one timer runs; each reload stops it, and a pending order's reload starts a new one.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected GoodsOrderDetailPresenter createPresenter() {
        return new GoodsOrderDetailPresenter();
    }

    /**
     * Puts the id under the "orderId" extra, which beforeSetView reads back as the order to load.
     */
    public static void startActivity(Context context, String orderId) {
        context.startActivity(new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", orderId));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_goods_order_detail;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();

        // Registered here and unregistered in onDestroy, so onEvent receives WxOrderBean posts
        // only while this screen exists.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View buttonView) {
                finish();
            }
        });

        // The id must be read before getOrderDetail, which puts it into the request map.
        orderId = getIntent().getStringExtra("orderId");
        initStateRvList();
        // The loading layout stays up until either presenter callback switches to the content
        // layout.
        stateLayout.showLoadingLayout();
        getOrderDetail();

    }

    private void initStateRvList() {



        // Pull-to-refresh reuses the same request, and both callbacks end the refresh animation
        // with finishRefresh.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            getOrderDetail();
        });

    }

    /**
     * Sends order_id as a string map through the presenter; the answer comes back through
     * getOrderDetailSuccess or getOrderDetailError.
     */
    private void getOrderDetail() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("order_id", orderId);

        getPresenter().getOrderDetail(paramsMap);
    }


    @Override
    public void getOrderDetailError(String error) {
        // Switches to the content layout even on error, so the loading layout from the first load
        // does not stay on screen; any data shown before stays displayed.
        stateLayout.showContentLayout();
        smartRefresh.finishRefresh();
        toast(error);
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean data) {
        // An exception from any section, such as a missing nested object, is caught and printed;
        // sections filled before it keep the new values and the later ones keep their old ones.
        try {
            stateLayout.showContentLayout();
            smartRefresh.finishRefresh();
            // Stored before the sections are filled, so copy can use it even if a later setter
            // throws.
            this.orderDetailBeanNew = data;
            setOrderStateDetail(data);

            setOrderAddressInfo(data);

            setOrderGoodsInfo(data);

            setOrderStoreInfo(data);

            setOrderInfo(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void canceOrderError(String error) {
        toast(error);
    }

    @Override
    public void canceOrderSuccess() {
        // Posts EventConfig.ORDERFRESH to other EventBus subscribers, then reloads so the new
        // status and buttons appear.
        EventBus.getDefault().post(EventConfig.ORDERFRESH);
        getOrderDetail();
    }

    @Override
    public void confirmOrderError(String error) {
        toast(error);
    }

    @Override
    public void confirmOrderSuccess() {
        // Same broadcast-then-reload as after a cancel.
        EventBus.getDefault().post(EventConfig.ORDERFRESH);
        getOrderDetail();
    }

    /**
     * Builds the action buttons for the status code. Status 2 and unknown codes add no labels, so
     * the button list is emptied; only an unpaid order keeps a countdown.
     */
    private void setOrderStateDetail(OrderDetailBean data) {

        contentTv.setText(data.getData().getMsg());
        // Cancels the timer from a previous load, so an order that is no longer pending stops
        // counting down and cannot close the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDpwnTimeTv.setVisibility(View.GONE);

        List<String> listTag = new ArrayList<>();
        // Worked case: status 3 adds two labels, so the grid below gets two columns holding the
        // label that opens QueryLogisticsActivity and the one that sends confirmOrder.
        switch (data.getData().getStatus()) {
            case 1://待付款
                listTag.add("取消订单");
                listTag.add("去支付");
                kdLL.setVisibility(View.GONE);
                stateImage.setImageResource(R.drawable.weizhifu);
                orderStateTv.setText("待付款");
                // A zero or negative remaining time shows no countdown, so the order stays on
                // screen without closing itself.
                if (data.getData().getTime()>0){
                    countDpwnTimeTv.setVisibility(View.VISIBLE);
                    getCountDownTime(data.getData().getTime());
                }else {
                    countDpwnTimeTv.setVisibility(View.GONE);
                }

                break;
            case 2:
                stateImage.setImageResource(R.drawable.weifahuo);
                orderStateTv.setText("待发货");
                kdLL.setVisibility(View.GONE);
                break;
            case 3:
                listTag.add("查看物流");
                listTag.add("确认收货");
                stateImage.setImageResource(R.drawable.yifahuo);
                orderStateTv.setText("待收货");
                kdLL.setVisibility(View.VISIBLE);
                break;
            case 4:
                stateImage.setImageResource(R.drawable.yiwancheng);
                listTag.add("查看物流");
                listTag.add("已完成");
                orderStateTv.setText("已完成");
                kdLL.setVisibility(View.VISIBLE);
                break;
            case 5:
                listTag.add("删除订单");
                stateImage.setImageResource(R.drawable.quxiao);
                orderStateTv.setText("已取消");
                kdLL.setVisibility(View.GONE);
                break;
            case 6:
                listTag.add("删除订单");
                // Status 6 hides stateImage, and no other branch makes it visible again, so it
                // stays hidden on later reloads of this screen.
                stateImage.setVisibility(View.GONE);
                orderStateTv.setText("已退款");
                break;
        }

        // An empty label list clears the adapter, so buttons from an earlier status do not remain.
        if (listTag.size() <= 0) {
            stateRvList.setAdapter(null);
            return;
        }
        // The span count equals the label count, so all buttons share one row with one column
        // each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, listTag.size());
        GoodsStateRvAdepter goodsStateRvAdepter = new GoodsStateRvAdepter(R.layout.item_goods_state_layout);
        stateRvList.setLayoutManager(gridLayoutManager);
        stateRvList.setAdapter(goodsStateRvAdepter);

        goodsStateRvAdepter.setNewData(listTag);
        // The listener matches on the label text, so a label renamed in the switch above must be
        // renamed here too; labels with no branch here, namely the one only status 4 adds and the
        // one for statuses 5 and 6, do nothing when tapped.
        goodsStateRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            String type = goodsStateRvAdepter.getData().get(position);

            if (type.equals("查看物流")) {
                // Passes the goods image of the bean captured when these buttons were built.
                QueryLogisticsActivity.startActivity(this,orderId,data.getData().getImage());
            } else if (type.equals("取消订单")) {
                RequestBody requestBody = JSONReqParams.construct()
                        .put("order_id", orderId)
                        .buildRequestBody();
                getPresenter().canceOrder(requestBody);
            } else if (type.equals("确认收货")) {
                RequestBody requestBody = JSONReqParams.construct()
                        .put("order_id", orderId)
                        .buildRequestBody();
                getPresenter().confirmOrder(requestBody);
            } else if (type.equals("去支付")) {
                // Marketing type 5 pays through dealer_order_pay; every other type goes through
                // the WeChat prepay flow in getPayInfo.
                if (data.getData().getMarketing_type()==5){
                    jingxiaoshangPay(orderId);
                }else {
                    getPayInfo(orderId);
                }

            }

        });
    }

    /**
     * Sends order_id to RequestManager.dealer_order_pay; on code 200 it broadcasts the refresh and
     * reloads, otherwise it shows the server message, and a response that fails to parse is only
     * printed.
     */
    private void jingxiaoshangPay(String orderId) {

        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("order_id",orderId);

        RequestManager.dealer_order_pay(GoodsOrderDetailActivity.this, paramsMap, new RequestManager.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode()==200){
                        EventBus.getDefault().post(EventConfig.ORDERFRESH);
                        getOrderDetail();

                    }else {
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String error) {

                ToastToolsHelper.show(error);
            }
        });
    }

    private void setOrderAddressInfo(OrderDetailBean data) {
        // Name and mobile are separated by three spaces; the address parts below are joined with
        // no separator, in province, city, region, street order.
        userInfoTv.setText(data.getData().getName() + "   " + data.getData().getMobile());
        addressTv.setText(data.getData().getProvince() + data.getData().getCity() + data.getData().getRegion() + data.getData().getAddress());
    }


    private void setOrderGoodsInfo(OrderDetailBean data) {
        goodsCountTv.setText("x"+data.getData().getNum());
        goodsNameTv.setText( data.getData().getDescribe());
        goodsDesTv.setText(data.getData().getSku_name());
        moneyTv.setText(data.getData().getPrice());
        ImageUtil.loadImageMemory(App.context,
                data.getData().getImage(), goodsImg);

        // Line total from NumberCompareUtil.mul over the unit price string and the quantity, with
        // 2 as the last argument; the other amounts are shown exactly as the server sends them.
        String goodsMoney = NumberCompareUtil.mul(data.getData().getPrice(),""+data.getData().getNum(),2);
        goodsMoneyTv.setText("¥"+goodsMoney);
        couponMoneyTv.setText("¥"+data.getData().getCoupon_price());
        feeMoneyTv.setText("¥"+ data.getData().getFreight());
        withMoneyTv.setText("¥"+ data.getData().getShow_price());
        // sumMoneyTv first gets show_price and is then overwritten with money, so money is the
        // value that stays.
        sumMoneyTv.setText("¥"+ data.getData().getShow_price());

        sumMoneyTv.setText("¥"+data.getData().getMoney());
    }

    private void setOrderStoreInfo(OrderDetailBean data) {
        // A null supplier throws here; getOrderDetailSuccess catches it, so setOrderInfo is
        // skipped for that load.
        ImageUtil.loadImageMemory(App.context,
                data.getData().getSupplier().getLogo(), storeImage);
        storeNameTv.setText(data.getData().getSupplier().getName());
    }

    private void setOrderInfo(OrderDetailBean data) {
        orderNoTv.setText(data.getData().getNu());
        downOrderTimeTv.setText(data.getData().getCreate_at());
        orderPayStyleTv.setText(data.getData().getPay_name());
        peiSonngStyleTv.setText(data.getData().getKd_name());
        KdNoTv.setText(data.getData().getKd());
    }


    /**
     * Counts down from the server's remaining milliseconds with one tick per second, and closes
     * the screen when it reaches zero.
     */
    private void getCountDownTime(Long countDownTime) {

        // 重新加载时先停止旧的倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                long d, h, m, s;
                //获取相差的毫秒数



                try {
                    // Worked example: 90,061,000 ms gives d = 1, remainder 3,661,000, h = 1,
                    // remainder 61,000, m = 1 and s = 1; the text shows 25 hours, because days are
                    // folded back into hours as d*24+h.
                    d= millisUntilFinished / (1000 * 60 * 60 * 24);
                    long l = millisUntilFinished- d * (1000 * 60 * 60 * 24);
                    h = l/ (1000 * 60 * 60);
                    long l1 = l - h * (1000 * 60 * 60);
                    m = l1 / (1000 * 60);
                    long l2 = l1 - m * (1000 * 60);
                    s = l2 / 1000;
                    countDpwnTimeTv.setText("剩余"+(d*24+h)+"小时"+m+"分" +s+"秒自动关闭");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                // Closes the detail screen when the pending time runs out.
                finish();
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event delivery before the views are torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // When a timer exists, its onFinish body runs directly, then the timer is cancelled and
        // dropped so no further tick writes to countDpwnTimeTv.
        if (countDownTimer!=null){

            countDownTimer.onFinish();
            // 在Activity销毁的时候取消倒计时
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }


    private void getPayInfo(String orderId) {

        // The body carries order_id and type "2"; the response is checked as a RequestBean for
        // code 200 before it is parsed a second time as WxPayInfoBean.
        RequestBody requestBody = JSONReqParams.construct()
                .put("order_id", orderId)
                .put("type", "2")
                .buildRequestBody();
        RequestManager.getWxPayInfo(GoodsOrderDetailActivity.this, requestBody, new RequestManager.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                try {
                    RequestBean requestBean = new Gson().fromJson(result.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        WxPayInfoBean wxPayInfoBean = new Gson().fromJson(result.toString(), WxPayInfoBean.class);
                        setPayInfo(wxPayInfoBean);
                    } else {
                        toast(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String error) {
                toast(error);
            }
        });
    }

    private void setPayInfo(WxPayInfoBean wxPayInfoBean) {
        // Set before the request is sent; TYPE is static and shared, so the last screen to start a
        // payment decides its value.
        WXPayEntryActivity.TYPE = 3;

        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Each PayReq field is copied unchanged from the server's response, sign included, so no
        // signing happens on the client.
        PayReq request = new PayReq();
        request.appId = wxPayInfoBean.getData().getAppid();
        request.partnerId = wxPayInfoBean.getData().getPartnerid();
        request.prepayId = wxPayInfoBean.getData().getPrepayid();
        request.packageValue = wxPayInfoBean.getData().getPackageX();
        request.nonceStr = wxPayInfoBean.getData().getNoncestr();
        request.timeStamp = wxPayInfoBean.getData().getTimestamp();
        request.sign = wxPayInfoBean.getData().getSign();
        msgApi.sendReq(request);
    }
    /**
     * Runs on the main thread because it touches views; the WxOrderBean content is ignored, and
     * any post of that type triggers a broadcast and a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxOrderBean wxOrderBean) {

        EventBus.getDefault().post(EventConfig.ORDERFRESH);
        getOrderDetail();
    }

    @OnClick(R.id.copyTv)
    public void copyTv() {
        copy();
    }
    private void copy() {

        // Guards the case where no load has succeeded yet.
        if (orderDetailBeanNew==null){
            ToastToolsHelper.show("数据异常");
            return;
        }
        // On API levels above 11 the kd number is put on the clipboard as plain text labelled kd.
        if (Build.VERSION.SDK_INT > 11) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("kd", orderDetailBeanNew.getData().getKd());
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard.hasText()) {
                clipboard.getText();
            }
        }

        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }

}
