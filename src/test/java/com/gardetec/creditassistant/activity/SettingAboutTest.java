/*
 * Opens a signed-in SettingActivity and an AboutActivity and finds their views by shown text or
 * content description instead of by id. The logout path opens the confirm dialog twice. Cancelling
 * keeps the session and the screen open. Confirming clears the login and the token and finishes
 * the screen.
 */
package com.gardetec.creditassistant.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gardetec.creditassistant.AppHarness;
import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.config.SessionConfig;
import com.gardetec.creditassistant.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Settings (version, confirmed logout) and about (title bar). */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutTest {

    /** The view showing this text or description; fails when none does. */
    private static View find(View root, String text) {
        // Idling first lets text set by posted work appear before the search runs.
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            // findViewsWithText matches case-insensitive substrings, so only an exact match is
            // returned. For example, "确定" is also contained in "您确定退出当前账户？" and would otherwise
            // pick up the question text. A TextView is compared by its text and any other view by
            // its content description.
            if (text.contentEquals(v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static Dialog logout(Activity setting) {
        find(setting.getWindow().getDecorView(), "退出登录").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finding the question text confirms that the dialog is the logout confirmation.
        find(dialog.getWindow().getDecorView(), "您确定退出当前账户？");
        return dialog;
    }

    @Test
    public void settingsShowVersionAndLogoutAfterConfirm() {
        // Signing in first gives the logout a session to end.
        AppHarness.signIn(RuntimeEnvironment.getApplication(), "13900001201", "secret12");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = setting.getWindow().getDecorView();
        find(root, setting.getString(R.string.str_setting_mine));
        find(root, "v1.1.0");

        Dialog dialog = logout(setting);
        find(dialog.getWindow().getDecorView(), "取消").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppUtils.isLoggedIn(setting));
        assertFalse(setting.isFinishing());

        dialog = logout(setting);
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppUtils.isLoggedIn(setting));
        // Logging out leaves the shared token as an empty string.
        assertEquals("", SessionConfig.token);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutShowsTitleAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View root = about.getWindow().getDecorView();
        find(root, about.getString(R.string.str_about_us));
        // The back control is matched by its text or its content description, whichever it
        // carries.
        find(root, "返回").performClick();
        assertTrue(about.isFinishing());
    }
}
