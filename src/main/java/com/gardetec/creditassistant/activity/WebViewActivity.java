/*
 * WebView screen that loads the URL passed in the "webURL" extra, with JavaScript on and file
 * access and mixed content off. TitleProgressChromeClient mirrors the page title into the subtitle
 * and drives the progress bar. DownloadWebViewClient cancels pages with SSL errors and opens a
 * download dialog when a finished page's URL has a given prefix. Back, from the system key or the
 * layout, moves back in web history until none is left, then closes the screen.
 */
package com.gardetec.creditassistant.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.base.BaseActivity;
import com.gardetec.creditassistant.binding.ActivityWebViewBinding;
import com.gardetec.creditassistant.dialog.XedDownloadDialog;
import com.gardetec.creditassistant.jsbridge.BridgeWebView;
import com.gardetec.creditassistant.jsbridge.BridgeWebViewClient;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * 加载webURL指定页面的WebView页面，标题和进度随页面更新
 */
public class WebViewActivity extends BaseActivity {

    private String url;
    private BridgeWebView webView;
    private ActivityWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        binding.setActivity(this);
        // Kept in a field because the back handling uses it after onCreate.
        webView = binding.webView;
        configureWebView();

        loadUrl();
    }

    private void loadUrl() {
        Intent intent = getIntent();
        // The URL comes only from the "webURL" extra.
        url = intent.getStringExtra("webURL");

        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        //定制化UA标识
        String ua = System.getProperty("http.agent");
        // Appends an app marker to the system HTTP agent so pages can tell requests from this app.
        settings.setUserAgentString(ua + "CreditAssistant/xxx");
        // Asks WebView to give rendering a high priority.
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);//针对window.open的兼容
        settings.setJavaScriptEnabled(true);//允许javaScript调用，默认关闭，存在安全隐患
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js代码调用openWindow
        settings.setAllowFileAccess(false);//禁用File SDK文件系统
        // Fixed at 100 percent so the system font size does not scale page text.
        settings.setTextZoom(100);

        // The mixed-content setting exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https页面不加载http内容
        }

        // Each client gets only what it needs: the binding for title and progress, and the
        // activity for showing dialogs.
        webView.setWebChromeClient(new TitleProgressChromeClient(binding));
        webView.setWebViewClient(new DownloadWebViewClient(this, webView));
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the layout's back button.
        goBackOrFinish();
    }

    public void handleBack() {
        goBackOrFinish();
    }

    public void onDismissed() {
    }

    public void goBackOrFinish() {
        if (webView.canGoBack()) {
            // goBack is asynchronous: the title is read from the history item before the current one
            WebBackForwardList history = webView.copyBackForwardList();
            webView.goBack();
            // Taken from the snapshot copied before goBack. For example, with history [A, B] and
            // current index 1, this reads A's title.
            String title = history.getItemAtIndex(history.getCurrentIndex() - 1)
                    .getTitle();
            // An empty title keeps the current subtitle.
            if (!TextUtils.isEmpty(title)) {
                binding.setSubtitle(title);
            }
        } else {
            finish();
        }
    }

    /**
     * 打开下载地址页面时弹出下载对话框
     */
    protected static class DownloadWebViewClient extends BridgeWebViewClient {

        /**
         * Passed to the WeakReference constructor; nothing in the class reads from it.
         */
        private ReferenceQueue<WebViewActivity> referenceQueue = new ReferenceQueue<>();
        /**
         * A weak reference keeps the client from holding the activity; showDownloadDialog does
         * nothing once it is cleared.
         */
        private WeakReference<WebViewActivity> activityRef;
        /**
         * Created on first use and reused; each matching page only updates its URL before showing
         * it again.
         */
        private XedDownloadDialog downloadDialog;

        DownloadWebViewClient(WebViewActivity activity, BridgeWebView view) {
            super(view);
            activityRef = new WeakReference<>(activity, referenceQueue);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时取消加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips empty or null URLs before the prefix check.
            if (!TextUtils.isEmpty(url)) {
                showDownloadDialog(url);
            }
        }

        private void showDownloadDialog(String url) {
            WebViewActivity webViewActivity = activityRef.get();
            if (webViewActivity != null) {
                // Only URLs with this exact prefix open the dialog; other pages finish normally.
                if (url.startsWith("http://download-bucket.example")) {
                    if (downloadDialog == null) {
                        downloadDialog = new XedDownloadDialog(webViewActivity);
                    }
                    downloadDialog.setDownloadUrl(url);
                    downloadDialog.show();
                }
            }
        }
    }

    protected static class TitleProgressChromeClient extends WebChromeClient {

        /**
         * Holds the activity's binding so title and progress updates reach its views directly.
         */
        private ActivityWebViewBinding binding;

        TitleProgressChromeClient(ActivityWebViewBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                binding.setSubtitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shown on every update and hidden when progress reaches 100, so it is visible only
            // while a page loads.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(newProgress);
            binding.progressBar.invalidate();
            if (binding.progressBar.getProgress() == 100) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
