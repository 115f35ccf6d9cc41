/*
 * Drives the address list, add and edit screens against the test backend, seeding address records
 * into server.mine.addresses and reading them back to check what the screens saved. openList
 * reaches the list through the settings page and stores the list activity and its RecyclerView in
 * fields that awaitRows and edit use later, so each test calls it first. Row counts come from the
 * BaseQuickAdapter's data rather than laid-out views, so waiting on them works before any layout.
 */
package com.privifen.ldx.ui.person;

import static com.privifen.ldx.ui.person.WalletTest.row;
import static com.privifen.ldx.ui.person.WalletTest.rowText;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.ui.user.AccountTests;
import com.privifen.ldx.ui.user.setting.PersonSettingActivity;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.MineApi;

/** The addresses: adding one, editing one and making it the default, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private BackendServer server;
    /**
     * Set by openList; awaitRows and edit rely on it.
     */
    private AddressManagerListActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        server = TestBackend.start();
        assertEquals(200, login(MOBILE, PWD));
    }

    @After
    public void tearDown() {
        AccountTests.closeAll();
    }

    /**
     * In is_default, 2 marks the default address and 1 any other, as the list order and the edit
     * test below show.
     */
    private MineApi.Address stored(int user, String name, int isDefault) {
        MineApi.Address a = new MineApi.Address();
        a.user = user;
        // The id is the store's size plus 100 at the time of adding, so the first three seeded
        // addresses get 100, 101 and 102.
        a.id = String.valueOf(server.mine.addresses.size() + 100);
        a.name = name;
        a.mobile = "13700000000";
        a.province = "浙江省";
        a.province_code = "330000";
        a.city = "杭州市";
        a.district = "西湖区";
        a.address = "文三路1号";
        a.is_default = isDefault;
        server.mine.addresses.add(a);
        return a;
    }

    /** The settings page's address entry, once the list has n rows. */
    private void openList(int n) {
        PersonSettingActivity settings = open(PersonSettingActivity.class, new Intent());
        // Tapping the address entry starts the list, and next returns that started activity.
        click(settings, R.id.addressRela);
        list = next(settings, AddressManagerListActivity.class);
        rows = list.findViewById(R.id.rv_list);
        awaitRows(n);
    }

    private void awaitRows(int n) {
        // Counts the adapter's data rather than child views, so rows need not be laid out yet.
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == n);
    }

    private AddAdreessActivity edit(int position) {
        click(row(rows, position).findViewById(R.id.editImg));
        // Returns the edit screen started from the list by the edit icon's tap.
        return next(list, AddAdreessActivity.class);
    }

    @Test
    public void addressesListTheDefaultFirst() {
        stored(userId(), "张三", 1);
        stored(userId(), "李四", 2);
        // Only two of the three records belong to the logged-in user, so the list must filter by
        // user and show 2 rows.
        stored(userId() + 1, "别人", 2);
        openList(2);
        View first = row(rows, 0);
        // The default address is row 0 although it was seeded second.
        assertEquals("李四  13700000000", rowText(first, R.id.userInfoTv));
        assertEquals("浙江省杭州市西湖区文三路1号", rowText(first, R.id.addressTv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.defaulseTv).getVisibility());
        // A non-default row keeps the tag INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(rows, 1).findViewById(R.id.defaulseTv).getVisibility());
    }

    @Test
    public void addingRefusesEachEmptyFieldThenSaves() {
        openList(0);
        click(list, R.id.add_address_tv);
        AddAdreessActivity add = next(list, AddAdreessActivity.class);
        assertEquals("添加地址", text(add, R.id.title_text));
        // Each save with a missing field gives one toast, in the order name, mobile, region;
        // filling a field moves the refusal on to the next one.
        click(add, R.id.save_tv);
        assertEquals("收货人姓名不能为空", toast());
        type(add, R.id.addressNameEt, "王五");
        click(add, R.id.save_tv);
        assertEquals("收货人手机号不能为空", toast());
        type(add, R.id.phone_number_et, "13711112222");
        click(add, R.id.save_tv);
        assertEquals("请选择省市区", toast());

        click(add, R.id.choiceAddressRela);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            // The region picker shows one list dialog per level, and clicking an item opens the
            // next level's dialog, so each pass reads the latest dialog.
            ListView areas = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            ListAdapter adapter = areas.getAdapter();
            int position = 0;
            // Scans the adapter for the item equal to the name at this level.
            while (!name.equals(adapter.getItem(position))) {
                position++;
            }
            areas.performItemClick(null, position, position);
        }
        assertEquals("浙江省杭州市西湖区", text(add, R.id.address_tv));
        type(add, R.id.address_detail_et, "文一路2号");
        click(add, R.id.save_tv);
        TestBackend.await(add::isFinishing);
        awaitRows(1);
        MineApi.Address saved = server.mine.addresses(userId()).get(0);
        // The stored province code shows the picker saved the region's code along with its name.
        assertEquals("330000", saved.province_code);
        assertEquals("王五  13711112222", rowText(row(rows, 0), R.id.userInfoTv));
    }

    @Test
    public void editingMakesAnAddressTheDefault() {
        MineApi.Address home = stored(userId(), "张三", 2);
        // Home starts as the default (2) and office not (1), so office is row 1.
        MineApi.Address office = stored(userId(), "李四", 1);
        openList(2);
        AddAdreessActivity edit = edit(1);
        assertEquals("编辑地址", text(edit, R.id.title_text));
        assertEquals("李四", text(edit, R.id.addressNameEt));
        ((SwitchButton) edit.findViewById(R.id.collect_button)).setChecked(true);
        // A second of main-looper time lets the switch's queued work finish before the name is
        // typed and saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(edit, R.id.addressNameEt, "李四公司");
        click(edit, R.id.save_tv);
        TestBackend.await(edit::isFinishing);
        assertEquals(2, office.is_default);
        // Making office the default turns home back to 1, so only one address stays default.
        assertEquals(1, home.is_default);
        assertEquals("李四公司", office.name);
        // The renamed address, now default, moves to row 0 once the list reloads.
        TestBackend.await(() -> rowText(row(rows, 0), R.id.userInfoTv).startsWith("李四公司"));
    }

    @Test
    public void deletingAnAddressAfterConfirming() {
        stored(userId(), "张三", 1);
        openList(1);
        AddAdreessActivity edit = edit(0);
        assertEquals("删除", text(edit, R.id.tvRight));
        click(edit, R.id.ll_raight_text);
        // The deletion goes ahead only after the dialog's confirm button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.updateOk));
        TestBackend.await(edit::isFinishing);
        List<MineApi.Address> left = server.mine.addresses(userId());
        assertTrue(left.isEmpty());
        awaitRows(0);
    }
}
