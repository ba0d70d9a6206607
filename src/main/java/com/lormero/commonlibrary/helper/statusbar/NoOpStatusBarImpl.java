/*
 * A status bar implementation whose call does nothing; StatusBarCompat picks it below KitKat.
 */
package com.lormero.commonlibrary.helper.statusbar;

import android.app.Activity;

/**
 * API-18及以下的一个空实现。
 */
final class NoOpStatusBarImpl implements StatusBarImpl {
    @Override
    public void setLightStatusBar(Activity activity, boolean dark) {
        // no-op
    }

}
