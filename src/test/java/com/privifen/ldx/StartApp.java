/*
 * Opens the app as a first start would, under Robolectric with native graphics. It prints the
 * visible text of each screen it reaches and saves the main screen as a PNG. The path runs from
 * TestBackend with one published video, to the manifest's launcher activity, to its consent dialog
 * if one is up, to five seconds of main-looper time for the splash, and finally to MainActivity
 * built from the intent the splash started. Looper time is advanced by hand at each step, because
 * Robolectric runs posted tasks only when told to.
 */
package com.privifen.ldx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privifen.ldx.fragment.FeedTesting;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;

/**
 * The start command (README): opens the manifest's launcher screen under Robolectric against the
 * backend stand-in, as a person would on a first start, prints what each screen shows and saves a
 * screenshot of the main screen as target/start.png. Not part of the test run (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This must come before any activity is built: the first call points the ldx.api.*
        // properties at the server, and a later call only resets its state.
        BackendServer server = TestBackend.start();
        FeedTesting.publish(server, "欢迎来到 LDX");
        // Every media source reports a 5000 ms duration and no preparation delay, so playback can
        // start with no real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Application app = RuntimeEnvironment.getApplication();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== backend stand-in at " + server.url());
        System.out.println("== launcher: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== consent dialog:");
            print(consent.getWindow().getDecorView(), "  ");
            System.out.println("== tapping 同意");
            consent.findViewById(R.id.cancel_tv).performClick();
        }
        // Moves the main-looper clock on by one second, running tasks posted with delays up to
        // then, before the splash's text is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + splash.getClass().getSimpleName() + ":");
        print(splash.getWindow().getDecorView(), "  ");
        // Four more seconds, five in all; the next lines need the splash to have started its next
        // activity by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Robolectric records started intents without launching them, so MainActivity is built
        // here from the splash's intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FeedTesting.waitFor(() -> MainActivity.isClick);
        System.out.println("== " + main.getClass().getSimpleName() + ":");
        View root = main.getWindow().getDecorView();
        print(root, "  ");

        File out = new File("target/start.png");
        // Uses the decor view's size after setup; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints nonempty TextView texts, buttons included since they are
     * TextViews. A view that is not VISIBLE is skipped with its whole subtree, and the indent is
     * passed down unchanged, so the output is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
