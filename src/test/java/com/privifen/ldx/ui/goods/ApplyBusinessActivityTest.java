/*
 * Tests the merchant application screen for a logged-in seed user whose earlier application was
 * refused. The form loads filled from that application with the refusal shown. Sending needs the
 * agreement ticked, and a resend stores a reviewing application with the changed name and the
 * unchanged fields. Opening the screen again, now under review, checks every required-field
 * refusal in turn. CHECKS pairs each field's view id with the toast the screen shows when that
 * field is empty.
 */
package com.privifen.ldx.ui.goods;

import static com.privifen.ldx.ui.goods.StoreTests.click;
import static com.privifen.ldx.ui.goods.StoreTests.lastToast;
import static com.privifen.ldx.ui.goods.StoreTests.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;
import backend.StoreApi;

/** The merchant application, prefilled from the seed user's refused one, corrected and sent again. */
@RunWith(RobolectricTestRunner.class)
public class ApplyBusinessActivityTest {

    /** What the screen checks, in its order: the field (an EditText, or a photo's close button) and the refusal. */
    private static final Object[][] CHECKS = {
            {R.id.storeNameEt, "店铺名称不能为空"}, {R.id.closeStoreImg, "店铺封面不能为空"},
            {R.id.closeBussnissImg, "营业执照不能为空"}, {R.id.closeIdCardImg, "身份证照片不能为空"},
            {R.id.pingpaiNameEt, "品牌名称不能为空"}, {R.id.storeDesEt, "店铺简介不能为空"},
            {R.id.NameEt, "姓名不能为空"}, {R.id.idCardEt, "身份证卡号不能为空"},
            {R.id.phoneEt, "联系电话号码不能为空"}, {R.id.addressEt, "联系地址不能为空"},
            {R.id.kaihuminEt, "开户名不能为空"}, {R.id.bankAccountEt, "银行账号不能为空"},
            {R.id.kaihubankAccountEt, "开户银行支行不能为空"}, {R.id.tuijinrenEt, "推荐人手机号码不能为空"}};

    @After
    public void tearDown() {
        StoreTests.closeAll();
    }

    @Test
    public void refusesEachEmptyFieldThenSendsTheApplication() {
        BackendServer server = StoreTests.loggedIn();
        ApplyBusinessActivity screen = StoreTests.open(ApplyBusinessActivity.class);
        // Waiting for the state label makes sure the earlier application has loaded into the form
        // before its fields are read.
        TestBackend.await(() -> text(screen, R.id.stateTv).equals("审核失败:营业执照不清晰"));
        assertEquals("演示小店", text(screen, R.id.storeNameEt));
        assertEquals("东城支行", text(screen, R.id.kaihubankAccountEt));

        // Sending before the agreement is ticked is refused, so imageSelect is clicked to tick it
        // before the real send.
        click(screen, R.id.login_tv);
        assertEquals("请阅读并同意入驻服务协议", lastToast());
        click(screen, R.id.imageSelect);
        StoreTests.type(screen, R.id.storeNameEt, "新店名");
        click(screen, R.id.login_tv);
        TestBackend.await(screen::isFinishing);
        // The stored application has status REVIEWING, the new name and the untouched branch, so
        // only the typed field changed.
        Map<String, Object> sent = server.stores.application(StoreTests.user(server).id);
        assertEquals("1", sent.get("id"));
        assertEquals(StoreApi.REVIEWING, sent.get("status"));
        assertEquals("新店名", sent.get("name"));
        assertEquals("东城支行", sent.get("bank_sub_branch"));

        // Opened again it is under review; emptying the fields from the last one up, each is refused.
        ApplyBusinessActivity again = StoreTests.open(ApplyBusinessActivity.class);
        TestBackend.await(() -> text(again, R.id.stateTv).equals("审核中"));
        // The order runs from the last check to the first. After emptying field i, fields i
        // through the end are empty, and the screen reports the first empty field in its order. So
        // the expected toast is always the one for the field just emptied.
        for (int i = CHECKS.length - 1; i >= 0; i--) {
            int field = (int) CHECKS[i][0];
            if (again.findViewById(field) instanceof EditText) {
                // A single space is refused like an empty field, so typing one is enough to empty
                // a text field.
                StoreTests.type(again, field, " ");
            } else {
                // A photo field is emptied by clicking its close button.
                click(again, field);
            }
            click(again, R.id.login_tv);
            assertEquals(CHECKS[i][1], lastToast());
        }
    }
}
