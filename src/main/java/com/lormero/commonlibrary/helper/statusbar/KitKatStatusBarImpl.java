/*
 * KitKat status bar strategy: it only sets the translucent flag, and the dark argument has no
 * effect.
 */
package com.lormero.commonlibrary.helper.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * API-19、20的实现：半透明状态栏，无浅色模式。
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
final class KitKatStatusBarImpl implements StatusBarImpl {
    @Override
    public void setLightStatusBar(Activity activity, boolean dark) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
