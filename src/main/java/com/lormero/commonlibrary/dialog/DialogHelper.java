/*
 * Shows a dialog only while its hosting activity is still usable.
 */
package com.lormero.commonlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * 对话框显示帮助类
 */
public class DialogHelper {

    /**
     * 页面未关闭时显示对话框
     */
    public static void show(Activity activity, Dialog dialog) {
        // show() is skipped once the activity is finishing, since a window can no longer be added
        // for it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
