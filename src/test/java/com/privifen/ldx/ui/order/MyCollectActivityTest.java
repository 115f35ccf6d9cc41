/*
 * With the seed user logged in, opens the collections screen and waits for both pager pages,
 * stores and goods, to load two rows each. It then walks the bulk cancel flow for stores: edit
 * mode, confirming an empty pick, picking one store, selecting all, and confirming the dialog.
 * Finally it checks the user's collections on the backend, the reset count, and the toast for an
 * empty list.
 */
package com.privifen.ldx.ui.order;

import static com.privifen.ldx.ui.goods.StoreTests.click;
import static com.privifen.ldx.ui.goods.StoreTests.lastToast;
import static com.privifen.ldx.ui.goods.StoreTests.row;
import static com.privifen.ldx.ui.goods.StoreTests.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.ui.goods.StoreTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.BackendServer;

/** My collected stores and goods (the seed user's), the stores cancelled in bulk. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @After
    public void tearDown() {
        StoreTests.closeAll();
    }

    @Test
    public void listsCollectionsAndCancelsStoresInBulk() {
        BackendServer server = StoreTests.loggedIn();
        MyCollectActivity screen = StoreTests.open(MyCollectActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Pages 0 and 1 are both children of the pager when the test reads them, and each page
        // holds its own rvList.
        RecyclerView stores = pager.getChildAt(0).findViewById(R.id.rvList);
        RecyclerView goods = pager.getChildAt(1).findViewById(R.id.rvList);
        // Both lists load asynchronously, so the test waits until each one has two rows.
        TestBackend.await(() -> stores.getAdapter().getItemCount() == 2 && goods.getAdapter().getItemCount() == 2);
        assertEquals("小林服饰店", text(row(stores, 0), R.id.titleTv));
        assertEquals("¥ 29.90", text(row(goods, 1), R.id.priceTv));

        // tvRight switches the list into edit mode and shows the choice bar.
        click(screen, R.id.tvRight);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.choiceReal).getVisibility());
        click(screen, R.id.sureTv);
        assertEquals("请选择店铺", lastToast());
        // Picking row 1 gives a count of 1, and select all then raises it to 2.
        click(row(stores, 1));
        assertEquals("已选1个店铺", text(screen, R.id.countTv));
        click(screen, R.id.selectAll);
        assertEquals("已选2个店铺", text(screen, R.id.countTv));

        click(screen, R.id.sureTv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定取消?", text(dialog.getWindow().getDecorView(), R.id.tvTitle));
        click(dialog.findViewById(R.id.updateOk));
        // After the cancel, the user's collection list on the backend is exactly "2/1" followed by
        // "2/3".
        TestBackend.await(() -> server.stores.collections(StoreTests.user(server).id).equals(Arrays.asList("2/1", "2/3")));
        // The count returns to zero once the store list reloads after the cancel.
        TestBackend.await(() -> "已选0个店铺".equals(text(screen, R.id.countTv)));
        click(screen, R.id.sureTv);
        // With no stores left, confirming shows the empty-list toast instead of the pick-a-store
        // one.
        assertEquals("暂无数据不可操作", lastToast());
    }
}
