package com.lormero.commonlibrary.helper.statusbar;

import android.app.Activity;

/**
 * <p>
 * 状态栏处理的接口，按系统版本提供不同实现。
 */
interface StatusBarImpl {
    /**
     * 设置状态栏
     * @param activity
     */
    void setLightStatusBar(Activity activity, boolean dark);
}
