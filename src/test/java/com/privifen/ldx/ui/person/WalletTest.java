/*
 * Robolectric tests of the withdraw page, the withdrawal records and the wallet page, run against
 * the in-process TestBackend. setUp logs in and then edits the server's own record of that user,
 * so every screen loaded afterwards reads a balance of 20.00 and a fee of 0.01. Each test drives
 * screens by tapping views and follows each started activity with next. It then checks both the
 * text on screen and the server state, such as the withdrawals list and the user's fields. row and
 * rowText are public helpers for reading RecyclerView rows.
 */
package com.privifen.ldx.ui.person;

import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.next;
import static com.privifen.ldx.ui.user.AccountTests.open;
import static com.privifen.ldx.ui.user.AccountTests.text;
import static com.privifen.ldx.ui.user.AccountTests.toast;
import static com.privifen.ldx.ui.user.AccountTests.type;
import static com.privifen.ldx.ui.user.AccountTests.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.fragment.MineFragmentTest;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.PaymentDetailsActivity;
import com.privifen.ldx.ui.TxRecoedListActivity;
import com.privifen.ldx.ui.user.AccountTests;
import com.privifen.ldx.ui.user.bean.RechargeBean;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.AccountApi;
import backend.BackendServer;
import backend.MineApi;

/** Withdrawing, the withdrawal records, and the wallet page with its payment details. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private BackendServer server;
    /**
     * Server-side record of the logged-in user; tests change its fields directly and read them
     * back to see what the app sent.
     */
    private AccountApi.User me;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Login must succeed before userId() can name the account whose record is edited next.
        assertEquals(200, login(MOBILE, PWD));
        me = server.accounts.user(userId());
        // order_profit is the balance the withdraw page shows and the amount a withdrawal is taken
        // from: 20.00 minus the 8 withdrawn in the first test leaves 12.00. withdrawal_fee 0.01
        // appears on the page as 1%.
        me.order_profit = "20.00";
        me.withdrawal_fee = "0.01";
    }

    @After
    public void tearDown() {
        // authIdentity is static, so the WeChat identity one test sets has to be cleared before
        // the next test runs.
        UMShareAPI.authIdentity = null;
        AccountTests.closeAll();
    }

    /**
     * A RecyclerView in a test has no size and binds no rows until it is measured and laid out, so
     * it is first given an exact 720×1280 box. findViewHolderForAdapterPosition returns null for a
     * position that is not laid out, and the call then throws a NullPointerException.
     */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private UserTxActivity withdrawPage() {
        Activity tab = MineFragmentTest.mineTab();
        // The tab shows the balance only after the profile request answers; waiting for 20.00 ties
        // the tap to the profile that setUp changed.
        TestBackend.await(() -> AccountTests.text(tab, R.id.numTv4).equals("20.00"));
        click(tab, R.id.txReal);
        return next(tab, UserTxActivity.class);
    }

    @Test
    public void withdrawRefusesEmptyAndTooMuchThenGoesUnderReview() {
        UserTxActivity tx = withdrawPage();
        assertEquals("账户余额: ¥ 20.00", text(tx, R.id.accountMoneyTv));
        assertEquals("手续费:1%", text(tx, R.id.service_fee_tv));
        // Tapping withdraw with the amount empty is refused with a toast and sends nothing.
        click(tx, R.id.withdraw_to_wx_tv);
        assertEquals("请输入提现的金额", toast());
        click(tx, R.id.editInputMoney);
        // 20.01 is one cent above the 20.00 balance: the screen toasts, puts the field back to the
        // full balance, and no withdrawal reaches the server.
        type(tx, R.id.editInputMoney, "20.01");
        assertEquals("提现的金额不能高于账户余额", toast());
        assertEquals("20.00", text(tx, R.id.editInputMoney));
        assertTrue(server.mine.withdrawals.isEmpty());

        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-open-1");
        wx.put("unionid", "wx-union-1");
        wx.put("name", "微信昵称");
        wx.put("profile_image_url", "http://img.example/a.png");
        // The withdrawal goes to WeChat, so a stubbed authorisation result is set before the tap;
        // its openid is later found stored on the user.
        UMShareAPI.authIdentity = wx;
        type(tx, R.id.editInputMoney, "8");
        click(tx, R.id.withdraw_to_wx_tv);
        TestBackend.await(tx::isFinishing);
        assertEquals("wx-open-1", me.wx_openid);
        // 20.00 minus the 8 withdrawn; the typed 8 is stored with two decimals, as 8.00.
        assertEquals("12.00", me.order_profit);
        assertEquals("8.00", server.mine.withdrawals.get(0).money);
        CommonStateActivity state = next(tx, CommonStateActivity.class);
        assertEquals("审核中", text(state, R.id.stateContentTv));
    }

    @Test
    public void withdrawalRecordsListNewestFirstWithTheirState() {
        // The first digit of each amount becomes the last digit of the day in create_at, so the
        // 5.00 record is the newer one and must be row 0.
        for (String money : new String[]{"3.00", "5.00"}) {
            MineApi.Withdrawal w = new MineApi.Withdrawal();
            w.user = me.id;
            w.money = money;
            w.create_at = "2026-05-0" + money.charAt(0) + " 10:00:00";
            server.mine.withdrawals.add(w);
        }
        // Only the 3.00 record gets status 2; the 5.00 one keeps the default, so the two rows show
        // different state texts.
        server.mine.withdrawals.get(0).status = 2;
        UserTxActivity tx = withdrawPage();
        click(tx, R.id.ll_raight_text);
        TxRecoedListActivity records = next(tx, TxRecoedListActivity.class);
        RecyclerView rv = records.findViewById(R.id.rvList);
        // Rows are read only once both records have reached the adapter, since the list loads
        // asynchronously.
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        assertEquals("5.00", rowText(row(rv, 0), R.id.moneyTv));
        assertEquals("未到账", rowText(row(rv, 0), R.id.stateTv));
        assertEquals("3.00", rowText(row(rv, 1), R.id.moneyTv));
        assertEquals("已到账", rowText(row(rv, 1), R.id.stateTv));
        assertEquals("2026-05-03 10:00:00", rowText(row(rv, 1), R.id.timeTv));
    }

    @Test
    public void withdrawalRecordsStopLoadingWhenTheSessionHasEnded() {
        // The current user data is kept, a second login ends that session, and the kept data is
        // saved back, so the app calls the server with an ended session.
        RegisterBean ended = LoginUtilsManager.newInstance().getUserData();
        assertEquals(200, login(MOBILE, PWD)); // a login on another phone ends this session
        LoginUtilsManager.newInstance().saveUserData(ended);
        TxRecoedListActivity records = open(TxRecoedListActivity.class, new Intent());
        ViewGroup states = records.findViewById(R.id.stateLayout);
        // Waits for the last child of the state layout to be hidden; by then the answer to the
        // ended session has also logged the app out.
        TestBackend.await(() -> states.getChildAt(states.getChildCount() - 1).getVisibility() == View.GONE);
        assertFalse(LoginUtilsManager.newInstance().isLogin());
    }

    @Test
    public void walletPageSelectsOneTileShowsDetailsAndRecharges() {
        MyWallentActivity wallet = open(MyWallentActivity.class, new Intent());
        RecyclerView tiles = wallet.findViewById(R.id.rv_recharge_list);
        assertEquals(5, tiles.getAdapter().getItemCount());
        // Tapping tile 1 and then tile 3 leaves only tile 3 selected, so the tiles behave as a
        // single choice.
        click(row(tiles, 1));
        click(row(tiles, 3));
        List<RechargeBean> beans = ((com.privifen.ldx.ui.user.adepter.RechargeRvAdepter) tiles.getAdapter()).getData();
        assertFalse(beans.get(1).isSelect());
        assertTrue(beans.get(3).isSelect());

        click(wallet, R.id.payDetailReal);
        PaymentDetailsActivity details = next(wallet, PaymentDetailsActivity.class);
        RecyclerView rows = details.findViewById(R.id.rv_list);
        // The details page lists four rows served by the backend.
        assertEquals(4, rows.getAdapter().getItemCount());

        click(wallet, R.id.recharge_tv);
        CommonStateActivity state = next(wallet, CommonStateActivity.class);
        assertEquals("充值成功", text(state, R.id.stateContentTv));
        // The button on the result screen closes that screen.
        click(state, R.id.common_state_tv);
        assertTrue(state.isFinishing());
    }
}
