package com.privifen.ldx.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.request.LoginUtilsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** What the account and settings tests share: the seed user, acting on views, screens opened by a click. */
public final class AccountTests {
    public static final String MOBILE = "13800000000";
    public static final String PWD = "123456";
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AccountTests() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen that the last click on from started, opened with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Destroys the screens a test opened, so that none stays subscribed to the event bus. */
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

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * ToastToolsHelper drops a toast that comes within a second of the one before; its one instance
     * outlives a test while the test clock starts again, so each tap starts it afresh.
     */
    private static void allowNextToast() {
        try {
            Field instance = ToastToolsHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Field last = ToastToolsHelper.class.getDeclaredField("lastToastTimeMillis");
            last.setAccessible(true);
            last.setLong(instance.get(null), 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast, plain or with its own text view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : String.valueOf(((TextView) toast.getView()).getText());
    }

    /** Logs in by password as the app does; returns the reply's code and keeps the session on 200. */
    public static int login(String mobile, String pwd) {
        AtomicReference<String> reply = new AtomicReference<>();
        RequestManager.login(RuntimeEnvironment.getApplication(), JSONReqParams.construct().put("type", "1")
                .put("mobile", mobile).put("pwd", pwd).buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                reply.set(result.toString());
            }

            @Override
            public void onFailre(String string) {
                reply.set("{\"code\":0,\"msg\":\"" + string + "\"}");
            }
        });
        TestBackend.await(() -> reply.get() != null);
        int code = new Gson().fromJson(reply.get(), RequestBean.class).getCode();
        if (code == 200) {
            LoginUtilsManager.newInstance().saveUserData(new Gson().fromJson(reply.get(), RegisterBean.class));
            LoginUtilsManager.newInstance().setLogin(true);
        }
        return code;
    }

    /** The stored session's user id. */
    public static int userId() {
        return Integer.parseInt(LoginUtilsManager.newInstance().getUserData().getData().getId());
    }
}
