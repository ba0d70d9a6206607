// Stand-in for the AndPermission library's result callback (com.yanzhenjie.permission.PermissionListener).
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionListener {

    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
