/*
 * Turns bytes into standard Base64 text on one line; NO_WRAP drops the line breaks that the
 * default flags add.
 */
package com.lormero.commonlibrary.helper;

import android.util.Base64;

/**
 * 字节编码帮助类
 */
public class EncodeHelper {

    /**
     * Base64编码（不换行）
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
