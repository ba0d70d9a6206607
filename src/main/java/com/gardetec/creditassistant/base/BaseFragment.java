/*
 * Base for the app's fragments, mirroring the activity base. It keeps both the application context
 * and the host activity from attach, and reports page start and end to PageTracker under the
 * fragment's simple class name. It implements BaseView with a lazily built loading dialog,
 * network-error toasts and logout on expired login, and subclasses override refresh to reload
 * their data.
 */
package com.gardetec.creditassistant.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.dialog.LoadingDialog;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.util.PageTracker;
import com.lormero.commonlibrary.base.BaseView;
import com.lormero.commonlibrary.helper.ToastUtils;

import java.io.IOException;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Holds the application context, not the activity; toasts and the subclasses' session checks
     * use it.
     */
    protected Context context;

    protected FragmentActivity activity;

    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a FragmentActivity; dialogs,
        // navigation and logout all go through this field.
        this.activity = (FragmentActivity) activity;
    }

    protected void showToast(String text) {
        ToastUtils.show(context, text);
    }

    protected void showToastRes(@StringRes int res) {
        ToastUtils.show(context, res);
    }

    /**
     * No-op by default; MineFragment and QueryCreditFragment override it to redraw or reload.
     */
    public void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked by simple class name, so each subclass reports under its own name.
        PageTracker.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog is built on the host activity, so showLoading needs the fragment to be
            // attached.
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetworkError() {
        showToastRes(R.string.str_network_error);
    }

    @Override
    public void onRequestFailed(IOException e) {
        showToastRes(R.string.str_network_error);
    }

    @Override
    public void onLoginExpired() {
        AppUtils.logout(activity);
    }
}
