/*
 * Shared base for the app's activities: it sets the common data-bound layout, keeps each instance
 * in the global ActivityStack from creation until destruction, and reports resume and pause to
 * PageTracker. It also implements the BaseView callbacks: loading goes through one lazily built
 * dialog, and both network failure callbacks show the same network-error toast.
 */
package com.gardetec.creditassistant.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.dialog.LoadingDialog;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.util.PageTracker;
import com.lormero.commonlibrary.base.BaseView;
import com.lormero.commonlibrary.helper.ActivityStack;
import com.lormero.commonlibrary.helper.ToastUtils;

import java.io.IOException;

public class BaseActivity extends AppCompatActivity implements BaseView {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_base);
        // Paired with removeActivity in onDestroy; subclasses must call super in both so the stack
        // lists only live activities.
        ActivityStack.getInstance().addActivity(this);
        // Loads the stored session into memory, so every screen subclassing this starts with the
        // signed-in user's values.
        AppUtils.loadUserData(getApplicationContext());
    }

    protected void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
    }

    @Override
    public void showLoading() {
        // Created on first use and then reused, so repeated showLoading calls show one dialog
        // rather than stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Before any showLoading call the dialog does not exist, so this is a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetworkError() {
        showToast(getString(R.string.str_network_error));
    }

    @Override
    public void onRequestFailed(IOException e) {
        // The exception is not inspected; any IOException gets the same message as onNetworkError.
        showToast(getString(R.string.str_network_error));
    }

    @Override
    public void onLoginExpired() {
        AppUtils.logout(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
