package com.privifen.ldx.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.AccountApi;
import backend.BackendServer;

/** What the store and goods tests share: the seed user logged in, screens, taps, rows and toasts. */
public final class StoreTests {
    public static final String MOBILE = "13800000000";
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private StoreTests() {
    }

    /** The stand-in, reset, with the seed user logged in as the login screen keeps a session. */
    public static BackendServer loggedIn() {
        BackendServer server = TestBackend.start();
        AtomicReference<String> reply = new AtomicReference<>();
        RequestManager.login(RuntimeEnvironment.getApplication(), JSONReqParams.construct().put("type", "1")
                .put("mobile", MOBILE).put("pwd", "123456").buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                reply.set(o.toString());
            }

            @Override
            public void onFailre(String msg) {
                reply.set(msg);
            }
        });
        TestBackend.await(() -> reply.get() != null);
        LoginUtilsManager.newInstance().saveUserData(new Gson().fromJson(reply.get(), RegisterBean.class));
        LoginUtilsManager.newInstance().setLogin(true);
        return server;
    }

    public static AccountApi.User user(BackendServer server) {
        return server.accounts.byMobile(MOBILE);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the last tap on from started, opened with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Destroys the screens a test opened, so that none stays on the event bus. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** A tap; the main looper then runs, as it would between two taps. */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View view) {
        allowNextToast();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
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

    /** ToastToolsHelper drops a toast within a second of the one before; each tap starts it afresh. */
    private static void allowNextToast() {
        try {
            Field instance = ToastToolsHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Field last = ToastToolsHelper.class.getDeclaredField("lastToastTimeMillis");
            last.setAccessible(true);
            last.setLong(instance.get(null), 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
