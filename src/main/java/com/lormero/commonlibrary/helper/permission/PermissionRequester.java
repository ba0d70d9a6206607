package com.lormero.commonlibrary.helper.permission;

import android.content.Context;

import com.lormero.commonlibrary.R;
import com.yanzhenjie.permission.c_2;
import com.yanzhenjie.permission.d_2;
import com.yanzhenjie.permission.g;
import com.yanzhenjie.permission.h;

/**
 * @description: 用于统一申请权限
 */
public class PermissionRequester {
    /**
     * 申请读写储存权限
     *
     * @param context
     */
    public static void requestStoragePermission(final Context context, d_2 listener) {
        com.yanzhenjie.permission.a_2.a(context)
                .a(c_2.i)
                .a(509)
                .a(new h() {
                    @Override
                    public void a(int requestCode, g rational) {
                        if(requestCode == 509) {
                            PermissionDialog.create(context).setMessageRes(R.string.srt_permission_desc_storage).show();
                        }
                    }
                })
                .a(listener)
                .a();
    }

    /**
     * 申请写入储存权限
     *
     * @param context
     */
    public static void requestWritePermission(final Context context, d_2 listener) {
        String[] permissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
        com.yanzhenjie.permission.a_2.a(context)
                .a(permissions)
                .a(513)
                .a(new h() {
                    @Override
                    public void a(int requestCode, g rational) {
                        if(requestCode == 513) {
                            PermissionDialog.create(context).show();
                        }
                    }
                })
                .a(listener)
                .a();
    }
}
