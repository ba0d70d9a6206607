/*
 * Absolute paths for the app's folders, all under a creditAssistant folder at the external storage
 * root, computed once when the class loads.
 */
package com.gardetec.creditassistant.util;

import android.os.Environment;

/**
 * Only crashLogDir ends with a slash, because CrashHandler appends file names to it directly.
 */
public final class FilePaths {
    /**
     * 内存卡根目录
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/creditAssistant";
    /**
     * 启动页图片目录
     */
    public static final String splashDir = rootDir + "/images/splash";
    /**
     * 临时图片目录
     */
    public static final String tempImageDir = rootDir + "/images/temp";
    /**
     * 缓存apk目录
     */
    public static final String apkDir = rootDir + "/apk";
    /**
     * 缓存文件目录
     */
    public static final String tempDir = rootDir + "/temp";
    /**
     * 闪退日志缓存目录
     */
    public static final String crashLogDir = rootDir + "/log/crash/";
}
