/*
 * Starts runtime permission requests through the AndPermission library: one method asks for the
 * storage group and the other for the external-storage write permission. Each request has its own
 * request code and reports its outcome to the caller's listener. When the library asks for a
 * rationale, a PermissionDialog is shown on the given context.
 */
package com.lormero.commonlibrary.helper.permission;

import android.content.Context;

import com.lormero.commonlibrary.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

/**
 * @description: 用于统一申请权限
 */
public class PermissionRequester {
    /**
     * 申请读写储存权限
     *
     * @param context
     */
    public static void requestStoragePermission(final Context context, PermissionListener listener) {
        AndPermission.with(context)
                .permission(Permission.STORAGE)
                .requestCode(509)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // The code check matches the value passed to requestCode above, so the
                        // dialog appears only for this request, and its text comes from a string
                        // resource.
                        if(requestCode == 509) {
                            PermissionDialog.create(context).setMessageRes(R.string.srt_permission_desc_storage).show();
                        }
                    }
                })
                .callback(listener)
                .start();
    }

    /**
     * 申请写入储存权限
     *
     * @param context
     */
    public static void requestWritePermission(final Context context, PermissionListener listener) {
        String[] permissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
        AndPermission.with(context)
                .permission(permissions)
                .requestCode(513)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        if(requestCode == 513) {
                            // No message is set, so the dialog shows the default text of its
                            // layout.
                            PermissionDialog.create(context).show();
                        }
                    }
                })
                .callback(listener)
                .start();
    }
}
