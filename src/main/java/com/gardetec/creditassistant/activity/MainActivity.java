/*
 * Main screen with four bottom tabs: query, detect, loan and mine. Each tab shows a fragment kept
 * in the fragment manager under a fixed tag. showTab hides every existing fragment, then adds the
 * chosen one on first use or shows it and asks it to refresh. The current tab index survives
 * recreation through the saved-state bundle. On start it asks UserApi for the app version and may
 * show an update dialog, and back must be pressed twice within two seconds to exit.
 */
package com.gardetec.creditassistant.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.api.UserApi;
import com.gardetec.creditassistant.base.BaseActivity;
import com.gardetec.creditassistant.binding.ActivityMainBinding;
import com.gardetec.creditassistant.callback.AppVersionCallback;
import com.gardetec.creditassistant.dialog.CheckUpdateDialog;
import com.gardetec.creditassistant.entity.AppVersion;
import com.gardetec.creditassistant.fragment.CreditDetectFragment;
import com.gardetec.creditassistant.fragment.LoanFragment;
import com.gardetec.creditassistant.fragment.MineFragment;
import com.gardetec.creditassistant.fragment.QueryCreditFragment;
import com.gardetec.creditassistant.session.UserSession;
import com.lormero.commonlibrary.helper.ActivityStack;
import com.lormero.commonlibrary.helper.AppInfoHelper;

/**
 * Description: 主页
 */

public class MainActivity extends BaseActivity implements AppVersionCallback {

    /**
     * These references are looked up again by tag on every switch, so after recreation they point
     * at the fragments the framework restored.
     */
    private QueryCreditFragment queryCreditFragment;
    private CreditDetectFragment creditDetectFragment;
    private LoanFragment loanFragment;
    private MineFragment mineFragment;

    private FragmentManager fm;
    //当前页面
    private int currentTab;
    private long lastBackTime; //上一次按返回键的时间，两次间隔不超过2秒则退出app，否则仅提示再按一次退出

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so the tab shown before is
        // restored.
        if (savedInstanceState != null) {
            //获取上次退出时候显示页面的fragment对应的tab position
            currentTab = savedInstanceState.getInt("position");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setActivity(this);

        // Must be set before selectTab, because showTab and hideAllFragments use it.
        fm = getSupportFragmentManager();
        //默认进来显示fragment对应的tab position
        selectTab(currentTab);

        // Runs on each creation, including recreation after a configuration change.
        checkForUpdate();
    }

