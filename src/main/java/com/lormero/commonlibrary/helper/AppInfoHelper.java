/*
 * Reads this app's own version name from the PackageManager.
 */
package com.lormero.commonlibrary.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息帮助类
 */
public class AppInfoHelper {

    /**
     * 获取当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // On NameNotFoundException the method returns an empty string instead of throwing.
        return "";
    }
}
