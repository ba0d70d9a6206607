/*
 * Status bar strategy for Lollipop and later. It clears translucency, lets the window paint a
 * fully transparent bar and lays content out underneath it. On Marshmallow and later it also
 * switches to dark status icons when asked.
 */
package com.lormero.commonlibrary.helper.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * API-21及以上的实现：透明状态栏，内容延伸到状态栏下。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class LollipopStatusBarImpl implements StatusBarImpl {
    @Override
    public void setLightStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared, and the system-bar-background flag set, for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content start at the very top of the screen
        // with stable insets, so layouts must leave room for the bar themselves.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LIGHT_STATUS_BAR exists only from API 23, so below that dark is ignored.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // setSystemUiVisibility replaces the whole flag set, so any system UI flags set earlier on
        // the decor view are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
