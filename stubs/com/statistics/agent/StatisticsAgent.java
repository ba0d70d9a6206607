// Stand-in for an analytics service (com.statistics.agent.StatisticsAgent): it only logs what
// PageTracker hands it.
package com.statistics.agent;

import android.content.Context;
import android.util.Log;

public final class StatisticsAgent {

    private static final String TAG = "StatisticsAgent";

    public static void logDebug(String content) {
        Log.d(TAG, "logDebug: " + content);
    }

    public static void logError(String content) {
        Log.d(TAG, "logError: " + content);
    }

    public static void enableLogging(Context context) {
        Log.d(TAG, "enableLogging: " + context);
    }

    public static void disableLogging(Context context) {
        Log.d(TAG, "disableLogging: " + context);
    }

    public static void logException(Context context, Throwable t) {
        Log.e(TAG, "logException: " + context, t);
    }
}
