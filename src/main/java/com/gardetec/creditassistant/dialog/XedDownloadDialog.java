/*
 * Prompts the user to download another app in the background. The layout binds its button to
 * startDownload, which closes the dialog, shows a toast and, only when a URL has been set, starts
 * XedApkDownloadService with the URL in the "apkUrl" extra. Back presses are ignored, so the
 * dialog closes only through the layout's own actions.
 */
package com.gardetec.creditassistant.dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.DialogXedDownloadTipLayoutBinding;
import com.gardetec.creditassistant.service.XedApkDownloadService;
import com.lormero.commonlibrary.dialog.AbsBaseDialog;

public class XedDownloadDialog extends AbsBaseDialog {

    private String downloadUrl;

    public XedDownloadDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        DialogXedDownloadTipLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_xed_download_tip_layout, null, false);
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    protected void initView(View contentView) {

    }

    /**
     * 设置下载地址
     *
     */
    public void setDownloadUrl(String downloadUrl) {
        // Must be set before startDownload runs; otherwise no download is started.
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        dismiss();
        showToast("正在后台为您下载小鹅贷");
        // The toast above is shown even when the URL is null or empty, in which case the service
        // is not started.
        if(!TextUtils.isEmpty(downloadUrl)){
            Intent intent = new Intent(context, XedApkDownloadService.class);
            intent.putExtra("apkUrl",downloadUrl);
            context.startService(intent);
        }
    }

}
