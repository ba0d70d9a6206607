/*
 * Entry screen for credit checks: it inflates a data-bound layout that calls back into the
 * fragment and stores the status bar height on the binding. Its blacklist action sends the user to
 * the login screen or the query screen depending on whether someone is signed in.
 */
package com.gardetec.creditassistant.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.BlackListQueryActivity;
import com.gardetec.creditassistant.activity.LoginActivity;
import com.gardetec.creditassistant.binding.CreditDetectLayoutBinding;
import com.gardetec.creditassistant.util.AppUtils;
import com.lormero.commonlibrary.helper.ActivityJumper;
import com.lormero.commonlibrary.helper.statusbar.StatusBarCompat;

public class CreditDetectFragment extends com.gardetec.creditassistant.base.BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToParent false; the fragment manager attaches the
        // returned root.
        CreditDetectLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_credit_detect_layout, null, false);
        binding.setFragment(this);
        // The height is read with the application context and stored on the binding for the layout
        // to use.
        binding.setStatusBarHeight(StatusBarCompat.getStatusBarHeight(context));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void queryBlackList() {
        // Signed-out users go to LoginActivity instead; this method does not itself open the query
        // screen after login.
        if (!AppUtils.isLoggedIn(context)) {
            ActivityJumper.create().from(activity, LoginActivity.class).start();
        } else {
            ActivityJumper.create().from(activity, BlackListQueryActivity.class).start();
        }
    }

    public void onRetry() {

    }

    public void onClear() {

    }
}
