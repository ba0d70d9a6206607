/*
 * Reads and writes single values in Android SharedPreferences files, opening the named file in
 * private mode on each call. The overloads without a file name use "credit_assistant_sp"; only
 * String and long values have such shortcuts. Each put uses commit, so it blocks until the value
 * is written to disk. With a null context a put does nothing, and a get returns a fixed fallback
 * instead of the caller's default.
 */
package com.gardetec.creditassistant.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    public static void put(Context context, String name, String key, String values) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            sp.edit().putString(key, values).commit();
        }
    }

    public static void put(Context context, String key, String values) {
        put(context, "credit_assistant_sp", key, values);
    }

    public static void put(Context context, String name, String key, boolean values) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            sp.edit().putBoolean(key, values).commit();
        }
    }

    public static void put(Context context, String name, String key, int values) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            sp.edit().putInt(key, values).commit();
        }
    }

    public static void put(Context context, String name, String key, long values) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            sp.edit().putLong(key, values).commit();
        }
    }

    public static void put(Context context,String key, long values) {
        put(context, "credit_assistant_sp",key, values);
        
    }

    /**
     * The stored value must be a String; getString throws ClassCastException if the key holds
     * another type.
     */
    public static String get(Context context, String name, String key, String defValue) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return sp.getString(key, defValue);
        }
        // With no context defValue is ignored and an empty string comes back, so get(null, "f",
        // "k", "x") returns "".
        return "";
    }

    public static String get(Context context, String key, String defValue) {
        return get(context, "credit_assistant_sp", key, defValue);
    }

    public static boolean get(Context context, String name, String key, boolean defValue) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return sp.getBoolean(key, defValue);
        }
        // Returns false for a null context even when defValue is true.
        return false;
    }

    public static int get(Context context, String name, String key, int defValue) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return sp.getInt(key, defValue);
        }
        // Returns -1 for a null context whatever defValue is, so this cannot be told apart from a
        // stored -1.
        return -1;
    }

    public static long get(Context context, String name, String key, long defValue) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return sp.getLong(key, defValue);
        }
        // Same fallback as the int version: -1 for a null context, regardless of defValue.
        return -1;
    }

    public static long get(Context context,String key,long defValue) {

        return get(context, "credit_assistant_sp", key,defValue);
    }

}
