/*
 * Registration screen. sendSmsCode requests a verification code for the entered phone and starts
 * the countdown view on success. register validates mobile, code, password and the agreement
 * checkbox, encrypts the password and calls UserApi.register. On success the login is saved in
 * UserSession, the user info service starts and MainActivity opens. Two clickable ranges of the
 * agreement text open the matching protocol page in WebViewActivity.
 */
package com.gardetec.creditassistant.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.api.UserApi;
import com.gardetec.creditassistant.base.BaseActivity;
import com.gardetec.creditassistant.binding.ActivityRegisterBinding;
import com.gardetec.creditassistant.callback.RegisterCallback;
import com.gardetec.creditassistant.callback.SmsCodeCallback;
import com.gardetec.creditassistant.entity.SmsCode;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AesCipher;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.util.FormValidator;
import com.lormero.commonlibrary.helper.ActivityJumper;
import com.lormero.commonlibrary.helper.SpanBuilder;

/**
 * Description: 注册页面
 */

public class RegisterActivity extends BaseActivity implements
        RegisterCallback,
        SmsCodeCallback, SpanBuilder.SpanClickListener {

    private ActivityRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.setActivity(this);
        setupProtocolLinks();
    }

    /**
     * Character ranges 7 to 15 and 16 to 27 of the protocol string become clickable, and
     * onSpanClick receives 0 or 1 in that order. Changing the string resource means updating these
     * offsets.
     */
    private void setupProtocolLinks() {
        //隐私服务协议
        SpannableStringBuilder agreement =
                SpanBuilder.create(getString(R.string.str_login_protocol))
                        .addRange(7, 15)
                        .addRange(16, 27)
                        .setListener(this)
                        .setClickable()
                        .setColor(getResources().getColor(R.color.light_blue))
                        .build();
        binding.setAgreement(agreement);
    }

    public void register(String mobile, String code, String password, CheckBox checkBox) {
        // The checkbox is passed along so the validator can also require that the agreement is
        // ticked.
        if (FormValidator.validateRegister(this, mobile, password, code, checkBox)) {
            UserInfo info = new UserInfo();
            info.setPhone(mobile);
            info.setCode(code);
            // The code is sent as typed; only the password is encrypted.
            info.setPassword(AesCipher.encrypt(password));
            UserApi.register(info, this);
        }
    }

    public void sendSmsCode() {
        // Only emptiness is checked here before asking the server to send a code.
        String mobile = binding.phoneEditText.getText();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
        } else {
            UserApi.sendRegisterCode(mobile, this);
        }
    }

    @Override
    public void onRegisterSuccess(UserInfo userInfo) {
        UserSession.setLoginInfo(this, userInfo);
        AppUtils.startUserInfoService(this);
        showToast("注册成功");
        // MainActivity opens without finishing this screen.
        ActivityJumper.create()
                .from(this, MainActivity.class)
                .start();
    }

    @Override
    public void onRegisterFailed(String error) {
        showToast(error);
    }

    @Override
    public void onSmsCode(SmsCode smsCode) {
        showToast("短信下发成功");
        // The countdown starts only after the server confirms the SMS was sent, so a failed
        // request leaves the button usable.
        binding.countDownView.startCountDown();
    }

    @Override
    public void onSmsFailed(String error) {
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the running countdown so it does not keep ticking after the screen is gone.
        binding.countDownView.cancelCountDown();
    }

    @Override
    public void onSpanClick(int position) {
        // Span 0 opens the registration protocol; every other position opens the user-information
        // protocol.
        String url = position == 0 ? "https://www.credit-portal.example/msite/credit_protocols#/register_protocol"
                : "https://www.credit-portal.example/msite/credit_protocols#/use_info_protocol";
        ActivityJumper.create()
                .from(this, WebViewActivity.class)
                .putExtra("webURL", url)
                .start();
    }
}
