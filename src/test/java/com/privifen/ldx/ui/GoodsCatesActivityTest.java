/*
 * Checks the category picker opened from the merchant application. Confirming with nothing picked
 * is refused with a toast. The picked category names come back joined by commas into the
 * application's product field, and the picker finishes.
 */
package com.privifen.ldx.ui;

import static com.privifen.ldx.ui.goods.StoreTests.click;
import static com.privifen.ldx.ui.goods.StoreTests.lastToast;
import static com.privifen.ldx.ui.goods.StoreTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.ui.goods.ApplyBusinessActivity;
import com.privifen.ldx.ui.goods.StoreTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merchant application's product categories, picked from the stand-in's categories. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCatesActivityTest {

    @After
    public void tearDown() {
        StoreTests.closeAll();
    }

    @Test
    public void picksCategoriesForTheApplication() {
        StoreTests.loggedIn();
        ApplyBusinessActivity apply = StoreTests.open(ApplyBusinessActivity.class);
        click(apply, R.id.productClassfyRela);
        GoodsCatesActivity cates = StoreTests.next(apply, GoodsCatesActivity.class);
        RecyclerView list = cates.findViewById(R.id.catesClassfyList);

        // Waits until the backend's three categories are bound before any tap, so the rows exist
        // when clicked.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        click(cates, R.id.sureTv);
        assertEquals("请选择", lastToast());

        // Rows 0 and 2 are picked once, and row 1 is tapped twice so it ends unpicked. The result
        // therefore holds exactly two names.
        click(row(list, 0));
        click(row(list, 2));
        click(row(list, 1));
        click(row(list, 1));
        click(cates, R.id.sureTv);
        assertTrue(cates.isFinishing());
        assertEquals("服饰,家居", StoreTests.text(apply, R.id.productContenttV));
    }
}
