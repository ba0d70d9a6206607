/*
 * Splash screen. It starts the user info service, then requests write permission. Only when
 * permission is granted does it start a CountDownHelper whose onFinish replaces this screen with
 * MainActivity. If permission is denied the timer never starts and the app stays here.
 */
package com.gardetec.creditassistant.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.util.AppUtils;
import com.lormero.commonlibrary.helper.ActivityJumper;
import com.lormero.commonlibrary.helper.CountDownHelper;
import com.lormero.commonlibrary.helper.permission.PermissionRequester;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Description: APP启动页
 */

public class StartActivity extends AppCompatActivity implements
        CountDownHelper.CountDownListener, PermissionListener {

    private CountDownHelper countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the window background so that only the layout is drawn.
        getWindow().getDecorView()
                .setBackground(null);

        DataBindingUtil.setContentView(this, R.layout.activity_start);

        // Started before the permission request, so it runs whatever the permission result is.
        AppUtils.startUserInfoService(this);

        // Created here but started only in onSucceed.
        countDownTimer = new CountDownHelper(1000L, 1000L);
        countDownTimer.setListener(this);

        //权限检测，通过后开始倒计时，结束后进入首页
        PermissionRequester.requestWritePermission(this, this);
    }

    @Override
    public void onTick(int remains) {
        //ignore
    }

    @Override
    public void onFinish() {
        //倒计时结束进入首页
        ActivityJumper.create()
                .from(this, MainActivity.class)
                .setFinishCurrent()
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot open MainActivity after this screen is destroyed.
        countDownTimer.stopTimer();
        countDownTimer = null;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> perms) {
        // This is the only place the countdown starts, so navigation depends on the permission
        // being granted.
        countDownTimer.startTimer();
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> perms) {
        //ignore
    }
}
