/*
 * Becomes the process's default uncaught-exception handler. On a crash it collects the app version
 * and Build fields and appends a report with the stack trace to a daily file in the crash log
 * directory. It then passes the exception to PageTracker.logException and either hands the crash
 * to the previous handler or kills the process. init has to run before any crash, because it
 * stores the application context and the previous handler that this class uses.
 */
package com.gardetec.creditassistant.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @SuppressLint("StaticFieldLeak")
    private static CrashHandler instance;
    private Context context; // 程序的Context对象
    private Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类
    /**
     * Shared across crashes; a later collection overwrites earlier values under the same key.
     */
    private Map<String, String> infos = new HashMap<>();
    /**
     * The pattern has only the day, so every crash on the same day gets the same file name.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    // 保证只有一个CrashHandler实例
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context ctx) {
        // The application context is stored instead of the passed one, so this long-lived
        // singleton does not hold an Activity.
        this.context = ctx.getApplicationContext();
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false for every input, so whenever a previous handler was saved,
        // that handler receives the crash after the log is written. Only when there is no previous
        // handler does this class wait three more seconds and kill the process itself.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Logger.e(e, "uncaughtException:InterruptedException");
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,保存错误日志
     *
     * @return 总是返回false
     */
    private boolean handleException(Throwable ex) {
        // A null throwable skips collection, logging and the pause.
        if (ex == null) {
            return false;
        }
        // 收集设备参数信息
        collectDeviceInfo(context);
        // 保存错误报告文件
        saveCrashLog(ex);
        PageTracker.logException(context, ex);
        // Waits three seconds after writing and reporting, before the crash is passed on.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Logger.e(e, "uncaughtException:InterruptedException");
        }
        return false;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Only versionName and versionCode are taken from the package info. A missing package
            // is logged, and the Build fields are still collected.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "an error occured when collect package info");
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Build fields are static, so get(null) reads them. A field that holds null throws
                // on toString, is logged and is skipped.
                infos.put(field.getName(), field.get(null).toString());
                Logger.d(field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.e(e, "an error occured when collect package info");
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    public String saveCrashLog(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n").append(new Date().toLocaleString()).append("\n");
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause in the chain is printed again after the top-level trace.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            // 日志文件命名
            String time = dateFormat.format(new Date()); // 使用一天的时间作为文件名的一部分。
            String fileName = "crash-" + time + ".log";

            // Without mounted external storage nothing is written and null is returned; any write
            // error is printed and also returns null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = FilePaths.crashLogDir;
                File dir = new File(path);
                if (!dir.exists()) {
                    // noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();
                }

                // The file is opened in append mode, so one day's file collects every report
                // written that day. crashLogDir ends with "/", which this concatenation relies on.
                try (FileOutputStream fos = new FileOutputStream(path + fileName, true)) {
                    fos.write(sb.toString().getBytes());
                }
                return fileName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
