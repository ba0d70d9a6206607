package com.gardetec.creditassistant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Not a test: the host's place for a user starting the app (its name matches none of surefire's
 * default includes). Run it with
 *   mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * It starts the API stand-in, points the app at it, grants the storage permission as a user
 * would, launches the manifest's launcher activity, follows started activities, idles past the
 * splash countdown, prints the screen it ends on and saves target/launcher-<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer server = AppHarness.server();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Granted before launch so the app finds the permission already given and shows no
            // prompt.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(intent);
            // 3 s of the app's time: past the 1 s splash countdown and the first requests
            for (int i = 0; i < 10; i++) {
                settle();
                // Each round follows at most one activity, and only one started by the current
                // activity.
                Intent next = shadowOf(activity).getNextStartedActivity();
                // An intent without a component is skipped, because start() needs the class name.
                if (next != null && next.getComponent() != null) {
                    activity = start(next);
                }
            }
            show(activity);
        } finally {
            // Stops the server even when launching throws. server() keeps returning this same
            // instance afterwards.
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("START: " + intent.getComponent().flattenToShortString());
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the main thread run for 300 ms of clock time while the network threads answer. */
    private static void settle() throws InterruptedException {
        // 6 rounds × 50 ms = 300 ms of looper time, with matching real sleeps for the network
        // threads.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("ON SCREEN: " + activity.getComponentName().flattenToShortString());
        View decor = activity.getWindow().getDecorView();
        dump(decor, "  ");
        // The decor must be laid out by now: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Named after the final activity, so each run overwrites that screen's earlier image.
        File png = new File("target/launcher-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/ when nothing has built it yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + png.getAbsolutePath());
    }

    private static void dump(View view, String indent) {
        // Invisible and gone views are left out together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
