// Stand-in for the AndPermission library (com.yanzhenjie.permission.AndPermission), which no
// registry serves: only the members the app calls. It asks Android's real permission state.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;

public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static class Request implements Rationale {
        private final Context context;
        private String[] permissions = new String[0];
        private int requestCode;
        private RationaleListener rationaleListener;
        private PermissionListener callback;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        public Request callback(PermissionListener callback) {
            this.callback = callback;
            return this;
        }

        public void start() {
            boolean granted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // Unlike AndPermission, which asks the system for missing permissions, this stub never
            // shows a request: it calls the rationale listener whenever any is missing, else
            // onFailed with every requested permission.
            if (granted) {
                callback.onSucceed(requestCode, Arrays.asList(permissions));
            } else if (rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode, this);
            } else {
                callback.onFailed(requestCode, Arrays.asList(permissions));
            }
        }
    }
}
