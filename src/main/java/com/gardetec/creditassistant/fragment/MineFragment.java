/*
 * Personal-center screen: it shows the phone number and credit score held in SessionConfig,
 * refreshes user info from the server on resume, and routes its entries to login, settings, about
 * or the blacklist query. Replies flow from UserApi.queryUserInfo to onUserInfo, which saves them
 * through UserSession and redraws. updateScore is the one place that writes phone and score into
 * the binding, so the binding must exist first.
 */
package com.gardetec.creditassistant.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.activity.AboutActivity;
import com.gardetec.creditassistant.activity.BlackListQueryActivity;
import com.gardetec.creditassistant.activity.LoginActivity;
import com.gardetec.creditassistant.activity.SettingActivity;
import com.gardetec.creditassistant.api.UserApi;
import com.gardetec.creditassistant.base.BaseFragment;
import com.gardetec.creditassistant.binding.MineLayoutBinding;
import com.gardetec.creditassistant.callback.UserInfoCallback;
import com.gardetec.creditassistant.config.SessionConfig;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AppUtils;
import com.lormero.commonlibrary.helper.ActivityJumper;
import com.lormero.commonlibrary.helper.SpanBuilder;
import com.lormero.commonlibrary.helper.statusbar.StatusBarCompat;

/**
 * 个人中心
 *
 */
public class MineFragment extends BaseFragment implements UserInfoCallback {

    /**
     * Set in onCreateView; updateScore and the callbacks dereference it, so they must not run
     * before the view exists.
     */
    private MineLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_layout, null, false);
        binding.setFragment(this);
        binding.setStatusBarHeight(StatusBarCompat.getStatusBarHeight(context));
        // Runs before the root is returned so the first frame already shows the cached phone and
        // score.
        updateScore();
        return binding.getRoot();
    }

    private void updateScore() {
        binding.setPhone(SessionConfig.phone);
        // A score of zero counts as not yet evaluated and shows a prompt text instead of a number.
        if (SessionConfig.creditScore == 0) {
            binding.setScore(SpanBuilder.create("立即评估").build());
        } else {
            // Example: creditScore 85 gives "85分", and the range 2..3 selects only the last
            // character for size 12.
            String score = SessionConfig.creditScore+"分";
            // the trailing unit character is drawn at a smaller size
            binding.setScore(SpanBuilder.create(score).setTextSize(12).addRange(score.length()-1, score.length()).build());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible skips the reload while this tab is hidden.
        if (isVisible()) {
            // Prefs are reread first so a login or logout done on another screen is seen by the
            // isLoggedIn check.
            UserSession.loadFromPrefs(context);
            if (AppUtils.isLoggedIn(context)) {
                // The request is asynchronous: updateScore below draws the cached values now, and
                // onUserInfo draws again when the reply arrives.
                UserApi.queryUserInfo(SessionConfig.userId, this);
            }
            updateScore();
        }
    }

    public void openAbout() {
        // Starts from the fragment itself, unlike the query and login routes, which start from the
        // host activity.
        ActivityJumper.create().from(this, AboutActivity.class).start();
    }

    public void openCreditQuery() {
        // Acts only while no score exists; once a score is set, the tap does nothing.
        if (SessionConfig.creditScore == 0) {
            if (!AppUtils.isLoggedIn(context)) {
                ActivityJumper.create().from(activity, LoginActivity.class).start();
            } else {
                ActivityJumper.create().from(activity, BlackListQueryActivity.class).start();
            }
        }
    }

    public void openSettings() {
        if (AppUtils.isLoggedIn(context)) {
            ActivityJumper.create().from(this, SettingActivity.class).start();
        } else {
            ActivityJumper.create().from(this, LoginActivity.class).start();
        }
    }

    @Override
    public void refresh() {
        updateScore();
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // Saved through UserSession first, then updateScore redraws from SessionConfig.
        UserSession.setUserInfo(context, userInfo);
        updateScore();
    }

    @Override
    public void onUserInfoFailed(String msg) {
        // The failure message from the request is shown as is.
        showToast(msg);
    }
}
