/*
 * Application entry point. Outside LeakCanary's heap-analysis process, it installs leak detection,
 * registers the crash handler and sets the default log tag.
 */
package com.gardetec.creditassistant;

import android.app.Application;

import com.gardetec.creditassistant.util.CrashHandler;
import com.lormero.commonlibrary.helper.LogUtils;
import com.squareup.leakcanary.LeakCanary;

/**
 * Description: 自定义Application
 */

public class CaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // LeakCanary analyses heap dumps in a separate process that also creates this Application,
        // so setup is skipped there and runs only in the app's own process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
            CrashHandler.getInstance().init(this);
            LogUtils.logDefaultTag();
        }
    }
}
