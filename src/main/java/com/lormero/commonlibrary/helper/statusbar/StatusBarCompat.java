/*
 * Picks one status bar implementation by SDK level when the class loads and forwards calls to it.
 * It also reads the system status bar height.
 */
package com.lormero.commonlibrary.helper.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * <p>
 * 透明状态栏的浅色模式支持的帮助类
 * <p></p>
 * <strong> 默认兼容模式: API 19及以上兼容沉浸模式，API19以下无操作。</strong>
 */
public final class StatusBarCompat {
    private static StatusBarImpl impl;

    static {
        // API 21 and up gets the Lollipop implementation, 19 and 20 get the KitKat one, and older
        // levels get the no-op one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new LollipopStatusBarImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new KitKatStatusBarImpl();
        } else {
            impl = new NoOpStatusBarImpl();
        }
    }

    /**
     * <p>
     * 在内容中展示透明状态。
     * @param activity the calling activity
     */
    public static void setTranslucent(Activity activity) {
        // The dark flag is always passed as false.
        impl.setLightStatusBar(activity, false);
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource is missing, so the result stays 0, as it
            // does below KitKat.
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelOffset(resourceId);
            }
        }
        return result;
    }
}
