/*
 * Thin wrappers that send debug messages through the Logger library, including a fixed "tag"
 * message.
 */
package com.lormero.commonlibrary.helper;

import com.orhanobut.logger.Logger;

public class LogUtils {
    /**
     * 输出字符串{@code tag}
     */
    public static void logDefaultTag() {
        log("tag");
    }

    /**
     * 输出日志
     * @param message 要输出的内容
     */
    public static void log(String message) {
        Logger.d(message);
    }
}