    private void checkForUpdate() {
        //app更新
        UserApi.checkAppVersion(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存当前显示页面的fragment对应的tab position
        outState.putInt("position", currentTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重新进入时切换到第一个Tab
        selectTab(0);
    }

    /**
     * Maps positions 0 to 3 to their tabs; any other value is ignored and nothing is shown.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                showQueryTab();
                break;
            case 1:
                showDetectTab();
                break;
            case 2:
                showLoanTab();
                break;
            case 3:
                showMineTab();
                break;
            default:
                break;
        }
    }

    public void showQueryTab() {
        showTab(0);
    }

    public void showDetectTab() {
        showTab(1);
    }

    public void showLoanTab() {
        showTab(2);
    }

    public void showMineTab() {
        showTab(3);
    }

    private void showTab(int position) {
        //NOTE 更新Tab显示总体逻辑，其中涉及Fragment创建以及生命周期模拟
        binding.mainBottomBar.selectTab(position);
        // Recorded before the transaction, so onSaveInstanceState saves the newly chosen tab.
        currentTab = position;
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding every fragment first leaves exactly the chosen one visible in the shared
        // container.
        hideAllFragments(ft);
        switch (position) {
            case 0: {
                // Looked up by tag, not taken from the field, because fragments restored after
                // recreation exist only in the fragment manager.
                queryCreditFragment =
                        (QueryCreditFragment) fm.findFragmentByTag("QueryCreditFragment");
                // A null lookup means first use, so the fragment is added under its tag; later
                // switches find it and only show it.
                if (queryCreditFragment == null) {
                    queryCreditFragment = new QueryCreditFragment();
                    ft.add(R.id.fragmentContainer,
                            queryCreditFragment,
                            "QueryCreditFragment");
                } else {
                    ft.show(queryCreditFragment);
                    //恢复(重建)时视图尚未创建，由其自身生命周期刷新
                    if (queryCreditFragment.getView() != null) {
                        // The view check skips refresh while the fragment is restored but not yet
                        // inflated; its own lifecycle loads data then.
                        queryCreditFragment.refresh();
                    }
                }
                break;
            }
            case 1: {
                creditDetectFragment =
                        (CreditDetectFragment) fm.findFragmentByTag("CreditDetectFragment");
                if (creditDetectFragment == null) {
                    creditDetectFragment = new CreditDetectFragment();
                    ft.add(R.id.fragmentContainer,
                            creditDetectFragment,
                            "CreditDetectFragment");
                } else {
                    ft.show(creditDetectFragment);
                    creditDetectFragment.refresh();
                }

                break;
            }
            case 2: {
                loanFragment =
                        (LoanFragment) fm.findFragmentByTag("LoanFragment");
                if (loanFragment == null) {
                    loanFragment = new LoanFragment();
                    ft.add(R.id.fragmentContainer,
                            loanFragment,
                            "LoanFragment");
                } else {
                    ft.show(loanFragment);
                    loanFragment.refresh();
                }
                break;
            }
            case 3: {
                mineFragment =
                        (MineFragment) fm.findFragmentByTag("MineFragment");
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.fragmentContainer,
                            mineFragment,
                            "MineFragment");
                } else {
                    ft.show(mineFragment);
                    //刷新页面（恢复时视图尚未创建，由其自身生命周期刷新）
                    if (mineFragment.getView() != null) {
                        mineFragment.refresh();
                    }
                }
                break;
            }
            default:
                break;
        }
        // Everything happens in one committed transaction, so hiding the old tab and showing the
        // new one take effect together.
        ft.commit();
    }

    /**
     * Also updates the four fragment fields from the manager as a side effect; fragments never
     * added are skipped.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        queryCreditFragment =
                (QueryCreditFragment) fm.findFragmentByTag("QueryCreditFragment");
        if (queryCreditFragment != null) {
            ft.hide(queryCreditFragment);
        }

        creditDetectFragment =
                (CreditDetectFragment) fm.findFragmentByTag("CreditDetectFragment");
        if (creditDetectFragment != null) {
            ft.hide(creditDetectFragment);
        }

        loanFragment =
                (LoanFragment) fm.findFragmentByTag("LoanFragment");
        if (loanFragment != null) {
            ft.hide(loanFragment);
        }

        mineFragment =
                (MineFragment) fm.findFragmentByTag("MineFragment");
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // elapsedRealtime does not change when the wall clock changes, so the two-second window
        // cannot be skewed by a time adjustment.
        long currentTime = SystemClock.elapsedRealtime();
        //仅当前后按键间隔大于2秒钟才会提示双击退出
        if (currentTime - lastBackTime > 2000) {
            // Only the first press of a pair starts the window. For example, presses at 0 ms and
            // 1500 ms exit, but presses at 0 ms and 2500 ms only show the hint again.
            lastBackTime = currentTime;
            showToast("再按一次退出");
        } else {
            // Exits through the shared activity stack instead of finish, so every open activity
            // closes.
            ActivityStack.getInstance()
                    .exitApp();
        }
    }

    /**
     * A failed version check is ignored; the main screen works without it.
     */
    @Override
    public void onFailure(String error) {
        //ignore
    }

    @Override
    public void onAppVersion(AppVersion version) {
        if (isNewerVersion(version)) {
            // Same as mandatory or allowed by UserSession: a mandatory update always shows the
            // dialog, while an optional one shows only when the session's timing rule permits it.
            if (version.isMandatoryUpdate() || (!version.isMandatoryUpdate()
                    && UserSession.shouldShowUpdateDialog(this,
                    System.currentTimeMillis()))) {
                // The show time is saved before the dialog appears, so shouldShowUpdateDialog can
                // limit later optional prompts.
                UserSession.setUpdateDialogShowTime(this,
                        System.currentTimeMillis());
                CheckUpdateDialog updateDialog = new CheckUpdateDialog(this);
                updateDialog.setAppVersion(version);
                updateDialog.show();
            }
        }
    }

    // 安装版本是否低于下载版本
    private boolean isNewerVersion(AppVersion version) {
        // 逐段比较数字，缺少的段按0计，段尾非数字部分忽略
        String[] verLow = version.getLowVersion().split("\\.");
        // The installed versionName is compared with the server's low version, one dot-separated
        // segment at a time.
        String[] verInstalled = AppInfoHelper.getVersionName(this).split("\\.");
        // Runs to the longer length; a missing segment counts as 0, so "1.2" and "1.2.0" compare
        // equal.
        for (int i = 0; i < Math.max(verLow.length, verInstalled.length); i++) {
            int low = versionPart(verLow, i);
            int installed = versionPart(verInstalled, i);
            if (low != installed) {
                // The first differing segment decides. For example, low "1.2.10" against installed
                // "1.2.9" gives 10 > 9, so it returns true.
                return low > installed;
            }
        }
        // Equal versions are not newer, so no dialog is shown.
        return false;
    }

    private static int versionPart(String[] parts, int i) {
        // The leading "0" turns an empty or non-numeric segment into 0, and the regex drops
        // everything from the first non-digit onward. For example, "3beta" becomes "03" and parses
        // as 3, while "rc1" becomes "0". Digit runs too long for an int make parseInt throw
        // NumberFormatException.
        return i < parts.length ? Integer.parseInt(("0" + parts[i]).replaceAll("\\D.*", "")) : 0;
    }
}
