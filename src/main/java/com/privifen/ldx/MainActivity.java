/*
 * Hosts the app's four main tabs (home, messages, store, mine) in a pager and keeps the bottom
 * labels, home video playback and tab position in step. A tab tap is checked against isClick and,
 * for the store, login, then handled 200 ms later: transPosition switches the page and enlarges
 * the label, and stop pauses or resumes the home video. Payment runs over EventBus: a MainPayBean
 * stores the order id and fetches WeChat pay parameters from the server, which setPayInfo sends
 * through the WeChat SDK, and a later WxMainStateBean opens that order's detail page or shows a
 * failure. Push notification extras on the launch or a new intent are parsed and routed to a page.
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.privifen.ldx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.MyFragmentPagerAdapter;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.bean.MainPayBean;
import com.privifen.ldx.bean.WxMainStateBean;
import com.privifen.ldx.bean.WxPayInfoBean;
import com.privifen.ldx.fragment.HomeFragment;
import com.privifen.ldx.fragment.MessageFrament;
import com.privifen.ldx.fragment.MineFragment;
import com.privifen.ldx.fragment.ShowStoreFragment;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.NoScrollViewPager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.UpdateUtils;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.order.GoodsOrderDetailActivity;
import com.privifen.ldx.ui.release.ReleaseVideoActivity;
import com.privifen.ldx.widge.jg.JPushData;
import com.privifen.ldx.widge.jg.JYPageDelegate;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    /**
     * Filled by MainActivity_ViewBinding, which assigns these fields directly, so they cannot be
     * private.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.indexTv)
    TextView indexTv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.showStoreTv)
    TextView showStoreTv;
    @BindView(R.id.mineTv)
    TextView mineTv;

    /**
     * Kept as fields so click handlers can call loadVideo, getData and refresh on the same
     * instances that are placed in the pager.
     */
    private HomeFragment homeFragment;
    private MessageFrament messageFrament;
    private ShowStoreFragment showStoreFragment;
    private MineFragment mineFragment;

    /**
     * List order fixes pager positions: 0 home, 1 messages, 2 store, 3 mine, the numbers used by
     * transPosition and onViewClicked.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static final String TAG = "YSM===";

    /**
     * Updated by the page listener and read by onVideoRusume, so home video resumes only while
     * page 0 is showing.
     */
    public static int curMainPage = 0;

    /**
     * Gates the tab clicks and the publish button; while false, taps do nothing.
     */
    public static boolean isClick;

    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Set inside the delayed runnables, so it records the tapped tab only 200 ms after the tap.
     */
    public static int index = 0;

    @Override
    protected void beforeSetView() {
        initView();
    }

    private void initView() {
        // Without this the three onEvent subscribers receive nothing; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        // Must run before initVp, because the adapter and the offscreen limit are built from the
        // fragments list.
        initFragment();
        initVp();

        Log.e("registerId", "" + JPushInterface.getRegistrationID(this));

        // Handles a push notification that launched the activity.
        getData();
        UpdateUtils.goUpdate(this);
    }
    private void initVp() {
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With four fragments the limit is 4, so every tab stays alive and keeps its state when
        // switching.
        viewpager.setOffscreenPageLimit(fragments.size());

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only syncs curMainPage; label sizes are set in transPosition.
                MainActivity.curMainPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.indexTv, R.id.messageTv, R.id.showStoreTv, R.id.mineTv})
    public void onViewClicked(View view) {

        // Ignores taps while isClick is false.
        if (!MainActivity.isClick) return;
        switch (view.getId()) {
            case R.id.indexTv:// 首页
                // Handler() binds to the main looper here; the order is switch page, then pause or
                // resume video, then reload home video.
                new Handler().postDelayed(() -> {
                    transPosition(0);
                    stop(0);
                    if (homeFragment != null)
                        homeFragment.loadVideo();
                    index = 0;
                }, 200);
                break;
            case R.id.messageTv://消息
                new Handler().postDelayed(() -> {
                    transPosition(1);
                    stop(1);
                    index = 1;
                }, 200);
                // Runs at once, not delayed, so message data starts loading before the tab
                // appears.
                if (messageFrament != null)
                    messageFrament.getData();
                break;
            case R.id.showStoreTv: // 店铺展示
                // If the user is not logged in, the store tab is not opened.
                if (!LoginUtilsManager.newInstance().loginSuccess()) {
                    return;
                }
                new Handler().postDelayed(() -> {
                    transPosition(2);
                    stop(2);
                    index = 2;
                    if (showStoreFragment != null)
                        showStoreFragment.refresh();
                }, 200);
                break;
            case R.id.mineTv: // 我的
                new Handler().postDelayed(() -> {
                    transPosition(3);
                    stop(3);
                    index = 3;
                }, 200);
                break;
            default:
                new Handler().postDelayed(() -> {
                    transPosition(0);
                    onVideoRusume();
                }, 200);
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses home video whenever the activity leaves the foreground.
        homeFragment.onPauseVideo();
    }
    private void initFragment() {
        homeFragment = new HomeFragment(); //首页
        messageFrament = new MessageFrament(); // 消息
        // The store fragment comes from getInstance rather than a new instance.
        showStoreFragment = ShowStoreFragment.getInstance(); // 店铺展示
        mineFragment = new MineFragment(); // 我的

        fragments.add(homeFragment);
        fragments.add(messageFrament);
        fragments.add(showStoreFragment);
        fragments.add(mineFragment);
    }

    /**
     * 切换到指定页面并放大对应标签文字
     */
    private void transPosition(int position) {
        // false switches without a scroll animation. The chosen label gets size 17 and the rest
        // 15, e.g. transPosition(2) sets showStoreTv to 17.
        viewpager.setCurrentItem(position, false);
        switch (position) {
            case 0: // 首页
                indexTv.setTextSize(17);
                messageTv.setTextSize(15);
                showStoreTv.setTextSize(15);
                mineTv.setTextSize(15);
                break;
            case 1: // 消息
                indexTv.setTextSize(15);
                messageTv.setTextSize(17);
                showStoreTv.setTextSize(15);
                mineTv.setTextSize(15);
                break;
            case 2: // 店铺展示
                indexTv.setTextSize(15);
                messageTv.setTextSize(15);
                showStoreTv.setTextSize(17);
                mineTv.setTextSize(15);
                break;
            case 3: // 我的
                indexTv.setTextSize(15);
                messageTv.setTextSize(15);
                showStoreTv.setTextSize(15);
                mineTv.setTextSize(17);
                break;
        }
    }

    /**
     * Publish button: needs login and isClick, then opens ReleaseVideoActivity after 200 ms.
     */
    @OnClick(R.id.imageRela)
    public void imageRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        if (isClick) {
            new Handler().postDelayed(() -> startActivity(new Intent(MainActivity.this, ReleaseVideoActivity.class)), 200);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Resumes only when the home tab is current, passing HomeFragment.curPage (0, 1 or 2) to
     * cutPosition; any other curPage leaves playback as is.
     */
    private void onVideoRusume() {
        if (homeFragment != null) { // 恢复视频播放
            if (curMainPage == 0) {
                if (HomeFragment.curPage == 0) {
                    homeFragment.cutPosition(0);
                } else if (HomeFragment.curPage == 1) {
                    homeFragment.cutPosition(1);
                } else if (HomeFragment.curPage == 2) {
                    homeFragment.cutPosition(2);
                }
            }

        }
    }

    private void stop(int position) {
        // Any tab but home pauses the video. For home, setCurrentItem in transPosition has already
        // fired onPageSelected, so curMainPage is 0 and onVideoRusume resumes.
        if (position != 0) {
            homeFragment.onPauseVideo();
        } else {
            onVideoRusume();
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with mExitTime 0 differs by more than 2000, so it
            // toasts and stores 10000; a press at 11500 differs by 1500 and exits; one at 12500
            // would toast again and restart the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                exitApp();
            }
            // Consuming the back key stops the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {
        try {
            // Ends the whole process rather than just this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 待支付订单id
     */
    private String orderPayId = "";

    /**
     * Result of a WeChat payment: states 1 and 3 open the detail page of orderPayId, 2 shows a
     * failure toast, other values do nothing. orderPayId is the last order sent in a MainPayBean,
     * or empty if none came.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxMainStateBean bean) {
        switch (bean.state) {
            case 1: // 成功
                GoodsOrderDetailActivity.startActivity(this, orderPayId);
                break;
            case 2: // 失败
                ToastToolsHelper.show("支付失败");
                break;
            case 3: // 继续支付跳转
                GoodsOrderDetailActivity.startActivity(this, orderPayId);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainPayBean bean) {
        // Stored before the request so the later payment result can refer to this order.
        orderPayId = bean.orderId;
        getPayInfo(bean.orderId);
    }

    /**
     * 发起支付
     */
    private void setPayInfo(WxPayInfoBean bean) {
        // Sets the shared static TYPE on WXPayEntryActivity before the request is sent.
        WXPayEntryActivity.TYPE = 4;
        // The API uses a fixed app id, while the request's own fields all come from the server's
        // data object.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        PayReq request = new PayReq();
        //微信开放平台审核通过的应用APPID
        request.appId = bean.getData().getAppid();
        //微信支付分配的商户号
        request.partnerId = bean.getData().getPartnerid();

        //预支付交易会话ID
        request.prepayId = bean.getData().getPrepayid();

        // The server's packageX value becomes the request's packageValue.
        request.packageValue = bean.getData().getPackageX();
        request.nonceStr = bean.getData().getNoncestr();

        request.timeStamp = bean.getData().getTimestamp();
        // 签名
        request.sign = bean.getData().getSign();

        // Hands the request to the WeChat app; the outcome does not come back as a return value.
        msgApi.sendReq(request);
    }

    /**
     * 获取支付信息
     */
    private void getPayInfo(String orderId) {
        // Posts order_id and type "2" as a JSON body.
        RequestManager.getWxPayInfo(this, JSONReqParams.construct()
                .put("order_id", orderId)
                .put("type", "2")
                .buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object responses) {
                try {
                    // Parsed twice: first as a generic envelope to check the code, then as
                    // WxPayInfoBean only when the code is 200; otherwise msg is toasted. Parse
                    // errors are printed and no toast appears.
                    RequestBean requestData = new Gson().fromJson(responses.toString(), RequestBean.class);
                    if (requestData.getCode() == 200) {
                        WxPayInfoBean payInfoBean = new Gson().fromJson(responses.toString(), WxPayInfoBean.class);
                        setPayInfo(payInfoBean);
                    } else {
                        toast(requestData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String error) {
                // Network failures show the error text as a toast.
                toast(error);
            }
        });
    }

    /**
     * Reads the push alert extra from the launch intent, parses it with JPushData.parseJSON and
     * lets JYPageDelegate open the matching page; exceptions are printed and ignored.
     */
    private void getData() {
        if (getIntent() != null)
            try {
                if (getIntent().getExtras() != null && getIntent() != null) {
                    Bundle bundle = getIntent().getExtras();
                    String message = bundle.getString("cn.jpush.android.ALERT");
                    JYPageDelegate.openPage(MainActivity.this, JPushData.parseJSON(message));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same routing for intents delivered to the running instance.
        if (intent != null && intent.getExtras() != null) {
            try {
                Bundle bundle = intent.getExtras();
                String message = bundle.getString("cn.jpush.android.ALERT");
                if (bundle != null)
                    JYPageDelegate.openPage(MainActivity.this, JPushData.parseJSON(message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only CUTSHOP is handled: it calls transPosition(2) directly, so it skips the login
        // check, the 200 ms delay and stop(). Other constants do nothing.
        switch (eventConfig) {
            case CUTSHOP:
                transPosition(2);
                break;
        }
    }
}
