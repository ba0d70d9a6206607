/*
 * Builds MainActivity through setup before each test and checks its four bottom tabs. It clicks
 * the tab views, then reads the fragments by tag, the text colours and the top compound drawables.
 * TAGS and ICONS line up by index with the tab order, so index i names both the fragment tag and
 * the selected icon of tab i. Further tests recreate the activity and send it a new intent to see
 * which tab comes back, and they step Robolectric's paused main-looper clock through the back
 * button's press, toast and exit timing.
 */
package com.gardetec.creditassistant.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardetec.creditassistant.AppHarness;
import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

/** The main screen's bottom tabs, their restore, and the double back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String[] TAGS = {"QueryCreditFragment", "CreditDetectFragment", "LoanFragment", "MineFragment"};
    private static final int[] ICONS = {R.drawable.icon_query_credit_selected, R.drawable.icon_credit_detect_selected,
            R.drawable.icon_loan_selected, R.drawable.icon_mine_selected};

    /**
     * setUp creates a fresh controller for each test; recreate() and newIntent() act on it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        AppHarness.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static TextView tab(MainActivity main, int i) {
        // The tab bar is child 1 of the fragment container's parent, and the tabs sit inside its
        // first child in index order.
        ViewGroup root = (ViewGroup) main.findViewById(R.id.fragmentContainer).getParent();
        return (TextView) ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getChildAt(i);
    }

    private static void idle(long ms) {
        // idleFor advances the paused clock by ms and runs everything that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Only tab {@code on} shows its fragment, a selected icon and the blue colour. */
    private static void assertTab(MainActivity main, int on) {
        idle(0);
        int blue = main.getResources().getColor(R.color.light_blue);
        int grey = main.getResources().getColor(R.color.text_second);
        // For each of the four tabs, only index on may have a visible fragment, the blue text and
        // its selected icon. Every other tab must be grey, and its top drawable must come from
        // some other resource.
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            assertEquals(TAGS[i], i == on, f != null && f.isVisible());
            assertEquals(i == on ? blue : grey, tab(main, i).getCurrentTextColor());
            // Index 1 of getCompoundDrawables is the top drawable.
            assertEquals(i == on, shadowOf(tab(main, i).getCompoundDrawables()[1]).getCreatedFromResId() == ICONS[i]);
        }
    }

    private static boolean shows(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The search covers the whole window, including fragment views.
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void eachTabShowsItsFragmentAndRevisitRefreshes() {
        MainActivity main = controller.get();
        assertTab(main, 0);
        for (int i : new int[] {1, 2, 3}) {
            tab(main, i).performClick();
            assertTab(main, i);
        }
        assertTrue(shows(main, "立即评估"));
        tab(main, 0).performClick();
        assertTab(main, 0);
        // The score is set while another tab is showing. "85分" can only appear on tab 3 if
        // revisiting the tab reads the score again.
        UserSession.setCreditScore(main, 85);
        tab(main, 3).performClick();
        assertTab(main, 3);
        assertTrue(shows(main, "85分"));
    }

    @Test
    public void tabSurvivesRestoreAndNewIntentGoesToFirst() {
        tab(controller.get(), 3).performClick();
        // recreate() saves and restores instance state, so tab 3 must come back selected.
        controller.recreate();
        assertTab(controller.get(), 3);
        // A new intent resets the screen to tab 0. The recreate that follows also gives 0, so the
        // reset reaches the saved state as well.
        controller.newIntent(new Intent());
        assertTab(controller.get(), 0);
        controller.recreate();
        assertTab(controller.get(), 0);
    }

    @Test
    public void backToastsThenExitsWithinTwoSeconds() {
        MainActivity main = controller.get();
        idle(3000); // Robolectric's clock starts near 0; a device has been up longer than 2 s
        main.onBackPressed();
        assertEquals("再按一次退出", AppHarness.toast());
        // 2100 ms is past the 2 s window, so this press counts as a first press again: it shows a
        // second toast and nothing finishes.
        idle(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // 1500 ms is inside the window, so the next press is the second press and exits.
        idle(1500);
        final int[] exit = {-1}; // exitApp ends with System.exit, which must not end the test JVM
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException expected) {
            // System.exit stopped here
        } finally {
            // The finally block removes the manager even when the press fails, so later tests can
            // exit normally.
            System.setSecurityManager(null);
        }
        // checkExit recorded the status passed to System.exit, which must be 0.
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
    }
}
