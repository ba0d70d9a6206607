/*
 * Downloads an APK from the URL in the "apkUrl" extra and reports the result through
 * notifications. onHandleIntent hands the URL to the UpdateManager singleton with this service as
 * listener. Progress callbacks refresh a progress notification, and success opens the installer
 * and posts an install notification. Failure starts the service again with the same URL and posts
 * a notification carrying that intent.
 */
package com.gardetec.creditassistant.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.util.NotificationHelper;
import com.gardetec.creditassistant.util.UpdateManager;

import java.io.File;

public class ApkDownloadService extends IntentService implements UpdateManager.DownloadListener {

    /**
     * Kept from the last handled intent so onFailure can rebuild an intent with the same URL.
     */
    private String apkUrl;

    /**
     * Android creates services through this public no-argument constructor; the class name becomes
     * the IntentService worker name.
     */
    public ApkDownloadService() {
        this(ApkDownloadService.class.getSimpleName());
    }

    private ApkDownloadService(String name) {
        super(name);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent starts nothing and keeps the previous apkUrl.
        if (intent != null) {
            apkUrl = intent.getStringExtra("apkUrl");
            UpdateManager.getInstance().download(apkUrl, this);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long progress, long max) {
        // Both counts are narrowed to int before they reach the notification.
        NotificationHelper.showProgressNotification(
                this,
                (int) progress,
                (int) max,
                R.mipmap.ic_launcher,
                "征信查询助手正在更新...",
                false
        );
    }

    @Override
    public void onSuccess(File file) {
        AppUtils.installApk(this, file);
        NotificationHelper.showInstallNotification(
                this,
                file,
                R.mipmap.ic_launcher,
                "征信查询助手下载完成",
                "点击安装",
                false
        );
    }

    @Override
    public void onFailure(Throwable cause) {
        Intent intent = new Intent(this, ApkDownloadService.class);
        intent.putExtra("apkUrl", apkUrl);
        startService(intent);

        NotificationHelper.showServiceNotification(
                this,
                intent,
                R.mipmap.ic_launcher,
                "征信查询助手下载失败",
                "点击重新下载",
                true
        );
    }

}
