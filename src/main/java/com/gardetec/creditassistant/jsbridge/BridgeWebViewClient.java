/*
 * Drives the page side of the bridge. After each page load it reads the bridge script from assets
 * and runs it in the page. It also intercepts navigations to the queue URL and passes the
 * URL-decoded rest of the URL to BridgeWebView.handleMessages instead of loading it.
 */
package com.gardetec.creditassistant.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 页面加载完后注入桥的脚本，并拦截页面发来的消息地址
 */
public class BridgeWebViewClient extends WebViewClient {

    private static final String BRIDGE_JS = "WebViewBridge.js";

    /**
     * Decoded queues go to this view rather than to the view argument of the callbacks, so this
     * client belongs on that same BridgeWebView.
     */
    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.QUEUE_URL)) {
            webView.handleMessages(Uri.decode(url.substring(BridgeWebView.QUEUE_URL.length())));
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // javascript:地址会去掉换行，脚本每句以分号结尾，注释行不注入
        StringBuilder script = new StringBuilder("javascript:");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(view.getContext().getAssets().open(BRIDGE_JS), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("//")) {
                    script.append(line.trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the asset is missing or cannot be read, this page gets no bridge script and the
            // failure is only logged.
            return;
        }
        // Runs on every onPageFinished call, so the script is injected again for each page that
        // finishes loading.
        view.loadUrl(script.toString());
    }
}
