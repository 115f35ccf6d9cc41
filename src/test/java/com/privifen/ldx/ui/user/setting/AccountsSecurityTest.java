/*
 * Covers the account and security page, reached the way a user does: a login through the shared
 * helper, the settings page, then its personal row. setUp waits until the page shows the seed
 * phone, so its data from the backend is in place before any test runs. Each test opens one editor
 * from the page, checks its empty-field toasts, supplies an SMS code read back from the backend
 * where needed, and then checks the account record on the server through me(). WeChat binding is
 * given its identity through a system property, which tearDown clears.
 */
package com.privifen.ldx.ui.user.setting;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.common.baselibrary.imagepicker.ImagePicker;
import com.common.baselibrary.imagepicker.bean.ImageItem;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.tool.request.LoginUtilsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import backend.AccountApi;
import backend.BackendServer;

/** The account and security page opened from the settings, and what it offers: the login password, the bound phone,
 * the bound WeChat account, deregistering, the avatar, the nickname, the withdrawal password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsSecurityTest {
    private BackendServer server;
    private AccountsSecurityActivity screen;

    @Before
    public void setUp() {
        server = TestBackend.start();
        assertEquals(200, login(MOBILE, PWD));
        PersonSettingActivity settings = open(PersonSettingActivity.class, new Intent());
        click(settings, R.id.personRela);
        screen = next(settings, AccountsSecurityActivity.class);
        // The phone text is filled in from the backend asynchronously, so tests start only once it
        // matches the seed number.
        TestBackend.await(() -> MOBILE.equals(text(screen, R.id.userPhoneTv)));
    }

    @After
    public void tearDown() {
        // Cleared here so the WeChat identity set by one test cannot carry into the next.
        System.clearProperty("ldx.umeng.identity");
        com.privifen.ldx.ui.user.AccountTests.closeAll();
    }

    /**
     * Looks up the server record afresh on each call, so it reflects changes made during the test;
     * the id comes from the stored session.
     */
    private AccountApi.User me() {
        return server.accounts.user(userId());
    }

    @Test
    public void showsTheSignedInUser() {
        assertEquals("账户与安全", text(screen, R.id.title_text));
        assertEquals(me().name, text(screen, R.id.userNameTv));
    }

    @Test
    public void cancellingTheAccountLogsOut() {
        // Taken before cancelling, since the cancellation clears the session that userId reads.
        int id = userId();
        click(screen, R.id.loginoutRela);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定注销?", ((android.widget.TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // Confirming is expected to delete the account on the server, clear the session and start
        // MainActivity.
        click(dialog.findViewById(R.id.updateOk));
        TestBackend.await(screen::isFinishing);
        assertNull(server.accounts.user(id));
        assertFalse(LoginUtilsManager.newInstance().isLogin());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.privifen.ldx.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws IOException {
        // A real 4x4 PNG in the cache dir, so the upload has a readable image file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen, R.id.updateHeadRela);
        // The tap starts the image picker for a result; the test answers it directly with one
        // picked item instead of running the picker.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(picture.getPath()));
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // The upload is asynchronous; the record's avatar must end up pointing at a file the
        // backend serves under files/.
        TestBackend.await(() -> !me().headimg.isEmpty());
        assertTrue(me().headimg.startsWith(server.url() + "files/"));
    }

    @Test
    public void loginPasswordIsChangedWithAnSmsCode() {
        click(screen, R.id.updateLoginPasswordRela);
        UserModifyPasswordActivity edit = next(screen, UserModifyPasswordActivity.class);
        // The empty phone is reported first, and once phone and code are filled in, the empty
        // password is reported.
        click(edit, R.id.sure_tv);
        assertEquals("手机号不能为空", toast());
        type(edit, R.id.phone_number_et, MOBILE);
        click(edit, R.id.send_code_tv);
        // The password change uses codes kept under the purpose "password".
        TestBackend.await(() -> server.accounts.smsCode(MOBILE, "password") != null);
        type(edit, R.id.phone_code_num_et, server.accounts.smsCode(MOBILE, "password"));
        click(edit, R.id.sure_tv);
        assertEquals("密码不能为空", toast());

        type(edit, R.id.input_password_et, "secret9");
        click(edit, R.id.sure_tv);
        TestBackend.await(edit::isFinishing);
        // The new password is proven by a fresh login rather than by reading the record.
        assertEquals(200, login(MOBILE, "secret9"));
    }

    @Test
    public void boundPhoneIsChangedAfterTheDialog() {
        String mobile = "13700000002";
        click(screen, R.id.phoneBindRela);
        // A confirm dialog comes before the editor; the editor is started only after its OK.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.updateOk));
        UserUpdateMobilePhoneActivity edit = next(screen, UserUpdateMobilePhoneActivity.class);
        type(edit, R.id.phone_number_et, mobile);
        click(edit, R.id.send_code_tv);
        // The code goes to the new number under the purpose "mobile"; tapping confirm before
        // typing it is refused.
        TestBackend.await(() -> server.accounts.smsCode(mobile, "mobile") != null);
        click(edit, R.id.sure_tv);
        assertEquals("验证码不能为空", toast());

        type(edit, R.id.phone_code_num_et, server.accounts.smsCode(mobile, "mobile"));
        click(edit, R.id.sure_tv);
        TestBackend.await(edit::isFinishing);
        assertEquals(mobile, me().mobile);
        // Back on the account page, the shown phone changes to the new number after the editor
        // closes.
        TestBackend.await(() -> mobile.equals(text(screen, R.id.userPhoneTv)));
    }

    @Test
    public void weChatIsBoundWithTheSmsCode() {
        // A query string with openid, unionid, name and profile_image_url; the name is URI-encoded
        // because it sits inside that string, and the decoded values are the ones the test later
        // finds stored.
        System.setProperty("ldx.umeng.identity", "openid=wx-open-1&unionid=wx-union-1&name=" + Uri.encode("微信用户")
                + "&profile_image_url=https://127.0.0.1/head.png");
        click(screen, R.id.updateWXRela);
        UserUpdateWxActivity edit = next(screen, UserUpdateWxActivity.class);
        click(edit, R.id.sure_tv);
        assertEquals("手机验证码不能为空", toast());

        // No phone is typed here: the code goes to the signed-in number, under the purpose
        // "update_wechat".
        click(edit, R.id.send_code_tv);
        TestBackend.await(() -> server.accounts.smsCode(MOBILE, "update_wechat") != null);
        type(edit, R.id.inputCodeEt, server.accounts.smsCode(MOBILE, "update_wechat"));
        click(edit, R.id.sure_tv);
        TestBackend.await(edit::isFinishing);
        assertEquals("wx-open-1", me().wx_openid);
        assertEquals("微信用户", me().wx_name);
        // Binding also replaces the avatar with the WeChat profile image.
        assertEquals("https://127.0.0.1/head.png", me().headimg);
    }

    @Test
    public void nicknameIsChanged() {
        click(screen, R.id.updateUserNameRela);
        UserModifyNickNameActivity edit = next(screen, UserModifyNickNameActivity.class);
        // The editor opens showing the current name from the server.
        assertEquals(me().name, text(edit, R.id.inputNameTv));
        click(edit, R.id.sureTv);
        assertEquals("新的昵称不能为空", toast());

        type(edit, R.id.inputNameEt, "新昵称");
        click(edit, R.id.sureTv);
        TestBackend.await(edit::isFinishing);
        assertEquals("新昵称", me().name);
        // The account page picks up the new name after the editor closes.
        TestBackend.await(() -> "新昵称".equals(text(screen, R.id.userNameTv)));
    }

    @Test
    public void withdrawalPasswordPageOpens() {
        click(screen, R.id.updatePasswordRela);
        UserModifyTxActivity page = next(screen, UserModifyTxActivity.class);
        // Only checks that the page opens with its title; no withdrawal password is set.
        assertEquals("修改提现密码", text(page, R.id.title_text));
    }
}
