package com.privifen.ldx.ui.goods;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.TestBackend;
import com.privifen.ldx.ui.user.AccountTests;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.AccountApi;
import backend.BackendServer;

/** What the store and goods tests share: the seed user logged in, screens, taps, rows and toasts. */
public final class StoreTests {
    public static final String MOBILE = "13800000000";

    private StoreTests() {
    }

    /** The stand-in, reset, with the seed user logged in as the login screen keeps a session. */
    public static BackendServer loggedIn() {
        BackendServer server = TestBackend.start();
        assertEquals(200, AccountTests.login(MOBILE, AccountTests.PWD));
        return server;
    }

    public static AccountApi.User user(BackendServer server) {
        return server.accounts.byMobile(MOBILE);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return AccountTests.open(screen, intent);
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return AccountTests.next(from, screen);
    }

    public static void closeAll() {
        AccountTests.closeAll();
    }

    public static void click(Activity screen, int id) {
        AccountTests.click(screen, id);
    }

    public static void click(View view) {
        AccountTests.click(view);
    }

    public static void type(Activity screen, int id, String text) {
        AccountTests.type(screen, id, text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Row position of the list, scrolled to and laid out as the screen shows it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the last toast, shown through Toast.makeText or as ToastToolsHelper's text view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
