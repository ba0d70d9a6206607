/*
 * Launches StartActivity from the app's launch intent under the two storage-permission outcomes.
 * When the permission is granted, the user-info service starts and a countdown of about one second
 * opens MainActivity. When it is denied, a dialog explains why the permission is needed and
 * nothing starts on a timer. Either of the dialog's buttons then finishes the screen, and the
 * settings button also opens this app's details page.
 */
package com.gardetec.creditassistant.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.gardetec.creditassistant.AppHarness;
import com.gardetec.creditassistant.CaApplication;
import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.service.ObtainUserInfoService;
import com.gardetec.creditassistant.util.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launcher screen, its permission gate and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private StartActivity launch() {
        // The launch intent comes from the manifest, so the check proves that StartActivity is the
        // launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void grantedCountsDownToMain() {
        AppHarness.server();
        // The application class and its crash handler are already in place before any activity
        // starts.
        assertTrue(app instanceof CaApplication);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // Granting before launch takes the allowed path. The denied test grants nothing and so
        // gets the dialog.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        StartActivity start = launch();
        assertEquals(ObtainUserInfoService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // After 900 ms nothing has started. 100 ms more, 1000 ms in all, reaches MainActivity.
        idle(900);
        assertNull(shadowOf(start).peekNextStartedActivity());
        idle(100);
        AppHarness.next(start, MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void deniedExplainsAndBothButtonsClose() {
        StartActivity start = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(com.lormero.commonlibrary.R.string.srt_permission_desc_storage),
                ((TextView) dialog.findViewById(com.lormero.commonlibrary.R.id.permissionDesc)).getText().toString());
        // 1500 ms is longer than the granted countdown, yet nothing starts while the permission is
        // denied.
        idle(1500);
        assertNull(shadowOf(start).peekNextStartedActivity());
        dialog.findViewById(com.lormero.commonlibrary.R.id.permissionCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());

        // The first launch has finished, so the settings button is tested on a second launch.
        start = launch();
        ShadowDialog.getLatestDialog().findViewById(com.lormero.commonlibrary.R.id.permissionSetting).performClick();
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The "package:" URI selects this app's own details page.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(start.isFinishing());
    }
}
