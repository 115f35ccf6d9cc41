/*
 * Exercises the login screen and the three screens it leads to, code login, registration and
 * password reset, each test against a freshly started backend. Each test types into fields and
 * taps through the AccountTests helpers, checking the toast shown for each refused input, then
 * awaits the backend's answer. SMS codes are read back from the backend by phone number and
 * purpose, so no real message is needed. Success is judged by the screen finishing, the stored
 * session and a follow-up login.
 */
package com.privifen.ldx.ui.user;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.tool.request.LoginUtilsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/** The login screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private BackendServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // A plain intent opens the login screen; the other screens are reached only through its
        // links, via next.
        login = open(LoginActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        AccountTests.closeAll();
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndAWrongPasswordThenKeepsTheSession() {
        click(login, R.id.login_tv);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phone_num_et, MOBILE);
        click(login, R.id.login_tv);
        assertEquals("请输入密码", toast());

        type(login, R.id.password_et, "654321");
        // A phone field holding only spaces counts as empty: the phone toast appears even though a
        // password is now present.
        type(login, R.id.phone_num_et, "  ");
        click(login, R.id.login_tv);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phone_num_et, MOBILE);
        click(login, R.id.login_tv);
        // The wrong-password message comes from the backend reply, so it is awaited, and the
        // screen must stay open.
        TestBackend.await(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.password_et, PWD);
        click(login, R.id.login_tv);
        // On success the screen finishes, and the session the app saved must belong to the seed
        // account on the server.
        TestBackend.await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(LoginUtilsManager.newInstance().isLogin());
        assertEquals(server.accounts.byMobile(MOBILE).id, userId());
    }

    @Test
    public void codeLoginSendsTheCodeAndLogsIn() {
        click(login, R.id.checkCodeLoginTv);
        LoginMobileCodeActivity screen = next(login, LoginMobileCodeActivity.class);
        // Requesting a code and logging in are checked apart: no phone refuses the request, and no
        // code refuses the login.
        click(screen, R.id.check_code_tv);
        assertEquals("手机号不能为空", toast());
        type(screen, R.id.phone_num_et, MOBILE);
        click(screen, R.id.login_tv);
        assertEquals("验证码不能为空", toast());

        click(screen, R.id.check_code_tv);
        TestBackend.await(() -> server.accounts.smsCode(MOBILE, "login") != null);
        // Once the code is sent the button counts down 60 s, and only then sends again.
        TestBackend.await(() -> !screen.findViewById(R.id.check_code_tv).isEnabled());
        // Traced by the asserts: 60s right after sending, 59s one second later, 1s after 59 more
        // seconds, and the get-code label and enabled state come back one further second on, 61
        // seconds in all.
        assertEquals("60s", text(screen, R.id.check_code_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(screen, R.id.check_code_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("1s", text(screen, R.id.check_code_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(screen.getString(R.string.account_get_code), text(screen, R.id.check_code_tv));
        assertTrue(screen.findViewById(R.id.check_code_tv).isEnabled());
        // The code the backend recorded for this phone under the purpose "login" is typed in.
        type(screen, R.id.phone_code_num_et, server.accounts.smsCode(MOBILE, "login"));
        click(screen, R.id.login_tv);
        TestBackend.await(screen::isFinishing);
        assertTrue(LoginUtilsManager.newInstance().isLogin());
        assertEquals(server.accounts.byMobile(MOBILE).id, userId());
    }

    @Test
    public void registerChecksPasswordsAndAgreementThenCreatesTheUser() {
        // A number not in the seed, so registration has to create a new account.
        String mobile = "13900000001";
        click(login, R.id.registerTv);
        RegisterActivity screen = next(login, RegisterActivity.class);
        type(screen, R.id.phone_number_et, mobile);
        click(screen, R.id.send_code_tv);
        TestBackend.await(() -> server.accounts.smsCode(mobile, "register") != null);
        type(screen, R.id.phone_code_num_et, server.accounts.smsCode(mobile, "register"));
        type(screen, R.id.input_password_et, "abc123");
        type(screen, R.id.input_sure_password_et, "abc124");
        // A mismatched confirmation is refused before the agreement check; only once both
        // passwords match is the missing agreement tick reported.
        click(screen, R.id.register_tv);
        assertEquals("密码不一致", toast());
        type(screen, R.id.input_sure_password_et, "abc123");
        click(screen, R.id.register_tv);
        assertEquals("请勾选并阅读用户协议和隐私协议", toast());

        // Tapping imageSelect ticks the agreement, after which registration goes through.
        click(screen, R.id.imageSelect);
        click(screen, R.id.register_tv);
        TestBackend.await(screen::isFinishing);
        assertEquals("注册成功", toast());
        assertNotNull(server.accounts.byMobile(mobile));
        // Registering also signs in: the stored session holds the new user's id, and the new
        // password works for a later login.
        assertEquals(server.accounts.byMobile(mobile).id, userId());
        assertEquals(200, login(mobile, "abc123"));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        click(login, R.id.forgetPasswordTv);
        ForgetPassActivity screen = next(login, ForgetPassActivity.class);
        type(screen, R.id.phone_number_et, MOBILE);
        click(screen, R.id.sure_tv);
        assertEquals("验证码不能为空", toast());

        // Reset codes are kept under the purpose "password", the same one the settings password
        // change uses.
        click(screen, R.id.send_code_tv);
        TestBackend.await(() -> server.accounts.smsCode(MOBILE, "password") != null);
        type(screen, R.id.phone_code_num_et, server.accounts.smsCode(MOBILE, "password"));
        type(screen, R.id.input_password_et, "newpass1");
        type(screen, R.id.input_sure_password_et, "newpass1");
        click(screen, R.id.sure_tv);
        TestBackend.await(screen::isFinishing);
        // After the reset only the new password logs in; the seed password no longer returns 200.
        assertEquals(200, login(MOBILE, "newpass1"));
        assertFalse(login(MOBILE, PWD) == 200);
    }
}
