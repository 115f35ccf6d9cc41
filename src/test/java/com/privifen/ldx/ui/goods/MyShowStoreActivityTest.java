/*
 * Tests the showcase of goods a logged-in user carries. It lists the showcase rows and removes
 * goods both on the showcase screen and in the publishing goods picker. It also opens a store's
 * web page, which then receives the login token, and shares goods and a store when the page's
 * script calls the WebView's "android" bridge. setUp adds goods 1 and 3 through
 * RequestManager.addStoreGoods and waits for success, so each test starts with two rows. Screens
 * load asynchronously, so listOf waits for an exact row count before any row is touched.
 */
package com.privifen.ldx.ui.goods;

import static com.privifen.ldx.ui.goods.StoreTests.click;
import static com.privifen.ldx.ui.goods.StoreTests.lastToast;
import static com.privifen.ldx.ui.goods.StoreTests.row;
import static com.privifen.ldx.ui.goods.StoreTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/**
 * My showcase goods, removing them (showcase list and the goods picker of publishing), a store's page,
 * sharing a goods item and a store from such a page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShowStoreActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = StoreTests.loggedIn();
        // T恤 (小林服饰店) and 红糖 (山野食品) carried, as the goods picker adds them
        AtomicBoolean done = new AtomicBoolean();
        // goods_id takes several ids as one comma-separated string, and both goods are added in a
        // single request.
        RequestManager.addStoreGoods(RuntimeEnvironment.getApplication(), JSONReqParams.construct()
                .put("goods_id", "1,3").buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                done.set(true);
            }

            @Override
            public void onFailre(String msg) {
            }
        });
        // Only onSuccess sets done, so a failed add leaves this wait unsatisfied instead of
        // letting a test start with an empty showcase.
        TestBackend.await(done::get);
    }

    @After
    public void tearDown() {
        StoreTests.closeAll();
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.CANCEL;
    }

    private static RecyclerView listOf(MyShowStoreActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.rvList);
        // Waiting for an exact count also confirms a reload after a deletion, for example a drop
        // from 2 rows to 1.
        TestBackend.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is read through the dialog's root view, the view the text helper searches for
        // the id.
        assertEquals(title, text(dialog.findViewById(R.id.tvTitle).getRootView(), R.id.tvTitle));
        click(dialog.findViewById(R.id.updateOk));
    }

    @Test
    public void showsMyShowcaseGoods() {
        MyShowStoreActivity screen = StoreTests.open(MyShowStoreActivity.class);
        View first = row(listOf(screen, 2), 0);
        assertEquals("小林服饰店", text(first, R.id.storeNameTv));
        assertEquals("纯棉T恤", text(first, R.id.goodsNameTv));
        // Prices show two decimals. The commission of 5.90 here equals a tenth of the 59.00 price.
        assertEquals("¥59.00", text(first, R.id.goodsMoneyTv));
        assertEquals("库存 120", text(first, R.id.repertoryTv));
        assertEquals("赚 5.90 佣金", text(first, R.id.commissionTv));

        click(screen, R.id.addGoodsTv);
        StoreTests.next(screen, TakeGoodsActivity.class);
    }

    @Test
    public void removesGoodsFromMyShowcase() {
        MyShowStoreActivity screen = StoreTests.open(MyShowStoreActivity.class);
        // Deleting row 0 and confirming leaves only goods 3, both on screen and in the backend
        // showcase.
        click(row(listOf(screen, 2), 0).findViewById(R.id.deleteImg));
        confirm("确定删除?");
        assertEquals("手工红糖", text(row(listOf(screen, 1), 0), R.id.goodsNameTv));
        assertEquals(Collections.singletonList("3"), server.stores.showcase(StoreTests.user(server).id));

        // The goods picker of publishing: manage mode deletes the picked row.
        AddGoodsActivity picker = StoreTests.open(AddGoodsActivity.class);
        RecyclerView goods = picker.findViewById(R.id.rv_goods_list);
        TestBackend.await(() -> goods.getAdapter().getItemCount() == 1);
        // tvRight switches the picker to manage mode. A confirm with nothing picked is refused,
        // one pick updates the count label, and the confirm then asks for the same deletion
        // confirmation.
        click(picker, R.id.tvRight);
        click(picker, R.id.sureTv);
        assertEquals("请选择商品", lastToast());
        click(row(goods, 0));
        assertEquals("已选1件商品", text(picker, R.id.countTv));
        click(picker, R.id.sureTv);
        confirm("确定删除?");
        TestBackend.await(() -> server.stores.showcase(StoreTests.user(server).id).isEmpty());
        // Once the showcase is empty, choiceReal is hidden.
        TestBackend.await(() -> picker.findViewById(R.id.choiceReal).getVisibility() == View.GONE);
    }

    @Test
    public void opensAStoresPageWithTheToken() {
        MyShowStoreActivity screen = StoreTests.open(MyShowStoreActivity.class);
        // Row 1 holds goods 3, and tapping it opens that store's page with storeId=2 in the URL.
        click(row(listOf(screen, 2), 1).findViewById(R.id.imagell));
        CommonWebViewActivity page = StoreTests.next(screen, CommonWebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        String url = "https://m.mall.example/store_detail.html?storeId=2";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The page-finished callback sends the token, so the test calls it itself with the loaded
        // URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        String token = LoginUtilsManager.newInstance().getUserData().getData().getToken();
        assertFalse(token.isEmpty());
        assertEquals("javascript:getTokenID({\"token\":\"" + token + "\"})", shadowOf(web).getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.toorbar).isShown());
    }

    /** The page calls the bridge method by name, as its script does. */
    private static void page(WebView web, String method, String json) throws ReflectiveOperationException {
        // Gets the object registered as "android" and calls the named method on it by reflection
        // with one JSON string. The main looper is then idled so that work the method posts, such
        // as showing the share dialog, runs before the caller looks for it.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod(method, String.class).invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharesAGoodsItemAndAStoreFromAPage() throws ReflectiveOperationException {
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.RESULT;
        // The page is opened directly with title and param extras. The param "2" matches the first
        // key later passed to shareCount.
        CommonWebViewActivity page = StoreTests.open(CommonWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommonWebViewActivity.class).putExtra("title", "店铺").putExtra("param", "2"));
        WebView web = page.findViewById(R.id.webView);

        page(web, "shopShare", "{\"shopID\":\"3\",\"title\":\"手工红糖\",\"price\":\"29.90\",\"image\":\"\","
                + "\"url\":\"https://m.mall.example/goods.html\"}");
        // With RESULT set, sharing from the dialog shows the success toast and adds one share
        // counted under "2" and goods 3.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_weixinhaoyou));
        assertEquals("分享成功", lastToast());
        TestBackend.await(() -> server.stores.shareCount("2", "3") == 1);

        // Toasts are cleared so that the lastToast check below can only see the store share's
        // toast.
        ShadowToast.reset();
        page(web, "storeShare", "{\"storeId\":\"2\",\"title\":\"山野食品\",\"describe\":\"产地直发\",\"image\":\"\","
                + "\"url\":\"https://m.mall.example/store_detail.html\"}");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_qq));
        assertEquals("分享成功", lastToast());
        // The store share leaves the count for "2" and goods 3 at 1, so it is not added to that
        // goods item's shares.
        assertEquals(1, server.stores.shareCount("2", "3"));
    }
}
