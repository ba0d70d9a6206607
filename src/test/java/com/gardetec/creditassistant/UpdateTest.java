package com.gardetec.creditassistant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardetec.creditassistant.activity.MainActivity;
import com.gardetec.creditassistant.dialog.CheckUpdateDialog;
import com.gardetec.creditassistant.service.ApkDownloadService;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.UpdateManager;
import com.lormero.commonlibrary.helper.permission.PermissionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The update check on MainActivity, its dialog and both download paths. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    // 2.0 against the installed 1.1.0: versions compare part by part, not as dotless numbers
    private static final String MANDATORY =
            "{lowVersion:'2.0',title:'必须更新',updateText:'立即更新',mandatoryUpdate:true,url:'";

    /**
     * Read each time JUnit makes a test instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHarness.server().setAppVersion(null);
        // UpdateManager keeps the apk path of the sandbox's first test: keep storage there
        File dir = UpdateManager.getInstance().getApkFile().getParentFile();
        // With external storage rooted at the parent of the apk's folder, that fixed path lies
        // under this test's storage, and mkdirs makes the folder before any download writes there.
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        // Reset again so a version set by this test never reaches a later test in the same
        // sandbox.
        AppHarness.server().setAppVersion(null);
    }

    private void grant() {
        // Both storage permissions the download asks for; the denial test leaves them out.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Set by startMain so tests can check whether the activity finishes.
     */
    private MainActivity main;

    private CheckUpdateDialog startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The check is answered on a network thread, so the dialog appears only after the main
        // looper runs the reply.
        AppHarness.await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog);
        return (CheckUpdateDialog) ShadowDialog.getLatestDialog();
    }

    /** 0 close icon, 1 title, 2 description, 3 progress bar, 4 update button */
    private static View view(Dialog d, int i) {
        // The content view's first child is the dialog layout, and i picks one of its children.
        return ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    private static String button(Dialog d) {
        return ((TextView) view(d, 4)).getText().toString();
    }

    private void assertInstall(Intent intent) {
        // An install is an ACTION_VIEW of the apk MIME type on a content uri from the app's
        // FileProvider authority.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("com.gardetec.creditassistant.provider.FileProvider", intent.getData().getAuthority());
    }

    @Test
    public void optionalUpdateDownloadsInServiceWithNotificationsAndInstalls() throws Exception {
        grant();
        CheckUpdateDialog dialog = startMain();
        assertEquals("发现新版本 v1.2.0", ((TextView) view(dialog, 1)).getText().toString());
        assertEquals("1. 优化信用查询体验\n2. 修复已知问题", ((TextView) view(dialog, 2)).getText().toString());
        assertEquals("立即更新", button(dialog));
        assertEquals(View.VISIBLE, view(dialog, 0).getVisibility());
        // Showing the dialog stores its show time, so it is not due again today.
        assertFalse(UserSession.shouldShowUpdateDialog(app, System.currentTimeMillis()));

        view(dialog, 4).performClick();
        // The click closes the dialog and hands the download to a service.
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppHarness.server().baseUrl().replace("api/v1/", "download/creditassistant-1.2.0.apk"),
                service.getStringExtra("apkUrl"));
        // Robolectric only records startService, so the service is built and given the intent by
        // hand.
        Robolectric.buildService(ApkDownloadService.class, service).create().startCommand(0, 1);

        List<String> titles = new ArrayList<>();
        // awaitInstall runs main-thread tasks one at a time, so each notification title is seen
        // before a later one replaces it.
        Intent install = AppHarness.awaitInstall(titles);
        assertTrue(titles.toString(), titles.contains("征信查询助手正在更新..."));
        assertEquals("征信查询助手下载完成", titles.get(titles.size() - 1));
        assertInstall(install);
        // The whole body reached the apk file: 262144 bytes, which is 256 × 1024.
        assertEquals(262144, UpdateManager.getInstance().getApkFile().length());
    }

    @Test
    public void mandatoryUpdateShowsEveryTimeAndDownloadsInTheDialog() {
        grant();
        // A show time of now would hold back an optional dialog today, but a mandatory one shows
        // anyway.
        UserSession.setUpdateDialogShowTime(app, System.currentTimeMillis());
        AppHarness.server().setAppVersion(MANDATORY + "/download/m.apk'}");
        CheckUpdateDialog dialog = startMain();
        // A mandatory update has no close icon.
        assertEquals(View.GONE, view(dialog, 0).getVisibility());

        view(dialog, 4).performClick();
        // The download runs with the dialog open, and when it ends the button turns into the
        // install button and the install starts by itself.
        AppHarness.await("点击安装", () -> "点击安装".equals(button(dialog)));
        assertEquals(View.VISIBLE, view(dialog, 3).getVisibility());
        assertInstall(shadowOf(app).getNextStartedActivity());
        // Clicking the finished button starts the install again.
        view(dialog, 4).performClick();
        assertInstall(shadowOf(app).getNextStartedActivity());

        // Back on the mandatory dialog finishes MainActivity itself.
        dialog.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedDownloadOffersRetry() {
        grant();
        // Nothing listens on port 1 of the loopback address, so the connection fails.
        AppHarness.server().setAppVersion(MANDATORY + "http://127.0.0.1:1/closed.apk'}");
        CheckUpdateDialog dialog = startMain();
        view(dialog, 4).performClick();
        AppHarness.await("重新下载", () -> "重新下载".equals(button(dialog)));
        // The failure toast is a custom one, so it is matched by the id of its message view.
        assertTrue(ShadowToast.showedCustomToast("下载失败", com.lormero.commonlibrary.R.id.toastLayoutMessage));
        // The button stays clickable for a retry, and no install is started.
        assertTrue(view(dialog, 4).isClickable());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deniedStoragePermissionExplainsAndStartsNothing() {
        // No grant here, so the click asks for storage before anything else.
        CheckUpdateDialog dialog = startMain();
        view(dialog, 4).performClick();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale instanceof PermissionDialog && rationale.isShowing());
        assertEquals(app.getString(com.lormero.commonlibrary.R.string.srt_permission_desc_storage),
                ((TextView) rationale.findViewById(com.lormero.commonlibrary.R.id.permissionDesc)).getText().toString());
        // Nothing downloads until the permission is given.
        assertNull(shadowOf(app).getNextStartedService());
        rationale.findViewById(com.lormero.commonlibrary.R.id.permissionCancel).performClick();
        // Cancelling the rationale finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogShowsOncePerCalendarDay() {
        // With no show time stored by this test, the dialog is due.
        assertTrue(UserSession.shouldShowUpdateDialog(app, System.currentTimeMillis()));
        Calendar c = Calendar.getInstance();
        // Shown at 00:01, so any later time on that day is not due.
        c.set(2023, Calendar.MARCH, 10, 0, 1);
        UserSession.setUpdateDialogShowTime(app, c.getTimeInMillis());
        c.set(2023, Calendar.MARCH, 10, 23, 59);
        assertFalse(UserSession.shouldShowUpdateDialog(app, c.getTimeInMillis()));
        // Midnight begins a new day, and a time on the day before the stored one also counts as
        // due.
        c.set(2023, Calendar.MARCH, 11, 0, 0);
        assertTrue(UserSession.shouldShowUpdateDialog(app, c.getTimeInMillis()));
        c.set(2023, Calendar.MARCH, 9, 23, 59);
        assertTrue(UserSession.shouldShowUpdateDialog(app, c.getTimeInMillis()));
        // The same day of the year one year earlier is still due, so the comparison takes the year
        // into account.
        c.set(2022, Calendar.MARCH, 10, 12, 0); // day 69 of both years
        assertTrue(UserSession.shouldShowUpdateDialog(app, c.getTimeInMillis()));
    }

    @Test
    public void downloadCutShortOrRefusedReportsOnlyFailure() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 is enough for the single connection this
        // test makes.
        ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            // Reads the request once, then promises 100000 bytes but sends 10 and closes, so the
            // body ends early.
            try (ServerSocket s = server; Socket socket = s.accept()) {
                socket.getInputStream().read(new byte[4096]);
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n0123456789".getBytes());
                out.flush();
            } catch (Exception ignored) {
            }
        });
        // A daemon thread, so an accept that never returns cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        String host = "127.0.0.1:" + server.getLocalPort();
        List<String> results = new ArrayList<>();
        // Only the end callbacks are recorded, so a success reported after a failure would show up
        // as a second entry.
        UpdateManager.DownloadListener listener = new UpdateManager.DownloadListener() {
            public void onStart() {
            }

            public void onProgress(long progress, long total) {
            }

            public void onSuccess(File file) {
                results.add("success");
            }

            public void onFailure(Throwable e) {
                results.add("failure");
            }
        };
        // The listener must see exactly one end, and the wait below also lets the OkHttp thread
        // finish so no late callback lands after the check.
        UpdateManager.getInstance().download("http://" + host + "/cut.apk", listener);
        // OkHttp names its thread after the url while the call runs
        AppHarness.await("the call to end", () -> !results.isEmpty() && Thread.getAllStackTraces().keySet()
                .stream().noneMatch(t -> t.getName().contains(host)));
        assertEquals(Arrays.asList("failure"), results);

        // an HTTP error status is no apk
        results.clear();
        // Replacing api/v1/ with missing gives a path with no apk behind it, and the error reply
        // must end in failure, not a saved file.
        UpdateManager.getInstance().download(AppHarness.server().baseUrl().replace("api/v1/", "missing"), listener);
        AppHarness.await("the refused download", () -> !results.isEmpty());
        assertEquals(Arrays.asList("failure"), results);
    }
}
