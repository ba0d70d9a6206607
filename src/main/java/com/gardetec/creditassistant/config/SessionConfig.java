/*
 * Holds the current session's user data as mutable static fields shared across the process; the
 * blacklist query screen reads name, ID card, phone and user id from here.
 */
package com.gardetec.creditassistant.config;

/**
 * Description: 会话配置信息
 */

public class SessionConfig {
    public static String phone;
    public static String token;
    public static boolean queryCredit;
    public static int creditScore;

    public static String userId;
    public static String name;
    public static String idCard;
}
