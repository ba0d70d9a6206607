/*
 * Each method passes its argument unchanged to the static method of the same name on
 * StatisticsAgent and adds no checks or state. The page start and end calls take a string, while
 * resume, pause and exception logging take a Context.
 */
package com.gardetec.creditassistant.util;

import android.content.Context;

import com.statistics.agent.StatisticsAgent;

/*
 * Static wrappers around the statistics agent.
 */

public final class PageTracker {

    public static void onPageStart(String content) {
        StatisticsAgent.onPageStart(content);
    }

    public static void onPageEnd(String content) {
        StatisticsAgent.onPageEnd(content);
    }

    public static void onPageResume(Context context) {
        StatisticsAgent.onPageResume(context);
    }

    public static void onPagePause(Context context) {
        StatisticsAgent.onPagePause(context);
    }

    public static void logException(Context context, Throwable t) {
        StatisticsAgent.logException(context, t);
    }

}
