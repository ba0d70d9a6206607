/*
 * Session and install helpers. Login state comes from the phone number stored in UserSession, and
 * logout clears the session and opens the login screen. APK installs are started through a view
 * intent whose URI type depends on the Android version.
 */
package com.gardetec.creditassistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.gardetec.creditassistant.activity.LoginActivity;
import com.gardetec.creditassistant.service.ObtainUserInfoService;
import com.gardetec.creditassistant.session.UserSession;
import com.lormero.commonlibrary.helper.ActivityJumper;

import java.io.File;

public class AppUtils {

    public static void loadUserData(Context ctx) {
        UserSession.loadFromPrefs(ctx);
    }

    public static boolean isLoggedIn(Context ctx) {
        // Logged in means a non-empty stored phone number; the token is not checked.
        return !TextUtils.isEmpty(UserSession.getGlobalPhone(ctx));
    }

    public static void logout(Activity activity) {
        // A null activity makes logout do nothing and leaves the session in place.
        if (activity != null) {
            // 清除用户数据
            UserSession.clear(activity);
            // 跳到登录页
            ActivityJumper.create().from(activity, LoginActivity.class).start();
        }
    }

    /**
     * 启动拉取用户信息的服务
     *
     * @param context Context
     */
    public static void startUserInfoService(Context context) {
        context.startService(new Intent(context, ObtainUserInfoService.class));
    }

    /**
     * 安装apk
     *
     * @param context 上下文
     * @param apkFile apk文件
     */
    public static void installApk(Context context, File apkFile) {
        // A null file shows a short toast and returns without starting anything.
        if (apkFile == null) {
            Toast.makeText(context, "未找到apk文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context, such as a service, start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N, file URIs cannot be handed to other apps, so a FileProvider content URI
        // with read permission is used instead. The authority, the package name plus
        // ".provider.FileProvider", has to match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String type = context.getPackageName() + ".provider.FileProvider";
            uri = FileProvider.getUriForFile(context, type, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
            uri = Uri.fromFile(apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
