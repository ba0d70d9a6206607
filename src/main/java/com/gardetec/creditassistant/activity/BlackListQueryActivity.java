/*
 * Screen for querying a user's credit blacklist status. It fills the form from the static
 * SessionConfig fields and locks name and ID card when they are already known. On submit it
 * validates the real name and encrypts the ID card before calling UserApi.queryCredit with the
 * session user id. On success it stores the Credit result in UserSession and replaces itself with
 * MainActivity.
 */
package com.gardetec.creditassistant.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.api.UserApi;
import com.gardetec.creditassistant.base.BaseActivity;
import com.gardetec.creditassistant.binding.ActivityBlackListQueryBinding;
import com.gardetec.creditassistant.callback.CreditCallback;
import com.gardetec.creditassistant.config.SessionConfig;
import com.gardetec.creditassistant.entity.Credit;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AesCipher;
import com.gardetec.creditassistant.util.FormValidator;
import com.lormero.commonlibrary.helper.ActivityJumper;

/**
 * Description: 黑名单查询页面
 */

public class BlackListQueryActivity extends BaseActivity implements
        CreditCallback {

    /**
     * Kept as a field because lockPrefilledFields and the layout's bound handlers use it after
     * onCreate.
     */
    private ActivityBlackListQueryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_black_list_query);
        binding.setActivity(this);
        // Accepts only digits and X or x, since the last character of an ID card number may be X.
        binding.idCardEditText
                .setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        // Called after the binding is created, because it disables the binding's edit texts.
        lockPrefilledFields();
        // A new UserInfo is built from the session so that edits in the form change this object
        // and not SessionConfig.
        UserInfo user = new UserInfo();
        user.setName(SessionConfig.name);
        user.setIdCard(SessionConfig.idCard);
        user.setPhone(SessionConfig.phone);
        binding.setUserInfo(user);

        binding.titleBar.setActivity(this);
        binding.titleBar.setTitle(getString(R.string.str_black_list_query));
    }

    /**
     * Each field is disabled only when its session value is non-empty; null and empty values leave
     * it editable.
     */
    private void lockPrefilledFields() {
        if (!TextUtils.isEmpty(SessionConfig.name)) {
            binding.nameEditText.setEnabled(false);
        }

        if (!TextUtils.isEmpty(SessionConfig.idCard)) {
            binding.idCardEditText.setEnabled(false);
        }
    }

    public void submitQuery(UserInfo user) {
        if (FormValidator.validateRealName(this, user.getName(), user.getIdCard())) {
            // Builds a separate request object so the bound form object keeps the plain ID card
            // while the request carries the encrypted one.
            UserInfo info = new UserInfo();
            info.setName(user.getName());
            info.setIdCard(AesCipher.encrypt(user.getIdCard()));
            info.setPhone(user.getPhone());
            // Results come back through onCredit or onCreditFailed on this activity.
            UserApi.queryCredit(SessionConfig.userId, info, this);
        }
    }

    @Override
    public void onCredit(Credit credit) {
        showToast("查询成功");
        // Stores the credit result before navigating, so MainActivity's tabs can read it from
        // UserSession.
        UserSession.setCredit(BlackListQueryActivity.this, credit);

        // setFinishCurrent removes this screen, so pressing back in MainActivity does not return
        // to the query form.
        ActivityJumper.create()
                .from(BlackListQueryActivity.this, MainActivity.class)
                .setFinishCurrent()
                .start();
    }

    @Override
    public void onCreditFailed(String error) {
        showToast(error);
    }
}
