/*
 * WebView side of a JavaScript bridge. BridgeWebViewClient hands it the decoded message queue from
 * a page navigation, and each message's data goes to one shared handler. Any reply goes back to
 * the page as a javascript: URL loaded into this same view, tagged with the message's callbackId
 * so the page can match it to its request.
 */
package com.gardetec.creditassistant.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 与页面JS通信的WebView：页面发来的消息交给默认的处理者，处理结果回传给页面
 */
public class BridgeWebView extends WebView {

    /** 页面通过隐藏iframe跳转到此地址，地址后面是编码过的消息队列JSON */
    static final String QUEUE_URL = "bridge://queue/";
    /** 页面脚本里接收原生回复的函数 */
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewBridge._handleMessageFromNative(%s);";

    /**
     * A single handler serves every message; nothing here selects a handler per message.
     */
    private BridgeHandler defaultHandler = new DefaultBridgeHandler();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 处理页面发来的消息队列，有callbackId的消息把处理结果以responseId/responseData回给页面
     */
    void handleMessages(String queueJson) {
        // Messages are handled one by one in queue order, and each can produce its own reply.
        for (BridgeMessage message : BridgeMessage.parseList(queueJson)) {
            final String callbackId = message.getCallbackId();
            CallbackFunction function = null;
            // A message without a callbackId gets a null callback, so the handler must accept
            // null, and the page gets no reply for that message.
            if (callbackId != null) {
                function = new CallbackFunction() {
                    @Override
                    public void complete(String retValue) {
                        BridgeMessage response = new BridgeMessage();
                        response.setResponseId(callbackId);
                        response.setResponseData(retValue);
                        // The reply JSON replaces the %s in the template, which runs the page's
                        // receive function with it as the argument. For example, callbackId cb_1
                        // with result ok becomes one javascript: call carrying responseId cb_1 and
                        // responseData ok.
                        loadUrl(String.format(JS_HANDLE_MESSAGE, response.toJson()));
                    }
                };
            }
            defaultHandler.handle(message.getData(), function);
        }
    }
}
