/*
 * Tests MineFragment hosted in a bare AppCompatActivity against TestBackend, using AccountTests'
 * helpers for login, clicks, texts, toasts and the next started activity. Most tests log in,
 * change the server's user record, and then build a fresh tab, since the tab reads the user only
 * when it loads. They then wait for the loaded name and check texts, dialogs and started intents.
 * setUp resets the server, and tearDown closes the activities AccountTests opened. The top-up test
 * also installs WeChatHost's package, so a pay request leaves the app as an intent that WeChatHost
 * can answer.
 */
package com.privifen.ldx.fragment;

import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.next;
import static com.privifen.ldx.ui.user.AccountTests.open;
import static com.privifen.ldx.ui.user.AccountTests.text;
import static com.privifen.ldx.ui.user.AccountTests.toast;
import static com.privifen.ldx.ui.user.AccountTests.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.WeChatHost;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.InviteFriendActivity;
import com.privifen.ldx.ui.MyCommunityActivity;
import com.privifen.ldx.ui.goods.TakeGoodsActivity;
import com.privifen.ldx.ui.order.MyOrderActivity;
import com.privifen.ldx.ui.order.OrderTest;
import com.privifen.ldx.ui.user.AccountTests;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import backend.AccountApi;
import backend.BackendServer;
import backend.MineApi;

