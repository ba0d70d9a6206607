/*
 * Keeps a process-wide stack of activities so they can all be finished together before the process
 * ends. Activities are tracked only when callers pass them to addActivity, and they stop being
 * tracked through removeActivity. exitApp finishes each tracked activity and then calls
 * System.exit.
 */
package com.lormero.commonlibrary.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * @description: Activity栈，用于退出App杀掉所有的Activity
 */
public class ActivityStack {

    private static ActivityStack instance;
    private Stack<Activity> activities;

    private ActivityStack() {
        activities = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            // Adding the same activity twice stores it twice, and removeActivity removes only the
            // first match.
            activities.add(activity);
        }
    }

    /**
     * 从栈中移除Activity
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 关闭所有的Activity
     */
    private void finishAll() {
        // 遍历副本，避免遍历时移除元素
        for (Activity activity: new ArrayList<>(activities)) {
            activity.finish();
            removeActivity(activity);
        }
    }

    /**
     * 退出整个App
     */
    public void exitApp() {
        finishAll();
        System.exit(0);
    }
}
