// Stand-in for the AndPermission library's permission groups (com.yanzhenjie.permission.Permission).
package com.yanzhenjie.permission;

import android.Manifest;

public final class Permission {

    public static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
