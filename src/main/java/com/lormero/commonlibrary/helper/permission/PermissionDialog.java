/*
 * Shows a dialog that explains why a permission is needed, with a cancel button and a button that
 * leads to the app's settings. Callers create it, optionally set the message as text or as a
 * resource, then call show. The layout is inflated and bound in onCreate, which runs on the first
 * show, and the window is then resized to a centred box 260 dp wide. Both buttons dismiss the
 * dialog and, when the context is an Activity, finish that activity too.
 */
package com.lormero.commonlibrary.helper.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lormero.commonlibrary.R;

/**
 * 告知用户为什么需要此权限的弹窗
 *
 */
public class PermissionDialog extends Dialog {
    private String message;
    /**
     * The constructor's context is kept because getContext returns the dialog's themed wrapper,
     * which is not the Activity that the buttons finish.
     */
    private Context context;

    private TextView cancelButton;
    private TextView settingButton;


    public static PermissionDialog create(@NonNull Context context) {
        return new PermissionDialog(context);
    }

    private PermissionDialog(@NonNull Context context) {
        super(context, R.style.AbsBaseDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission_request_layout, null);
        setContentView(rootView);

        bindViews(rootView);
        setClickListeners();
    }

    private void bindViews(View rootView) {
        TextView messageView = rootView.findViewById(R.id.permissionDesc);
        // The message is read only here, so setMessage must be called before the first show; with
        // no message, the layout's own text stays.
        if(!TextUtils.isEmpty(message))
            messageView.setText(message);

        cancelButton = rootView.findViewById(R.id.permissionCancel);
        settingButton = rootView.findViewById(R.id.permissionSetting);
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                com.lormero.commonlibrary.helper.AppSettingsHelper.openAppSettings(context);

                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Back presses are ignored, so the back key never closes the dialog.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    public PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PermissionDialog setMessageRes(@StringRes int messageResId) {
        return setMessage(context.getResources().getString(messageResId));
    }

    @Override
    public void show() {
        super.show();
        // The attributes are set after super.show, once the window exists and onCreate has set the
        // content.
        adjustWindow();
    }

    private void adjustWindow() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = dp2px(260);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }
    }


    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 3.0, 260 dp gives 780.5, which is cut to 780.
        return (int) (scale * dpValue + 0.5);
    }
}
