// 页面与原生的桥：WebViewBridge.send(data, callback)把消息排队，
// 再让隐藏的iframe跳到 bridge://queue/<编码后的消息队列JSON> 通知原生端；
// 原生端用 javascript:WebViewBridge._handleMessageFromNative({responseId, responseData}) 回复。
// 原生端注入时去掉注释行和换行，所以每句都以分号结尾。
(function () {
    if (window.WebViewBridge) {
        return;
    }
    var queue = [];
    var callbacks = {};
    var uniqueId = 1;
    var iframe = document.createElement('iframe');
    iframe.style.display = 'none';
    document.documentElement.appendChild(iframe);

    function flush() {
        iframe.src = 'bridge://queue/' + encodeURIComponent(JSON.stringify(queue));
        queue = [];
    }

    function send(data, callback) {
        var message = {data: data};
        if (callback) {
            message.callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[message.callbackId] = callback;
        }
        queue.push(message);
        if (queue.length === 1) {
            setTimeout(flush, 0);
        }
    }

    function _handleMessageFromNative(message) {
        var callback = callbacks[message.responseId];
        if (callback) {
            delete callbacks[message.responseId];
            callback(message.responseData);
        }
    }

    window.WebViewBridge = {send: send, _handleMessageFromNative: _handleMessageFromNative};
    document.dispatchEvent(new Event('WebViewBridgeReady'));
})();
