/*
 * Checks that CrashHandler, installed as the default handler by the application, writes a dated
 * crash log, reports the throwable and then passes it to the handler that was in place before it.
 * DeviceApp installs a recording handler just before the application's own onCreate runs, so that
 * recording handler is the one CrashHandler must hand on to.
 */
package com.gardetec.creditassistant.util;

import static org.junit.Assert.*;

import android.os.Environment;

import com.gardetec.creditassistant.CaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An uncaught exception is logged to crash-<date>.log, reported, then handed to the system's handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashHandlerTest.DeviceApp.class)
public class CrashHandlerTest {

    /** The app as a device starts it: the system's own default handler is in place before onCreate. */
    public static class DeviceApp extends CaApplication {
        /**
         * The field is static so the test can read what the earlier handler received; onCreate
         * resets it for each run.
         */
        static Throwable handedOn;

        @Override
        public void onCreate() {
            handedOn = null;
            // This handler is set before super.onCreate, so CrashHandler finds it as the existing
            // default and hands exceptions on to it.
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn = ex);
            super.onCreate();
        }
    }

    @Test
    public void uncaughtExceptionIsLoggedReportedAndHandedOn() throws Exception {
        // Mounted storage lets the handler write its log file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        RuntimeException ex = new RuntimeException("boom", new IllegalStateException("root cause"));

        handler.uncaughtException(Thread.currentThread(), ex);

        // The file name uses the current date in yyyy-MM-dd form and the default locale, matching
        // the name the handler writes.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        File log = new File(FilePaths.crashLogDir, "crash-" + day + ".log");
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // The log must hold the version name, the device MODEL field, the exception and its cause.
        assertTrue(text, text.contains("versionName=1.1.0") && text.contains("MODEL=")
                && text.contains("RuntimeException: boom") && text.contains("IllegalStateException: root cause"));
        // Being reported means a log under the StatisticsAgent tag that carries this same
        // throwable instance.
        assertTrue(ShadowLog.getLogsForTag("StatisticsAgent").stream().anyMatch(l -> l.throwable == ex));
        assertSame(ex, DeviceApp.handedOn);
    }
}
