package com.privifen.ldx.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.video.adepter.VideoNewSetRvAdepter;
import com.privifen.ldx.widge.album.App;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.VideoApi;

/** Test helper for the home feeds: seed users, publishing, logging in, the home tab, the pages' rows. */
public final class FeedTesting {
    /** Seed users: the viewer and an author (both password 123456). */
    public static final int VIEWER = 1;
    public static final int AUTHOR = 2;

    private FeedTesting() {
    }

    /** Runs the main looper (its clock too, for posted delays) until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** ToastToolsHelper drops a toast that comes within a second (wall clock) of its last one. */
    public static void letToastsShow() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the seed user with that mobile, keeping the session as the login screen does. */
    public static void login(String mobile) {
        AtomicReference<String> reply = new AtomicReference<>();
        RequestManager.login(App.context, JSONReqParams.construct().put("type", "1").put("mobile", mobile)
                .put("pwd", "123456").buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                reply.set(response.toString());
            }

            @Override
            public void onFailre(String message) {
                reply.set(message);
            }
        });
        waitFor(() -> reply.get() != null);
        LoginUtilsManager.newInstance().saveUserData(new Gson().fromJson(reply.get(), RegisterBean.class));
        LoginUtilsManager.newInstance().setLogin(true);
    }

    public static VideoApi.Video publish(BackendServer server, String title) {
        String url = server.storeFile(title + ".mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return server.videos.publish(AUTHOR, url, title, title + "的介绍");
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the activity as the intent asks; closeAll ends it. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends the activities the test opened, so that none of them stays subscribed to EventBus. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The home tab as MainActivity shows it: HomeFragment, visible, in an activity. */
    public static HomeFragment openHome() {
        // The player under Robolectric: every source plays a second of video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppCompatActivity host = open(AppCompatActivity.class, null);
        HomeFragment home = new HomeFragment();
        home.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(HomeFragment home, Class<T> type) {
        waitFor(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return (T) home.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The row of the vertical pager at that position, once it is bound. */
    public static VideoNewSetRvAdepter.ViewHolder row(ViewPager2 pager, int position) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (VideoNewSetRvAdepter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The text of the latest toast, whether made with makeText or with a TextView of its own. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the share sheet's entry with that label. */
    public static void tapEntry(Dialog sheet, String label) {
        View view = withText(sheet.getWindow().getDecorView(), label);
        while (view.getId() != com.privifen.ldx.R.id.clickRootView) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    /** The first descendant of root showing exactly that text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
