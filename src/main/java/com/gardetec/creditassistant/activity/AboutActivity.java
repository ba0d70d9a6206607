/*
 * Shows the static about screen. It inflates the about layout through data binding and gives the
 * title bar this activity and the localized title.
 */
package com.gardetec.creditassistant.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.ActivityAboutBinding;
import com.gardetec.creditassistant.base.BaseActivity;

/**
 * Description: 关于页面
 */

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        // The title bar is reachable only after setContentView has inflated the layout, so it is
        // set up here rather than before the super call.
        binding.titleBar.setActivity(this);
        binding.titleBar.setTitle(getString(R.string.str_about_us));
    }
}
