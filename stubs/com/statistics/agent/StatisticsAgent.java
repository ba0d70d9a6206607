// Stand-in for an analytics service (com.statistics.agent.StatisticsAgent): it only logs what
// PageTracker hands it.
package com.statistics.agent;

import android.content.Context;
import android.util.Log;

public final class StatisticsAgent {

    private static final String TAG = "StatisticsAgent";

    public static void onPageStart(String content) {
        Log.d(TAG, "onPageStart: " + content);
    }

    public static void onPageEnd(String content) {
        Log.d(TAG, "onPageEnd: " + content);
    }

    public static void onPageResume(Context context) {
        Log.d(TAG, "onPageResume: " + context);
    }

    public static void onPagePause(Context context) {
        Log.d(TAG, "onPagePause: " + context);
    }

    public static void logException(Context context, Throwable t) {
        Log.e(TAG, "logException: " + context, t);
    }
}
