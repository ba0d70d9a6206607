package com.gardetec.creditassistant.util;

import android.content.Context;

import com.statistics.agent.StatisticsAgent;

/*
 * Static wrappers around the statistics agent.
 */

public final class PageTracker {

    public static void logDebug(String content) {
        StatisticsAgent.logDebug(content);
    }

    public static void logError(String content) {
        StatisticsAgent.logError(content);
    }

    public static void enableLogging(Context context) {
        StatisticsAgent.enableLogging(context);
    }

    public static void disableLogging(Context context) {
        StatisticsAgent.disableLogging (context);
    }

    public static void logException(Context context, Throwable t) {
        StatisticsAgent.logException(context, t);
    }

}
