/*
 * Drives the goods-order screens under Robolectric against the in-process backend from
 * TestBackend, then checks both what the screens show and the order and account records the
 * backend keeps. Before each test the backend is started, the demo account logs in and WeChatHost
 * is installed. Each test then opens MyOrderActivity or an order detail, waits on
 * TestBackend.await for replies and acts through tapButton, which finds an order button by its
 * label. Payments go through WeChatHost: the test either answers the pending request with an error
 * code or delivers a result for the request's prepayId.
 */
package com.privifen.ldx.ui.order;

import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.next;
import static com.privifen.ldx.ui.user.AccountTests.open;
import static com.privifen.ldx.ui.user.AccountTests.text;
import static com.privifen.ldx.ui.user.AccountTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.WeChatHost;
import com.privifen.ldx.ui.user.AccountTests;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.OrderApi;

/** The goods-order jobs, from the order list and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Backend returned by TestBackend.start in setUp; tests edit its account records to set up
     * cases and read its order records to check results.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Login needs the backend started on the line above, and any status other than 200 fails
        // the test before a screen opens.
        assertEquals(200, login(MOBILE, PWD));
        WeChatHost.install();
    }

    @After
    public void tearDown() {
        AccountTests.closeAll();
    }

    /** Lays the list out and returns the texts its rows show in view id. */
    public static List<String> rows(RecyclerView list, int id) {
        // Width is exactly 1080 pixels and the height spec 0 is UNSPECIFIED. The 100000-pixel-tall
        // layout box lets the RecyclerView bind every row of these short lists; rows beyond that
        // box would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 100000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            // Children without the view id are skipped, so the result can be shorter than
            // getChildCount and its indexes then no longer match child indexes.
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** The list of pager tab i, once its reply has arrived. */
    public static RecyclerView tab(FragmentActivity screen, int i, int listId, int textId) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        // Asks the pager's adapter for the fragment at position i, after setCurrentItem has moved
        // the pager there.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        // The page's view exists only once the fragment has been created, so the list lookup must
        // wait for it.
        TestBackend.await(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(listId);
        // Waits for at least one item, so this helper only suits tabs whose list gets items.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the button labelled label among the order buttons of row (a list row or the detail screen). */
    static void tapButton(View row, String label) {
        // The order buttons form their own RecyclerView of labelled rows, both in a list row and
        // on the detail screen.
        RecyclerView buttons = row.findViewById(R.id.stateRvList);
        List<String> labels = rows(buttons, R.id.tv_state);
        // The index of the label in the laid-out texts is used as the child index, which holds
        // while every button row has a tv_state view; label must be one of the shown labels.
        click(buttons.getChildAt(labels.indexOf(label)));
    }

    private MyOrderActivity orders(String index) {
        // The "index" extra is a string; the tests pair "1" with pager tab 1 and "2" with tab 2.
        return open(MyOrderActivity.class, new Intent().putExtra("index", index));
    }

    private int status(String orderId) {
        // Reads the status from the backend's record, not from the screen, so the assertions check
        // what the server stored.
        return server.orders.order(orderId).status;
    }

    @Test
    public void ordersAreListedByStatusAndSearched() {
        MyOrderActivity screen = orders("1");
        RecyclerView list = tab(screen, 1, R.id.rv_list, R.id.goodsNameTv);
        // Tab 1 lists the two orders awaiting payment, in the order the backend returns them.
        assertEquals(Arrays.asList("纯棉T恤", "手工红糖"), rows(list, R.id.goodsNameTv));
        assertEquals(Arrays.asList("待付款", "待付款"), rows(list, R.id.stateTv));

        // typing keeps the keyboard up
        EditText input = screen.findViewById(R.id.inputEdt);
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus and the visible soft keyboard are set by hand in Robolectric, so the later
        // isSoftInputVisible check tests whether the search hid the keyboard.
        shadowOf(screen).setCurrentFocus(input);
        keyboard.showSoftInput(input, 0);
        input.setText("红糖");
        // Setting the text alone narrows the list to one row; no search key is pressed before the
        // list is filtered.
        TestBackend.await(() -> rows(list, R.id.goodsNameTv).equals(Arrays.asList("手工红糖")));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        input.setText("");
        // The search action on empty text is refused with the toast asserted next.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("当前内容不能为空", toast());

        assertEquals(Arrays.asList("围裙"), rows(tab(screen, 3, R.id.rv_list, R.id.goodsNameTv), R.id.goodsNameTv));
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() {
        // Row 0 of tab 1 is order "1": after it is cancelled only the second row stays, and the
        // backend marks order "1" CANCELLED.
        RecyclerView list = tab(orders("1"), 1, R.id.rv_list, R.id.goodsNameTv);
        tapButton(list.getChildAt(0), "取消订单");

        TestBackend.await(() -> rows(list, R.id.goodsNameTv).equals(Arrays.asList("手工红糖")));
        assertEquals(OrderApi.CANCELLED, status("1"));
    }

    @Test
    public void payingGoesThroughWeChatOrTheDealerBalance() {
        RecyclerView list = tab(orders("1"), 1, R.id.rv_list, R.id.goodsNameTv);

        // WeChat, no payment: cancelled, the order stays unpaid
        tapButton(list.getChildAt(0), "去支付");
        // The user-cancel reply must leave the object that answer returns finishing, while order
        // "1" stays UNPAID.
        assertTrue(WeChatHost.answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals(OrderApi.UNPAID, status("1"));

        // WeChat, paid (WeChat Pay tells the server, then the app hears the result): the list reloads
        tapButton(list.getChildAt(0), "去支付");
        PayReq req = WeChatHost.request();
        // The request handed to WeChat must carry the prepayId the backend stored for order "1".
        assertEquals(server.orders.order("1").prepayId, req.prepayId);
        // Delivering success for that prepayId removes order "1" from the unpaid list, leaving one
        // row.
        WeChatHost.deliver(BaseResp.ErrCode.ERR_OK, req.prepayId);
        TestBackend.await(() -> rows(list, R.id.goodsNameTv).equals(Arrays.asList("手工红糖")));

        // a dealer's order: paid from the goods balance, refused while it is short
        tapButton(list.getChildAt(0), "去支付");
        // Order "2" is now row 0 and is paid from the goods balance; the refusal comes with a
        // reply, so the toast is awaited rather than asserted at once.
        TestBackend.await(() -> "货款余额不足".equals(toast()));
        // Raising the balance lets the same tap succeed.
        server.accounts.byMobile(MOBILE).goods_money = "500.00";
        tapButton(list.getChildAt(0), "去支付");
        TestBackend.await(() -> rows(list, R.id.goodsNameTv).isEmpty());
        assertEquals(OrderApi.TO_SHIP, status("2"));
        // Worked numbers: 500.00 before and 201.00 after means the order cost 299.00, and order
        // "2" has moved to TO_SHIP.
        assertEquals("201.00", server.accounts.byMobile(MOBILE).goods_money);
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        // Opened with index "2" on pager tab 2, the tab holding the order awaiting receipt.
        RecyclerView list = tab(orders("2"), 2, R.id.rv_list, R.id.goodsNameTv);
        assertEquals(Arrays.asList("待收货"), rows(list, R.id.stateTv));
        tapButton(list.getChildAt(0), "确认收货");

        // The status is awaited, not asserted, because the confirm request completes
        // asynchronously; the list empties once it reloads.
        TestBackend.await(() -> status("3") == OrderApi.DONE);
        TestBackend.await(() -> rows(list, R.id.goodsNameTv).isEmpty());
    }

    @Test
    public void detailShowsTheOrderAndClosesWhenTimeRunsOutUnlessPaid() {
        MyOrderActivity screen = orders("1");
        RecyclerView list = tab(screen, 1, R.id.rv_list, R.id.goodsNameTv);
        click(list.getChildAt(0));
        // next returns the detail activity that the row tap started; its fields fill in only after
        // the detail reply arrives.
        GoodsOrderDetailActivity detail = next(screen, GoodsOrderDetailActivity.class);
        TestBackend.await(() -> !text(detail, R.id.orderStateTv).isEmpty());

        assertEquals("待付款", text(detail, R.id.orderStateTv));
        assertEquals("演示用户   13800000000", text(detail, R.id.userInfoTv));
        assertEquals("¥118.00", text(detail, R.id.goodsMoneyTv));
        // The total shown is 5.00 less than the goods amount (118.00 against 113.00).
        assertEquals("¥113.00", text(detail, R.id.sumMoneyTv));
        // Two seconds of main-looper time let the countdown tick before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The pattern accepts 20 to 29 minutes and any seconds, so less than 30 minutes must
        // remain, which the next 30-minute advance uses up.
        assertTrue(text(detail, R.id.countDpwnTimeTv).matches("剩余0小时2\\d分\\d+秒自动关闭"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // Once the countdown runs out, the detail closes itself.
        assertTrue(detail.isFinishing());

        // Paid on its page (a dealer's order): no pay buttons, no countdown, here or on its reused list row.
        RecyclerView all = tab(screen, 0, R.id.rv_list, R.id.goodsNameTv);
        // Tab 0 lists every order, and row 1 is order "2", still awaiting payment at this point.
        assertEquals("待付款", rows(all, R.id.stateTv).get(1));
        server.accounts.byMobile(MOBILE).goods_money = "500.00";
        // The raised balance lets order "2" be paid from a detail page opened directly by its id.
        GoodsOrderDetailActivity paid = open(GoodsOrderDetailActivity.class, new Intent().putExtra("orderId", "2"));
        TestBackend.await(() -> !text(paid, R.id.orderStateTv).isEmpty());
        // On the detail screen the buttons sit in the window's decor view, so tapButton searches
        // the whole window for stateRvList.
        tapButton(paid.getWindow().getDecorView(), "去支付");
        // Both the detail and row 1 of tab 0 must reach the new state; the test does not reload
        // the list itself.
        TestBackend.await(() -> "待发货".equals(text(paid, R.id.orderStateTv)) && "待发货".equals(rows(all, R.id.stateTv).get(1)));
        assertTrue(rows(paid.findViewById(R.id.stateRvList), R.id.tv_state).isEmpty());
        assertTrue(rows(all.getChildAt(1).findViewById(R.id.stateRvList), R.id.tv_state).isEmpty());
        assertEquals(View.GONE, paid.findViewById(R.id.countDpwnTimeTv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // Thirty more minutes without closing shows that paying ends the countdown, not only hides
        // its text.
        assertFalse(paid.isFinishing());
    }

    @Test
    public void shipmentIsTrackedAndItsNumberCopied() {
        // Order "3" is opened by id and already has a tracking number in the backend.
        GoodsOrderDetailActivity detail = open(GoodsOrderDetailActivity.class, new Intent().putExtra("orderId", "3"));
        TestBackend.await(() -> !text(detail, R.id.orderStateTv).isEmpty());
        assertEquals("SF1234567890", text(detail, R.id.KdNoTv));
        tapButton(detail.getWindow().getDecorView(), "查看物流");

        // The logistics button starts QueryLogisticsActivity, whose fields fill from its own
        // reply.
        QueryLogisticsActivity track = next(detail, QueryLogisticsActivity.class);
        TestBackend.await(() -> !text(track, R.id.kdCodeTv).isEmpty());
        assertEquals("快递公司: 顺丰速运", text(track, R.id.kuaidiCompanyNameTv));
        assertEquals("快递编号: SF1234567890", text(track, R.id.kdCodeTv));
        assertEquals(Arrays.asList("快件已到达深圳南山营业部", "商家已发货"), rows(track.findViewById(R.id.rvList), R.id.infoTv));

        click(track, R.id.copeTv);
        // The copy is read back from the application's clipboard service, and the primary clip's
        // first item must hold the tracking number.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast());
    }
}
