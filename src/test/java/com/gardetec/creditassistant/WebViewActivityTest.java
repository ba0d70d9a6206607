/*
 * Drives WebViewActivity under Robolectric by opening it with a "webURL" extra. The tests then
 * call the chrome and view clients that the activity installed on its WebView directly, as the
 * page engine would. open() stores the activity and WebView in fields that bar() and every test
 * read afterwards, so each test must call it first. The tests cover the title and progress
 * display, going back through history, refusal of certificate errors, the bridge's answer to a
 * queued message, and the download dialog whose confirm button starts the apk service and ends in
 * an install intent.
 */
package com.gardetec.creditassistant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardetec.creditassistant.activity.WebViewActivity;
import com.gardetec.creditassistant.dialog.XedDownloadDialog;
import com.gardetec.creditassistant.jsbridge.BridgeMessage;
import com.gardetec.creditassistant.service.XedApkDownloadService;
import com.gardetec.creditassistant.util.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The web screen, its download page and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The application context builds the launch intent and is asked, through its shadow, which
     * service was started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewActivity activity;
    private WebView web;

    /**
     * setup() runs the activity through create, start and resume, so the url is already loaded
     * when the shadow is returned. The shadow exposes both clients and the last loaded url.
     */
    private ShadowWebView open(String url) {
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("webURL", url)).setup().get();
        web = activity.findViewById(R.id.system_webview);
        return shadowOf(web);
    }

    /** the title bar: 0 back button, 1 subtitle */
    private View bar(int i) {
        // The path runs from the content root to its first child, to that child's first child,
        // then to child i. It therefore depends on the title bar sitting first inside the first
        // layout child, and a layout change moves these indexes.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0)).getChildAt(i);
    }

    @Test
    public void loadsPageShowsTitleAndProgressAndWalksBackThenCloses() {
        ShadowWebView page = open("https://page.example/a");
        assertEquals("https://page.example/a", page.getLastLoadedUrl());

        page.getWebChromeClient().onReceivedTitle(web, "页面标题");
        page.getWebChromeClient().onProgressChanged(web, 40);
        // Idling the main looper runs posted UI work before the subtitle is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("页面标题", ((TextView) bar(1)).getText().toString());
        ProgressBar progress = activity.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        page.getWebChromeClient().onProgressChanged(web, 100);
        // Reaching 100 hides the bar at once; no looper idle is needed before this check.
        assertEquals(View.GONE, progress.getVisibility());

        // Two history entries give the WebView a page to go back to, so the title bar's back
        // button goes back instead of closing the screen. The subtitle then shows the url of the
        // entry it went back to.
        page.pushEntryToHistory("https://page.example/a");
        page.pushEntryToHistory("https://page.example/b");
        bar(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertEquals("https://page.example/a", ((TextView) bar(1)).getText().toString());
        // The system back press finishes the activity here instead of going back a further step.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secureLoadsOnly() {
        // A one-element array lets the anonymous handler record that cancel was called.
        boolean[] cancelled = {false};
        // The SslError argument is null, so the test passes only if the client cancels without
        // reading the error.
        open("https://page.example/a").getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        // a secure page loads no plain-HTTP content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void pageMessageIsAnsweredByTheDefaultHandler() {
        ShadowWebView page = open("https://page.example/a");
        // Finishing the page injects the bridge script through a javascript: url, which becomes
        // the shadow's last loaded url.
        page.getWebViewClient().onPageFinished(web, "https://page.example/a");
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:(function () {"));
        assertTrue(page.getLastLoadedUrl().contains("window.WebViewBridge"));
        // An https page brings up no dialog, unlike the apk url in the download test.
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "bridge://queue/"
                + Uri.encode("[{\"data\":\"x\",\"callbackId\":\"cb_9\"},{\"data\":\"no answer\"}]")));
        String js = page.getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:WebViewBridge._handleMessageFromNative({"));
        // Everything from the first '{' to the last '}' is wrapped in brackets so parseList reads
        // the one answer object. For example,
        // "javascript:WebViewBridge._handleMessageFromNative({...})" becomes "[{...}]".
        BridgeMessage answer = BridgeMessage.parseList(
                "[" + js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1) + "]").get(0);
        assertEquals("cb_9", answer.getResponseId());
        assertEquals("DefaultHandler response data", answer.getResponseData());
        // what is no JSON is no message: nothing is answered
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "bridge://queue/not json"));
        // The last loaded url is unchanged, which proves nothing was sent back.
        assertEquals(js, page.getLastLoadedUrl());
    }

    @Test
    public void downloadPageOffersDownloadThatInstalls() throws Exception {
        AppHarness.server();
        // UpdateManager keeps the apk path of the sandbox's first test: keep storage there
        File dir = UpdateManager.getInstance().getApkFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        // The directory must exist before the service writes the apk into it.
        dir.mkdirs();
        // A plain-http url ending in .apk brings up the download dialog once its page finishes,
        // instead of being shown as a page.
        String url = "http://download-bucket.example/xed/app.apk";
        ShadowWebView page = open(url);
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof XedDownloadDialog && dialog.isShowing());

        // The confirm button is found by index, as child 1 of child 1 of the dialog's root; a
        // layout change breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowToast.showedCustomToast("正在后台为您下载小鹅贷",
                com.lormero.commonlibrary.R.id.toastLayoutMessage));
        // The click only records the service intent. The test builds the service from that intent
        // itself and calls startCommand, so the download runs.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(url, service.getStringExtra("apkUrl"));
        Robolectric.buildService(XedApkDownloadService.class, service).create().startCommand(0, 1);

        List<String> titles = new ArrayList<>();
        // awaitInstall fills titles with the titles the download produces while it runs. The test
        // requires an in-progress title among them and the completed title last.
        Intent install = AppHarness.awaitInstall(titles);
        assertTrue(titles.toString(), titles.contains("示例应用正在下载..."));
        assertEquals("示例应用下载完成", titles.get(titles.size() - 1));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved apk must be exactly 256 * 1024 = 262144 bytes long.
        assertEquals(256 * 1024, UpdateManager.getInstance().getApkFile().length());
    }
}
