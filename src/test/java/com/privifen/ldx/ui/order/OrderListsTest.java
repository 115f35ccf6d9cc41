/*
 * Covers order-related screens against the test backend. setUp logs in the seed account and
 * registers an Events subscriber on the default EventBus for each test. Pay results are delivered
 * through WeChatHost, which returns the pay entry screen so the test can check that it finished.
 * The list tests use OrderTest.tab to reach one pager page and OrderTest.rows to read one text per
 * row, in row order.
 */
package com.privifen.ldx.ui.order;

import static com.privifen.ldx.ui.order.OrderTest.rows;
import static com.privifen.ldx.ui.order.OrderTest.tab;
import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.WeChatHost;
import com.privifen.ldx.fragment.ShowStoreFragment;
import com.privifen.ldx.bean.WxMainStateBean;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.user.AccountTests;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.OrderApi;

/** Paying from the store page, the pay result for the video goods sheet, merchant and promotion orders, coupons, video-service orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    /**
     * JUnit makes a new instance for each test, so seen starts empty every time.
     */
    private final Events events = new Events();
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        assertEquals(200, login(MOBILE, PWD));
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering here keeps a subscriber from one test from collecting events posted by the
        // next test.
        EventBus.getDefault().unregister(events);
        AccountTests.closeAll();
    }

    /** The pay result states (1 paid, 2 failed, 3 cancelled) WXPayEntryActivity posts for the main screen. */
    @Test
    public void videoGoodsPaymentResultReachesTheMainScreen() {
        // TYPE is a static field on the pay entry screen, so it is set before any result is
        // delivered.
        WXPayEntryActivity.TYPE = 4;
        // Cancel, communication error and OK post states 3, 2 and 1. Events negates each state,
        // which gives -3, -2 and -1 in the order of delivery.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_OK}) {
            assertTrue(WeChatHost.deliver(errCode, "wx1").isFinishing());
        }
        assertEquals(Arrays.asList(-3, -2, -1), events.seen);
    }

    @Test
    public void payingFromTheStorePageOpensTheOrder() {
        WeChatHost.install();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShowStoreFragment.getInstance()).commitNow();
        WebView web = host.get().findViewById(R.id.webView);
        // The bridge registered as "android" is cast to the fragment's JSInterface, so the test
        // can call payMent the way the page would.
        ShowStoreFragment.JSInterface page = (ShowStoreFragment.JSInterface) shadowOf(web).getJavascriptInterface("android");

        // not paid (cancelled in WeChat): the order opens, still unpaid
        page.payMent("{\"orderID\":\"1\"}");
        // Even a cancelled payment opens the order detail with orderId "1", and the order stays
        // UNPAID on the backend.
        assertTrue(WeChatHost.answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        Intent detail = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("orderId"));
        assertEquals(OrderApi.UNPAID, server.orders.order("1").status);

        // paid
        page.payMent("{\"orderID\":\"1\"}");
        WeChatHost.answer(BaseResp.ErrCode.ERR_OK);
        assertEquals("1", shadowOf(host.get()).getNextStartedActivity().getStringExtra("orderId"));
        // A successful payment opens the same order, and the backend moves it to TO_SHIP.
        assertEquals(OrderApi.TO_SHIP, server.orders.order("1").status);
        // This controller was built here rather than through AccountTests, so the test takes it
        // down itself.
        host.pause().stop().destroy();
    }

    @Test
    public void merchantOrdersAreListedByStatus() {
        BusinessOrderListActivity screen = open(BusinessOrderListActivity.class, new Intent());
        RecyclerView all = tab(screen, 0, R.id.rv_list, R.id.goodsNameTv);
        // The first page lists both merchant orders in the backend's order, together with their
        // order numbers.
        assertEquals(Arrays.asList("已完成", "待发货"), rows(all, R.id.goodsStateTv));
        assertEquals(Arrays.asList("订单编号: LDX00000006", "订单编号: LDX00000007"), rows(all, R.id.orderNonewTv));

        // Page 2 holds a single order.
        RecyclerView toReceive = tab(screen, 2, R.id.rv_list, R.id.goodsNameTv);
        assertEquals(Arrays.asList("手工红糖"), rows(toReceive, R.id.goodsNameTv));
    }

    @Test
    public void promotionOrdersShowTheirSettlement() {
        PromoteOrderListActivity screen = open(PromoteOrderListActivity.class, new Intent());
        RecyclerView carried = tab(screen, 0, R.id.rv_list, R.id.goodsNameTv);
        assertEquals(Arrays.asList("已结算"), rows(carried, R.id.promoteStateTv));
        assertEquals(Arrays.asList("佣金 ¥5.90"), rows(carried, R.id.compriceTv));
        assertEquals(Arrays.asList("用户名称: 山间小屋"), rows(carried, R.id.userNameTv));
        // Pages 1 and 2 each hold one promotion order, with their own settlement states.
        assertEquals(Arrays.asList("结算中"), rows(tab(screen, 1, R.id.rv_list, R.id.goodsNameTv), R.id.promoteStateTv));
        assertEquals(Arrays.asList("已失效"), rows(tab(screen, 2, R.id.rv_list, R.id.goodsNameTv), R.id.promoteStateTv));
    }

    @Test
    public void anUnusedCouponLeadsToTheStore() {
        // The reply comes before the screen's first frame, so before the pager has made its pages.
        ActivityController<CouponListActivity> controller = Robolectric.buildActivity(CouponListActivity.class).create();
        ViewGroup states = controller.get().findViewById(R.id.stateLayout);
        // Waits until the state layout's last child is hidden, which happens once the list reply
        // has been handled.
        TestBackend.await(() -> states.getChildAt(states.getChildCount() - 1).getVisibility() == View.GONE);
        CouponListActivity screen = controller.start().resume().visible().get();
        RecyclerView unused = tab(screen, 0, R.id.rv_list, R.id.titleTv);
        assertEquals(Arrays.asList("小林服饰店满减券"), rows(unused, R.id.titleTv));
        assertEquals(Arrays.asList("满99元使用"), rows(unused, R.id.manMoneyTv));
        assertEquals(Arrays.asList("已使用"), rows(tab(screen, 1, R.id.rv_list, R.id.titleTv), R.id.stateTv));
        assertEquals(Arrays.asList("新人专享券"), rows(tab(screen, 2, R.id.rv_list, R.id.titleTv), R.id.titleTv));

        // Tapping the unused coupon posts CUTSHOP and finishes the coupon screen.
        click(unused.getChildAt(0));
        assertEquals(Arrays.asList(EventConfig.CUTSHOP), events.seen);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void paidVideoOrdersListTheirServices() {
        PayVideoOrderActivityActivity screen = open(PayVideoOrderActivityActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The list loads asynchronously, so the test waits for at least one row before it reads
        // the texts.
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("山里的早晨"), rows(list, R.id.goodsTitleTv));
        assertEquals(Arrays.asList("增加曝光率 24小时,视频续费 72小时"), rows(list, R.id.titleTv));
        assertEquals(Arrays.asList("付费：¥30.00"), rows(list, R.id.moneyTv));
        assertEquals(Arrays.asList("作者: 演示用户"), rows(list, R.id.authorNameTv));
    }

    /** Collects what the pay results and the coupon list post. */
    public static class Events {
        /**
         * Holds the EventConfig values and the negated pay states in the order they arrive.
         */
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(EventConfig event) {
            seen.add(event);
        }

        /** Negative, to tell the main screen's results from the store page's. */
        @Subscribe
        public void on(WxMainStateBean event) {
            // For example, a paid state of 1 is recorded as -1.
            seen.add(-event.state);
        }
    }
}
