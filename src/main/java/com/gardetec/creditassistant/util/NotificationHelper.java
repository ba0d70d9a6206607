/*
 * Posts notifications for a finished APK download, a download in progress and a service shortcut.
 * All three use notification id 0, so each call replaces whichever one is showing; for example,
 * the progress bar is replaced by the install notice when the download ends. Each sets the default
 * sound and overwrites the built flags with only-alert-once, adding no-clear when persistent is
 * false.
 */
package com.gardetec.creditassistant.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

public class NotificationHelper {


    /**
     * 显示下载完成通知栏
     *
     * @param context    上下文
     * @param file       安装操作的目标文件
     * @param smallIcon  小图标
     * @param title      标题
     * @param message    内容
     * @param persistent 为false时通知不可清除
     */
    public static void showInstallNotification(Context context, File file, int smallIcon,
                                               String title, String message, boolean persistent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // Same URI choice as AppUtils.installApk: a FileProvider content URI with read permission
        // on Android N and later, and a plain file URI before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String type = context.getPackageName() + ".provider.FileProvider";
            uri = FileProvider.getUriForFile(context, type, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
            uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder
                .setAutoCancel(false)
                .setShowWhen(true)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later call with a matching intent updates
        // the existing PendingIntent instead of creating a new one.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = notificationBuilder.build();
        // Sound plays on the first post; FLAG_ONLY_ALERT_ONCE keeps it silent when notification id
        // 0 is updated again.
        notification.defaults = Notification.DEFAULT_SOUND;
        // Assigning flags replaces every flag the builder set. When persistent is false the flags
        // are ONLY_ALERT_ONCE | NO_CLEAR, so the clear-all action does not remove the
        // notification.
        notification.flags = persistent ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(0, notification);
    }

    /**
     * 显示进度通知
     *
     * @param context    上下文
     * @param progress   当前进度
     * @param total      整体进度
     * @param smallIcon  小图标
     * @param title      标题
     * @param persistent 为false时通知不可清除
     */
    public static void showProgressNotification(Context context, int progress, int total, int smallIcon,
                                                String title, boolean persistent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        // A determinate bar: progress 30 with total 120 shows a quarter-filled bar. The timestamp
        // is hidden.
        notificationBuilder
                .setAutoCancel(false)
                .setShowWhen(false)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setProgress(total, progress, false);
        Notification notification = notificationBuilder.build();
        // Because id 0 is reused and ONLY_ALERT_ONCE is set, repeated progress calls update the
        // bar silently after the first sound.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = persistent ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(0, notification);
    }

    /**
     * 显示常驻通知
     *
     * @param context    上下文
     * @param intent     意图跳转
     * @param smallIcon  小图标
     * @param title      标题
     * @param message    内容
     * @param persistent 为false时通知不可清除
     */
    public static void showServiceNotification(Context context, Intent intent, int smallIcon,
                                               String title, String message, boolean persistent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder
                .setAutoCancel(false)
                .setShowWhen(true)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message);
        // getService makes a tap start the service described by the intent instead of an activity.
        // The same request code 0 and FLAG_UPDATE_CURRENT rules apply.
        notificationBuilder.setContentIntent(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = notificationBuilder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = persistent ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(0, notification);
    }
}