/** The Mine tab: header, customer service, invite, sign-in, community, dealer top-up. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        AccountTests.closeAll();
    }

    /** The tab as MainActivity hosts it, resumed. */
    public static Activity mineTab() {
        AppCompatActivity host = open(AppCompatActivity.class, new Intent());
        // commitNow brings the fragment to the host's state at once, so its views exist when the
        // host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    /** Taps the grid entry with that label. */
    public static void grid(Activity tab, int position) {
        // Robolectric gives the list no real size, so it is measured at 720 px wide with
        // unspecified height and then laid out. This binds rows down to the position; otherwise
        // findViewHolderForAdapterPosition can return null. In these tests, position 3 opens the
        // community, 5 the invite page and 8 customer service.
        RecyclerView rv = tab.findViewById(R.id.classfyListRv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void headerShowsPlaceholdersLoggedOutAndTheServerCountersLoggedIn() {
        Activity out = mineTab();
        assertEquals("未登录", text(out, R.id.userNameTvOne));
        assertEquals("0.00", text(out, R.id.numTv4));
        assertEquals(View.GONE, out.findViewById(R.id.loginTypeLL).getVisibility());

        // The helper's result is 200 when the login succeeds.
        assertEquals(200, login(MOBILE, PWD));
        // These are changed before mineTab so the tab's load reads them: user_type 2 gives the
        // dealer label and is_supplier 1 shows the store image.
        AccountApi.User me = server.accounts.user(userId());
        me.follow_num = 3;
        me.fans_num = 5;
        me.order_profit = "12.50";
        me.user_type = 2;
        me.is_supplier = 1;
        Activity tab = mineTab();
        TestBackend.await(() -> text(tab, R.id.userNameTvOne).equals("演示用户"));
        assertEquals(MOBILE, text(tab, R.id.userPhoneTvOne));
        assertEquals("3", text(tab, R.id.numTv));
        assertEquals("5", text(tab, R.id.numTv1));
        assertEquals("12.50", text(tab, R.id.numTv4));
        assertEquals("经销商", text(tab, R.id.loginTypeTv));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.storeImg).getVisibility());
        // Loading the user also stores its invite code locally.
        assertEquals(me.invitation_code, LoginUtilsManager.newInstance().getInviteCode());

        // The 已完成 order entry opens the orders on the done tab.
        click(tab, R.id.orderThirdTv);
        MyOrderActivity orders = next(tab, MyOrderActivity.class);
        // The done tab's index is read from the pager rather than assumed; the seed orders show
        // one goods name there.
        int shown = ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem();
        assertEquals(Arrays.asList("围裙"), OrderTest.rows(OrderTest.tab(orders, shown, R.id.rv_list, R.id.goodsNameTv), R.id.goodsNameTv));
    }

    /** Without the carry-goods permission the tab asks for it; with it, picking goods opens. */
    @Test
    public void carryGoodsAsksForThePermissionThenOpensThePicking() {
        assertEquals(200, login(MOBILE, PWD));
        Activity tab = mineTab();
        TestBackend.await(() -> !text(tab, R.id.userNameTvOne).equals("未登录"));
        click(tab.findViewById(R.id.takeGoodsRela));
        // Without is_goods 2, the tap shows the promote dialog instead of opening picking. The
        // value is read at load, so a new tab is built after it is changed.
        Dialog promote = ShadowDialog.getLatestDialog();
        assertTrue(promote.isShowing());
        assertEquals(tab.getString(R.string.take_goods_promote),
                ((android.widget.TextView) promote.findViewById(R.id.tvTitle)).getText().toString());
        promote.dismiss();

        server.accounts.user(userId()).is_goods = 2;
        Activity allowed = mineTab();
        TestBackend.await(() -> !text(allowed, R.id.userNameTvOne).equals("未登录"));
        click(allowed.findViewById(R.id.takeGoodsRela));
        assertNotNull(next(allowed, TakeGoodsActivity.class));
    }

    @Test
    public void customerServiceCallsAfterConfirmingAndNotWithoutThePermission() throws Exception {
        assertEquals(200, login(MOBILE, PWD));
        Activity tab = mineTab();
        grid(tab, 8);
        // Denied: the answer reaches the permission helper's fragment.
        RxPermissions.RequestFragment asker = (RxPermissions.RequestFragment) tab.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拨打电话权限未开启，功能无法正常运行！", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        grid(tab, 8);
        // With the permission, the tap shows a confirmation dialog with a masked number; its OK
        // button starts ACTION_CALL with the full number and closes the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400****000", ((android.widget.TextView) dialog.findViewById(R.id.phoneTextTv)).getText().toString());
        click(dialog.findViewById(R.id.ok_tv));
        Intent call = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inviteFriendsShowsTheQrCodeAndSavesIt() throws Exception {
        assertEquals(200, login(MOBILE, PWD));
        Activity tab = mineTab();
        // Tapped before the user's data has come: the tab says so and opens nothing.
        grid(tab, 5);
        assertEquals("数据异常", toast());
        assertNull(shadowOf(tab).getNextStartedActivity());
        TestBackend.await(() -> !text(tab, R.id.userNameTvOne).equals("未登录"));
        grid(tab, 5);
        InviteFriendActivity invite = next(tab, InviteFriendActivity.class);
        assertEquals(server.accounts.user(userId()).invitation_code, invite.getIntent().getStringExtra("code"));
        ImageView qr = invite.findViewById(R.id.qrcodeImage);
        // The QR code reads back as the registration link with this user's invite code.
        android.graphics.Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The QR bitmap's pixels go through ZXing's RGBLuminanceSource, HybridBinarizer and
        // QRCodeReader, and must decode to the register link carrying this user's invite code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("https://m.invite.example/register.html?code=" + server.accounts.user(userId()).invitation_code,
                new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());

        // The app saves into the phone's camera folder.
        File camera = new File("/sdcard/DCIM/Camera");
        camera.mkdirs();
        // The folder is listed before saving so that exactly one new file can be expected; new
        // files are deleted afterwards so later runs start from the same count.
        String[] before = camera.list();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(invite, R.id.copyTv);
        assertEquals("保存成功", toast());
        assertEquals(before.length + 1, camera.list().length);
        for (File f : camera.listFiles()) {
            if (!java.util.Arrays.asList(before).contains(f.getName())) {
                f.delete();
            }
        }
    }

    @Test
    public void signInOpensTheSignPage() {
        assertEquals(200, login(MOBILE, PWD));
        Activity tab = mineTab();
        click(tab, R.id.signRela);
        // The sign page is a CommonWebViewActivity titled by its intent extra; the check reads the
        // WebView's last loaded URL.
        CommonWebViewActivity page = next(tab, CommonWebViewActivity.class);
        assertEquals("签到", page.getIntent().getStringExtra("title"));
        assertEquals("https://h5.mall.example/#/sign", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void myCommunityListsTheUsersIInvited() {
        assertEquals(200, login(MOBILE, PWD));
        // This seed user is listed as invited by the logged-in account; is_supplier 1 makes its
        // row show the merchant label.
        server.accounts.byMobile("13900000000").is_supplier = 1;
        Activity tab = mineTab();
        grid(tab, 3);
        MyCommunityActivity community = next(tab, MyCommunityActivity.class);
        RecyclerView rv = community.findViewById(R.id.rv_list);
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        // measure(0, 0) is unspecified both ways; the layout at 720×1280 then binds row 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("山间小屋", ((android.widget.TextView) first.findViewById(R.id.userNameTv)).getText().toString());
        assertEquals("手机号码: 13900000000", ((android.widget.TextView) first.findViewById(R.id.phoneTv)).getText().toString());
        assertEquals("2026-03-02 10:15:00", ((android.widget.TextView) first.findViewById(R.id.timeTv)).getText().toString());
        assertEquals("商家", ((android.widget.TextView) first.findViewById(R.id.jinxiaoshangTv)).getText().toString());
    }

    @Test
    public void dealerPageTopUpGetsAPrepayAndReloadsThePage() throws Exception {
        assertEquals(200, login(MOBILE, PWD));
        // A server-side top-up order for this user; its prepayid stays null until a prepay is made
        // for it.
        MineApi.TopUpOrder order = server.mine.addTopUpOrder(userId(), "1000.00");
        WeChatHost.install();
        Activity tab = mineTab();
        // The store tab beside it paid last through WeChat and still hears pay results.
        ((AppCompatActivity) tab).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShowStoreFragment.getInstance()).commitNow();
        WXPayEntryActivity.TYPE = 2;
        click(tab, R.id.rechargeRela);
        CommonWebViewActivity page = next(tab, CommonWebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The page's JavaScript bridge is registered under "android"; distributorRecharge is
        // called by reflection with a JSON string, as page script would call it.
        Object js = shadowOf(web).getJavascriptInterface("android");
        Method recharge = js.getClass().getMethod("distributorRecharge", String.class);

        // An order id the server does not hold must give the 订单不存在 toast and leave the order
        // without a prepay.
        recharge.invoke(js, "{\"top_up_order_id\":\"99\"}");
        TestBackend.await(() -> "订单不存在".equals(toast()));
        assertNull(order.prepayid);

        recharge.invoke(js, "{\"top_up_order_id\":\"" + order.id + "\"}");
        // The page reload is detected by clearCache having been called; by then the order has a
        // prepay and the dealer page has been loaded again.
        TestBackend.await(() -> shadowOf(web).wasClearCacheCalled());
        assertNotNull(order.prepayid);
        assertEquals("https://h5.mall.example/#/dealer", shadowOf(web).getLastLoadedUrl());
        // Paid: WeChat Pay's notice credits the top-up to the goods balance, and the answer opens no store order.
        assertTrue(WeChatHost.answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("1000.00", server.accounts.user(userId()).goods_money);
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
