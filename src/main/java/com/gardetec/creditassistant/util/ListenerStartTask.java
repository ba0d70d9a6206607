/*
 * Runnable that calls a download listener's onStart; UpdateManager posts it to the main thread, so
 * onStart runs there rather than on the caller's thread.
 */
package com.gardetec.creditassistant.util;

final class ListenerStartTask implements Runnable {
    private final UpdateManager.DownloadListener listener;

    private ListenerStartTask(UpdateManager.DownloadListener listener) {
        this.listener = listener;
    }

    static Runnable of(UpdateManager.DownloadListener listener) {
        return new ListenerStartTask(listener);
    }

    @Override
    public void run() {
        listener.onStart();
    }
}
