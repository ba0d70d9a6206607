/*
 * Downloads an APK with OkHttp into a fixed file on external storage and reports progress to a
 * DownloadListener. The single instance is built lazily and chooses the target file once, deleting
 * any old copy. download posts onStart, then streams the body into the file on OkHttp's callback
 * thread. Every listener call is posted to the main looper through one shared Handler.
 */
package com.gardetec.creditassistant.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateManager {

    public interface DownloadListener {
        void onStart();

        void onProgress(long progress, long total);

        void onSuccess(File file);

        void onFailure(Throwable e);
    }

    private File apkFile;

    private UpdateManager() {
        initApkFile();
    }

    /**
     * volatile so the unsynchronized first check in getInstance never sees a partly built
     * instance.
     */
    private static volatile UpdateManager apkHelper;

    public static UpdateManager getInstance() {
        if (apkHelper == null) {
            synchronized (UpdateManager.class) {
                if (apkHelper == null)
                    apkHelper = new UpdateManager();
            }
        }
        return apkHelper;
    }

    private void initApkFile() {
        apkFile = prepareFile(Environment.getExternalStorageDirectory().getPath() + File.separator + "creditassistant", "征信查询助手.apk");
    }

    private File prepareFile(String path, String fileName) {
        ensureDirectory(path);
        File file = new File(path, fileName);
        // After this delete, getApkFile names a missing file until a download writes it again.
        if (file.exists())
            file.delete();
        return file;
    }

    private void ensureDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists())
            directory.mkdirs();
    }

    public File getApkFile() {
        return apkFile;
    }

    public void download(String url, final DownloadListener listener) {
        notifyStart(listener);
        new OkHttpClient()
                .newCall(new Request.Builder().url(url).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        notifyFailure(listener, e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        ResponseBody body = response.body();
                        // A non-2xx status closes the response and fails with its code; a 404
                        // gives IOException "HTTP 404".
                        if (!response.isSuccessful()) {
                            response.close();
                            notifyFailure(listener, new IOException("HTTP " + response.code()));
                        } else if (body == null) {
                            notifyFailure(listener, new IOException("body==null"));
                        } else {
                            // onSuccess is posted only when the write returns true; a failed write
                            // has already posted onFailure.
                            if (writeResponseBody(apkFile, body, listener))
                                notifySuccess(listener, apkFile);
                        }
                    }
                });
    }

    /**
     * Kept on the instance, so a new download can be throttled by the timestamp left by the
     * previous one.
     */
    private long lastProgressTime;

    private boolean writeResponseBody(File file, ResponseBody body, final DownloadListener listener) throws IOException {
        InputStream is = body.byteStream();
        // contentLength is -1 when the length is unknown; then current < total never holds and
        // every chunk reports progress.
        long total = body.contentLength();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len = 0;
            long current = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                current += len;

                // report progress at most once per second, and always on completion
                if (current < total && System.currentTimeMillis() - lastProgressTime < 1000) {
                    continue;
                }
                // With total 10000 and 2048-byte reads, the read that brings current to 10000 is
                // reported even within the second, because current < total no longer holds.
                lastProgressTime = System.currentTimeMillis();
                notifyProgress(listener, current, total);
            }
            fos.flush();
        } catch (IOException e) {
            // The error is wrapped and reported, and returning false keeps onSuccess from being
            // posted; finally still closes both streams.
            notifyFailure(listener, new IOException(e));
            return false;
        } finally {
            if (is != null) is.close();
            if (fos != null) fos.close();
        }
        return true;
    }

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread from whichever thread
     * posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void notifyStart(final DownloadListener listener) {
        // The null check lets callers pass no listener; the download runs anyway.
        if (listener != null) mainHandler.post(ListenerStartTask.of(listener));
    }

    private static void notifySuccess(final DownloadListener listener, final File file) {
        if (listener != null) mainHandler.post(() -> listener.onSuccess(file));
    }

    private static void notifyFailure(final DownloadListener listener, final Throwable throwable) {
        if (listener != null) mainHandler.post(() -> listener.onFailure(throwable));
    }

    private static void notifyProgress(final DownloadListener listener, final long progress, final long total) {
        if (listener != null) mainHandler.post(() -> listener.onProgress(progress, total));
    }
}
