/*
 * Builds an explicit Intent for a target activity through chained calls and launches it from
 * either an Activity or a support Fragment. Callers create an instance, call one of the from
 * methods, optionally add string extras and ask to finish the caller, then call start. start
 * checks the state, launches the target, optionally finishes the source activity and applies the
 * fade transition. Nothing resets the fields, so reusing an instance sends the earlier extras
 * again.
 */
package com.lormero.commonlibrary.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * @description: 跳转的工具类，链式调用方式
 *
 * <code>
 *     ActivityJumper.create().from(this, TargetActivity.class)
 *                            .start();
 * </code>
 */
public class ActivityJumper {
    private Activity activity;
    private Fragment fragment;
    private Class<?> targetClass;
    /**
     * Extras build up across putExtra calls, and a repeated key keeps the last value.
     */
    private Bundle extras = new Bundle();
    private boolean finishCurrent;

    // Activity之间的动画
    private int enterAnim = android.R.anim.fade_in,
                exitAnim  = android.R.anim.fade_out;

    private ActivityJumper() {  }

    public static ActivityJumper create() {
        return new ActivityJumper();
    }

    public ActivityJumper from(@NonNull Activity activity, @NonNull Class<?> targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
        return this;
    }

    /**
     * If both from variants are called, start takes the fragment path because it checks the
     * fragment first.
     */
    public ActivityJumper from(@NonNull Fragment fragment, @NonNull Class<?> targetClass) {
        this.fragment = fragment;
        this.targetClass = targetClass;
        return this;
    }

    public ActivityJumper putExtra(@NonNull String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public ActivityJumper setFinishCurrent() {
        this.finishCurrent = true;
        return this;
    }

    public void start() {
        if (activity == null && fragment == null) {
            throw new IllegalArgumentException("当前Activity或Fragment不可都为空");
        }
        if (targetClass == null) {
            throw new IllegalArgumentException("目标Activity不可为空");
        }
        Intent intent = new Intent();
        intent.putExtras(extras);

        if(fragment != null) {
            // The fragment must be attached here, since getActivity returns null otherwise and
            // building the component fails.
            intent.setComponent(new ComponentName(fragment.getActivity(), targetClass));
            fragment.startActivity(intent);

            if(finishCurrent) {
                fragment.getActivity().finish();
            }

            // This runs right after startActivity and finish so that the fade replaces the default
            // animation for this switch.
            fragment.getActivity().overridePendingTransition(enterAnim, exitAnim);
        } else {
            intent.setComponent(new ComponentName(activity, targetClass));
            activity.startActivity(intent);

            if(finishCurrent) {
                activity.finish();
            }

            activity.overridePendingTransition(enterAnim, exitAnim);
        }

    }
}
