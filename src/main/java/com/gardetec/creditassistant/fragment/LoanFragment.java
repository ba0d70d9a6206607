/*
 * Loan screen whose data-bound layout calls back into the fragment; its one action opens the
 * in-app web view on a fixed download page.
 */
package com.gardetec.creditassistant.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.WebViewActivity;
import com.gardetec.creditassistant.base.BaseFragment;
import com.gardetec.creditassistant.binding.LoanLayoutBinding;
import com.lormero.commonlibrary.helper.ActivityJumper;
import com.lormero.commonlibrary.helper.statusbar.StatusBarCompat;

/**
 * 贷款查看
 *
 */
public class LoanFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same inflate pattern as the other tabs: no parent view, with the fragment and status bar
        // height set on the binding before the root is returned.
        LoanLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loan_layout, null, false);
        binding.setFragment(this);
        binding.setStatusBarHeight(StatusBarCompat.getStatusBarHeight(context));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void openDownloadPage(){
        // The address travels as a string extra under the key "webURL", which WebViewActivity must
        // read under the same key; the page and its channel parameter are fixed here.
        ActivityJumper.create()
                .from(activity, WebViewActivity.class)
                .putExtra("webURL", "https://www.loan-portal.example/msite/credit#/download?channel=zxcxzs")
                .start();
    }
}
