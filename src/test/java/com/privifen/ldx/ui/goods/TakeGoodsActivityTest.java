/*
 * Drives the goods-picking screen end to end against the test backend, with the seed user logged
 * in. The test waits for the category pager and the first store's nested goods list to load, picks
 * goods, confirms, and then reads what the backend stored as the user's showcase. It then opens
 * the screen a second time and checks that an item already carried is marked and refused. Both
 * halves reach the goods list through firstStoreGoods, and tearDown calls StoreTests.closeAll
 * after each test.
 */
package com.privifen.ldx.ui.goods;

import static com.privifen.ldx.ui.goods.StoreTests.click;
import static com.privifen.ldx.ui.goods.StoreTests.lastToast;
import static com.privifen.ldx.ui.goods.StoreTests.row;
import static com.privifen.ldx.ui.goods.StoreTests.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

/** Picking goods to carry in my showcase, by category and store. */
@RunWith(RobolectricTestRunner.class)
public class TakeGoodsActivityTest {

    /**
     * Runs after every test, whether it passed or failed, so screens opened here do not carry over
     * into the next test.
     */
    @After
    public void tearDown() {
        StoreTests.closeAll();
    }

    /** The first tab (服饰): the goods row of its first store (小林服饰店: T恤, 牛仔裤). */
    private static RecyclerView firstStoreGoods(TakeGoodsActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The pager's adapter can be null until the categories arrive, so the test waits for it to
        // be non-null and to hold three pages before it reads page 0.
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        RecyclerView stores = pager.getChildAt(0).findViewById(R.id.rvList);
        // The store list is filled asynchronously, so the test waits for its two rows before it
        // lays any of them out.
        TestBackend.await(() -> stores.getAdapter().getItemCount() == 2);
        assertEquals("小林服饰店", text(row(stores, 0), R.id.storeNameTv));
        // Each store row holds its own goods RecyclerView under the same id, rvList, as the outer
        // list.
        return row(stores, 0).findViewById(R.id.rvList);
    }

    @Test
    public void picksGoodsIntoMyShowcase() {
        BackendServer server = StoreTests.loggedIn();
        TakeGoodsActivity screen = StoreTests.open(TakeGoodsActivity.class);
        RecyclerView goods = firstStoreGoods(screen);

        // Confirming with nothing picked only shows a toast and leaves the screen open.
        click(screen, R.id.sureTv);
        assertEquals("请选择商品", lastToast());

        click(row(goods, 0));
        // Row 1 is tapped twice, which toggles it on and then off again, so only row 0 stays
        // picked and the count reads one item.
        click(row(goods, 1));
        click(row(goods, 1));
        assertEquals("已选1件商品", text(screen, R.id.goodsCountTv));
        click(screen, R.id.sureTv);
        // Submitting is asynchronous, so the test waits for the screen to finish before it checks
        // the backend.
        TestBackend.await(screen::isFinishing);
        // Only goods id "1", the item in row 0, reaches the showcase, which confirms that row 1's
        // second tap removed it.
        assertEquals(Collections.singletonList("1"), server.stores.showcase(StoreTests.user(server).id));

        // Opened again, the goods item already carried can't be picked a second time.
        TakeGoodsActivity again = StoreTests.open(TakeGoodsActivity.class);
        // A fresh screen reloads from the backend, so row 0 is now known as carried.
        goods = firstStoreGoods(again);
        View carried = row(goods, 0);
        assertEquals("已选", text(carried, R.id.stateTv));
        click(carried);
        assertEquals("该商品已经添加过了~", lastToast());
        // The refused tap leaves the picked count at zero.
        assertEquals("已选0件商品", text(again, R.id.goodsCountTv));
    }
}
