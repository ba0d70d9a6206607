/*
 * Settings screen. It shows the installed version with a "v" prefix and sets up the title bar.
 * Logout asks for confirmation in a SystemDialog; only confirming clears the UserSession and
 * closes the screen.
 */
package com.gardetec.creditassistant.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.base.BaseActivity;
import com.gardetec.creditassistant.binding.SettingActivityBinding;
import com.gardetec.creditassistant.dialog.SystemDialog;
import com.gardetec.creditassistant.session.UserSession;
import com.lormero.commonlibrary.dialog.DialogHelper;
import com.lormero.commonlibrary.helper.AppInfoHelper;

/**
 * Description: 设置页面
 */

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setActivity(this);
        // Prefixes the versionName, so "1.2.0" is shown as "v1.2.0".
        String current = "v" + AppInfoHelper.getVersionName(SettingActivity.this);
        binding.setText(current);
        binding.titleBar.setActivity(this);
        binding.titleBar.setTitle(getString(R.string.str_setting_mine));
    }

    // 点击退出登录按钮
    public void confirmLogout() {
        SystemDialog dialog = new SystemDialog(this);
        dialog.setMessage("您确定退出当前账户？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setRightListener(() -> {
                    // Runs only on the confirm button; cancelling leaves the session untouched.
                    UserSession.clear(SettingActivity.this);
                    finish();
                });
        DialogHelper.show(this, dialog);
    }
}
