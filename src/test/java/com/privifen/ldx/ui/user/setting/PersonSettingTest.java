/*
 * Checks the settings page row by row, each test starting from a fresh backend, a login through
 * the shared helper and the page opened with a plain intent. Rows that end the session or clear
 * data show a confirm dialog whose OK button is tapped on the latest dialog; rows that open
 * another screen are followed with next. Server-side effects, such as the notice settings, are
 * read straight from the backend's account record.
 */
package com.privifen.ldx.ui.user.setting;

import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.next;
import static com.privifen.ldx.ui.user.AccountTests.open;
import static com.privifen.ldx.ui.user.AccountTests.text;
import static com.privifen.ldx.ui.user.AccountTests.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.ui.AboutUsActivity;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.SystemPermissionSetActivity;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.suke.widget.SwitchButton;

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

import backend.BackendServer;

/** What the settings page offers: logging out, notice switches, agreements, about us, clearing the cache, permissions. */
@RunWith(RobolectricTestRunner.class)
public class PersonSettingTest {
    private BackendServer server;
    private PersonSettingActivity settings;

    @Before
    public void setUp() {
        server = TestBackend.start();
        assertEquals(200, login(MOBILE, PWD));
        settings = open(PersonSettingActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        com.privifen.ldx.ui.user.AccountTests.closeAll();
    }

    @Test
    public void logOutEndsTheSession() {
        click(settings, R.id.loginOutRela);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.updateOk));
        // No await here: the tap idles the main looper, and by then the page is already finishing.
        assertTrue(settings.isFinishing());
        assertFalse(LoginUtilsManager.newInstance().isLogin());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.privifen.ldx.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void notificationSwitchesShowAndChangeTheServerSettings() {
        // The comment setting is set to 1 on the server before the page loads, and the comment
        // switch then shows off.
        server.accounts.user(userId()).notice_set.put("comment", 1);
        click(settings, R.id.messageRela);
        MessageNotifyActivity notify = next(settings, MessageNotifyActivity.class);
        SwitchButton comment = notify.findViewById(R.id.comment_button);
        SwitchButton zan = notify.findViewById(R.id.zan_button);
        // Switch states arrive from the backend, so the checked zan switch is awaited before the
        // other switch is read.
        TestBackend.await(zan::isChecked);
        assertFalse(comment.isChecked());

        zan.setChecked(false);
        // The zan switch writes the server key "up": unchecking it stores 1, and checking comment
        // stores 2, so 1 stands for off and 2 for on.
        TestBackend.await(() -> server.accounts.user(userId()).notice_set.get("up") == 1);
        comment.setChecked(true);
        TestBackend.await(() -> server.accounts.user(userId()).notice_set.get("comment") == 2);
    }

    @Test
    public void agreementsOpenInTheWebPage() {
        click(settings, R.id.protocalRela);
        CommonWebViewActivity page = next(settings, CommonWebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // Both rows open the same web screen, told apart only by the address it loads.
        assertEquals("https://m.app.example/user_agreement.html", shadowOf(web).getLastLoadedUrl());

        click(settings, R.id.firstRela);
        page = next(settings, CommonWebViewActivity.class);
        web = page.findViewById(R.id.webView);
        assertEquals("https://m.app.example/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        click(settings, R.id.aboutUsRela);
        AboutUsActivity page = next(settings, AboutUsActivity.class);
        assertEquals("关于我们", text(page, R.id.title_text));
        assertEquals("版本 1.0.8", text(page, R.id.aboutUsVersionTv));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        File cached = new File(settings.getCacheDir(), "img/cached.bin");
        assertTrue(cached.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1.5 MiB in a subfolder plus 0.5 MiB at the top: 1572864 + 524288 = 2097152 bytes,
            // shown as 2.00MB, so the page counts subfolders and divides by 1024 × 1024.
            out.write(new byte[3 * 1024 * 1024 / 2]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "b.bin"))) {
            out.write(new byte[1024 * 1024 / 2]);
        }
        // Reopened because the instance from setUp was built before these files existed, and the
        // size label is checked only on the new one.
        settings = open(PersonSettingActivity.class, new Intent());
        assertEquals("2.00MB", text(settings, R.id.memorySizeTv));

        click(settings, R.id.deleteRela);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.updateOk));
        // After confirming, the label reads 0MB and the cache dir is empty, the img subfolder
        // included.
        assertEquals("0MB", text(settings, R.id.memorySizeTv));
        assertFalse(cached.exists());
        assertEquals(0, settings.getCacheDir().list().length);
    }

    @Test
    public void permissionRowsOpenTheSystemSettings() {
        click(settings, R.id.permissionRela);
        SystemPermissionSetActivity page = next(settings, SystemPermissionSetActivity.class);
        RecyclerView rows = page.findViewById(R.id.permissRv);
        // Measured and laid out by hand so the rows exist as children before getChildAt is used.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(6, rows.getAdapter().getItemCount());
        TextView first = rows.getChildAt(0).findViewById(R.id.permissonDesTv);
        assertEquals("允许来店秀访问存储权限", first.getText().toString());

        // Tapping the third row sends the user to this app's details page in the system settings.
        click(rows.getChildAt(2));
        Intent setting = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, setting.getAction());
    }
}
