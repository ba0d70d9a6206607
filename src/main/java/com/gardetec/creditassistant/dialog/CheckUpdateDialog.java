/*
 * Shows an app-version prompt whose single button either installs a finished download or, once
 * storage permission is granted, starts one. For a mandatory update the download runs inside the
 * dialog through UpdateManager with this dialog as listener, so onStart, onProgress, onSuccess and
 * onFailure drive the button text and the progress binding. For an optional update the URL is
 * handed to ApkDownloadService and the dialog closes at once. The version is bound only in
 * createView, and both the click and back handlers read it, so setAppVersion has to be called
 * before the view is built.
 */
package com.gardetec.creditassistant.dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.DialogCheckUpdateLayoutBinding;
import com.gardetec.creditassistant.entity.AppVersion;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.util.UpdateManager;
import com.gardetec.creditassistant.service.ApkDownloadService;
import com.lormero.commonlibrary.dialog.AbsBaseDialog;
import com.lormero.commonlibrary.helper.ToastUtils;
import com.lormero.commonlibrary.helper.permission.PermissionRequester;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

/**
 * 新版本更新对话框
 */
public class CheckUpdateDialog extends AbsBaseDialog implements UpdateManager.DownloadListener {

    /**
     * Read by the click handler and by back handling to decide whether the update is mandatory; a
     * null value there would fail.
     */
    private AppVersion appVersion;
    private boolean downloaded; //是否下载完成

    private DialogCheckUpdateLayoutBinding binding;

    public CheckUpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_check_update_layout, null, false);
        binding.setDialog(this);
        binding.setVersion(appVersion);
        return binding.getRoot();
    }

    @Override
    protected void initView(View contentView) {

    }

    /**
     * set app version info
     */
    public void setAppVersion(AppVersion version) {
        this.appVersion = version;
    }

    /**
     * click to update
     */
    public void onUpdateClick() {
        // Once onSuccess has set downloaded, clicks install UpdateManager's APK file instead of
        // downloading again.
        if (downloaded) { //apk download finished
            AppUtils.installApk(getContext(), UpdateManager.getInstance().getApkFile());
        } else {
            // Blocks repeat clicks while the permission request is pending; onFailed and the
            // optional-update branch make it clickable again, while the mandatory branch leaves it
            // off for the download callbacks to manage.
            binding.updateButton.setClickable(false);
            //Request permission
            PermissionRequester.requestStoragePermission(context, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> perms) {
                    if(appVersion.isMandatoryUpdate()){ //强制更新
                        // Passing this dialog as listener routes progress and the result back into
                        // the callbacks below.
                        UpdateManager.getInstance().download(appVersion.getUrl(), CheckUpdateDialog.this);
                    }else {
                        binding.updateButton.setClickable(true);
                        // The optional download continues in the service after the dialog is
                        // dismissed, so no progress is shown here.
                        Intent intent = new Intent(activity,ApkDownloadService.class);
                        intent.putExtra("apkUrl",appVersion.getUrl());
                        getContext().startService(intent);
                        dismiss();
                    }
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> perms) {
                    // Device is not allowed to store when permission set off
                    binding.updateButton.setClickable(true);
                    ToastUtils.show(context,"存储权限申请失败");
                }
            });
        }
    }

    /**
     * A mandatory update cannot be skipped: back closes the host activity instead of only the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if(appVersion.isMandatoryUpdate()){
            activity.finish();
        }else
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        binding.updateButton.setClickable(false);
        binding.updateButton.setText("正在更新...");
    }

    @Override
    public void onProgress(long progress, long max) {
        binding.updateButton.setClickable(false);
        // Both long values are cast to int, so sizes above Integer.MAX_VALUE wrap around.
        binding.setMax((int) max);
        binding.setProgress((int) progress);
    }

    @Override
    public void onSuccess(File file) {
        binding.updateButton.setClickable(true);
        // Marks the APK as ready, so a later click skips the permission step and installs
        // directly.
        downloaded = true;
        binding.updateButton.setText("点击安装");
        AppUtils.installApk(activity, file);
    }

    @Override
    public void onFailure(Throwable e) {
        binding.updateButton.setClickable(true);
        com.orhanobut.logger.Logger.e(e,"下载失败");
        ToastUtils.show(context,"下载失败");
        // downloaded stays false, so the next click repeats the permission request and the
        // download.
        binding.updateButton.setText("重新下载");
    }

}
