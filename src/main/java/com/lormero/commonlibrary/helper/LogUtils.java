package com.lormero.commonlibrary.helper;

import com.logging.print.LogPrinter;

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
        LogPrinter.log(message);
    }
}
