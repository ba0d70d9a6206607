/*
 * Checks when PullToRefreshScrollView calls its refresh listener. make() builds a 300 px view over
 * 1000 px of content in a given mode, and drag() sends a synthetic touch gesture. down and up
 * count the pull-down and pull-up callbacks. A pull counts only if it is long enough, starts at
 * the matching edge, comes while no refresh is running and is allowed by the mode.
 * onRefreshComplete ends a refresh so the next pull can count again.
 */
package com.gardetec.creditassistant.view.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshBaseTest {

    /**
     * JUnit creates a new instance for each test, so both counters start at 0. Only the listener
     * increments them.
     */
    private int down;
    private int up;

    @Test
    public void pullPastTheThresholdAtItsEdgeCallsBackOncePerPull() {
        PullToRefreshScrollView view = make(PullToRefreshBase.Mode.PULL_FROM_START);
        drag(view, 100, 130, 150);   // 50 px, below the 64 dp threshold
        assertEquals(0, down);
        // 100 to 400 is a 300 px pull, past the threshold.
        drag(view, 100, 130, 400);
        assertEquals(1, down);
        drag(view, 100, 130, 400);   // still refreshing
        assertEquals(1, down);
        // Ending the refresh lets the next full pull count, which takes down to 2.
        view.onRefreshComplete();
        drag(view, 100, 130, 400);
        assertEquals(2, down);
        view.onRefreshComplete();
        view.getRefreshableView().scrollTo(0, 100);
        drag(view, 100, 130, 400);   // not at the top: the content scrolls instead
        assertEquals(2, down);

        view = make(PullToRefreshBase.Mode.PULL_FROM_END);
        // 700 is the scroll limit (1000 - 300), so the content is at its bottom.
        view.getRefreshableView().scrollTo(0, 700);
        // 250 to 0 is a 250 px upward pull from the bottom edge.
        drag(view, 250, 220, 0);
        assertEquals(1, up);
        view.onRefreshComplete();
        // 300 is mid-content, so the upward pull scrolls the content instead.
        view.getRefreshableView().scrollTo(0, 300);
        drag(view, 250, 220, 0);     // not at the bottom
        assertEquals(1, up);

        // In DISABLED mode neither pull counts, so the counts stay at 2 and 1.
        view = make(PullToRefreshBase.Mode.DISABLED);
        drag(view, 100, 130, 400);
        view.getRefreshableView().scrollTo(0, 700);
        drag(view, 250, 220, 0);
        assertEquals(2, down);
        assertEquals(1, up);
    }

    /** 300 px high over 1000 px of content, so it can be at the top, in the middle or at the bottom. */
    private PullToRefreshScrollView make(PullToRefreshBase.Mode mode) {
        PullToRefreshScrollView view = new PullToRefreshScrollView(RuntimeEnvironment.getApplication(), null);
        View content = new View(view.getContext());
        content.setMinimumHeight(1000);
        view.addView(content);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at exactly 300 x 300 gives a scroll range of 0 to 700 over the
        // 1000 px content.
        view.layout(0, 0, 300, 300);
        view.setMode(mode);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                down++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                up++;
            }
        });
        return view;
    }

    /** A finger down at the first y, moved through the others, held still, lifted (no fling). */
    private static void drag(View view, float... ys) {
        // Events are timed at 0 ms, then 20 ms per move, and the up at 1000 ms, at the last move's
        // y.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
    }
}
