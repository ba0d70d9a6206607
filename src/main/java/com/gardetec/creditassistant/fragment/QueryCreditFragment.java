/*
 * Credit overview screen: it binds a Credit object to the layout and fetches fresh user info when
 * someone is signed in. Pull-to-refresh replaces the loading dialog. Sign-in state decides both
 * the pull mode and whether data is fetched; when signed out, the binding gets an empty Credit.
 * refresh, onResume and pull gestures all lead to the same query, and its reply lands in
 * onUserInfo.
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
import com.gardetec.creditassistant.api.UserApi;
import com.gardetec.creditassistant.base.BaseFragment;
import com.gardetec.creditassistant.binding.QueryCreditLayoutBinding;
import com.gardetec.creditassistant.callback.UserInfoCallback;
import com.gardetec.creditassistant.config.SessionConfig;
import com.gardetec.creditassistant.entity.Credit;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.view.pulltorefresh.PullToRefreshBase;
import com.lormero.commonlibrary.helper.ActivityJumper;
import com.lormero.commonlibrary.helper.statusbar.StatusBarCompat;

/**
 * 查询信用fragment
 *
 */
public class QueryCreditFragment extends BaseFragment implements UserInfoCallback {

    private QueryCreditLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_query_credit_layout, null, false);
        binding.setFragment(this);
        // An empty Credit is bound at once so the layout has an object to show before the first
        // reply.
        binding.setCredit(new Credit());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Changes the host activity's status bar, not just this fragment's area.
        StatusBarCompat.setTranslucent(activity);
        if (AppUtils.isLoggedIn(context)) {
            // Pulling is enabled only for signed-in users, because each pull sends a query keyed
            // by SessionConfig.userId.
            binding.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            UserApi.queryUserInfo(SessionConfig.userId, this);
        } else {
            binding.refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void refresh() {
        if (AppUtils.isLoggedIn(context)) {
            binding.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            UserApi.queryUserInfo(SessionConfig.userId, this);
        } else {
            // Unlike onViewCreated, refresh also clears the shown credit, so values from a
            // previous login disappear after logout.
            binding.setCredit(new Credit());
            binding.refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed in but hidden: nothing happens. Signed out: the credit is cleared whether visible
        // or not.
        if (isVisible() && AppUtils.isLoggedIn(context)) {
            refresh();
        } else if (!AppUtils.isLoggedIn(context)) {
            binding.setCredit(new Credit());
        }
    }

    /**
     * The view argument is unused; every pull goes through refresh.
     */
    public void onPullRefresh(PullToRefreshBase refreshView) {
        refresh();
    }

    public void openBlackListOrLogin() {
        if (!AppUtils.isLoggedIn(context)) {
            ActivityJumper.create().from(activity, LoginActivity.class).start();
        } else {
            ActivityJumper.create().from(activity, BlackListQueryActivity.class).start();
        }
    }

    public void onReset() {

    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // A reply without credit data binds an empty Credit instead of null; the binding is
        // updated before the session is saved.
        binding.setCredit(userInfo.getCredit() == null ? new Credit() : userInfo.getCredit());
        UserSession.setUserInfo(context, userInfo);
    }

    @Override
    public void onUserInfoFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        // 使用pull to refresh
    }

    @Override
    public void dismissLoading() {
        // showLoading is overridden here, so the base dialog is never built and super does
        // nothing; onRefreshComplete stops the pull-to-refresh spinner.
        super.dismissLoading();
        binding.refreshLayout.onRefreshComplete();
    }
}
