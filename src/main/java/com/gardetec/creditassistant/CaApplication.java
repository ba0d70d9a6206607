package com.gardetec.creditassistant;

import android.app.Application;
import android.content.Context;

import com.c.a.a_2;
import com.gardetec.creditassistant.util.CrashHandler;
import com.lormero.commonlibrary.helper.LogUtils;

/**
 * Description: 自定义Application
 */

public class CaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (!a_2.a((Context) this)) {
            a_2.a(this);
            CrashHandler.getInstance().init(this);
            LogUtils.logDefaultTag();
        }
    }
}
