/*
 * FrameLayout that wraps one scrollable child and turns a vertical drag at the child's edge into a
 * refresh request. createRefreshableView supplies the child during construction, and setMode
 * places an indicator for the pull direction. onInterceptTouchEvent takes over the gesture once it
 * passes the touch slop at the edge, then onTouchEvent tracks the pull distance and, on release,
 * either calls the listener or resets. While refreshing, touches go straight to the child until
 * onRefreshComplete is called.
 */
package com.gardetec.creditassistant.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉/上拉刷新的基类：可刷新的view在顶部（或底部）时拖过阈值再松手就回调刷新，
 * 拖动时显示IndicatorLayout指示器
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // 松手即刷新的拖动距离
    private static final int PULL_THRESHOLD_DP = 64;

    private final int touchSlop;
    /**
     * Both distances are fixed in pixels once, in the constructor, so they are not recalculated
     * later.
     */
    private final int pullThreshold;
    private T refreshableView;
    private IndicatorLayout indicator;
    private Mode mode = Mode.DISABLED;
    private OnRefreshListener2<T> onRefreshListener;
    private float initialY;
    private boolean beingDragged;
    private boolean pastThreshold;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp times the screen density, truncated to an int: at density 2.0 this is 128 px, and
        // at density 1.5 it is 96 px.
        pullThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
        // This runs inside the superclass constructor, before any subclass fields are initialised,
        // so implementations must not rely on their own instance fields.
        refreshableView = createRefreshableView(context, attrs);
        // super.addView is used so that a subclass which overrides addView to forward children
        // into the scrollable view, as PullToRefreshScrollView does, does not catch this internal
        // child.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // mode starts as DISABLED, so this call gets past the same-mode check and creates the top
        // indicator.
        setMode(Mode.PULL_FROM_START);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        // Setting the current mode again does nothing and keeps the existing indicator and its
        // state.
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
        // Switching mode discards the old indicator and builds a new one for the new direction.
        // DISABLED gets none, so indicator is null only in that mode.
        if (indicator != null) {
            removeView(indicator);
            indicator = null;
        }
        if (mode != Mode.DISABLED) {
            indicator = new IndicatorLayout(getContext(), mode);
            indicator.setVisibility(GONE);
            // PULL_FROM_END places the indicator at the bottom and PULL_FROM_START at the top,
            // centred horizontally in both cases.
            int gravity = mode == Mode.PULL_FROM_END ? Gravity.BOTTOM : Gravity.TOP;
            super.addView(indicator, -1, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        }
    }

    /**
     * 刷新结束，收起指示器，可以再次拖动刷新
     */
    public final void onRefreshComplete() {
        // Resets both flags so the next gesture can start a drag. Callers must call this after
        // each refresh callback, or all later touches keep passing to the child.
        refreshing = false;
        pastThreshold = false;
        if (indicator != null && indicator.isIndicatorShown()) {
            indicator.hide();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled or refreshing, no gesture is intercepted and the child gets every touch.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts; every later delta is measured from this point,
                // not from the previous move.
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfReady(event.getY() - initialY);
                break;
        }
        // Once this returns true the rest of the gesture comes to onTouchEvent, and the child
        // receives a cancel.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // initialY was set when onInterceptTouchEvent saw ACTION_DOWN, so this method does
                // not handle ACTION_DOWN itself.
                float dy = event.getY() - initialY;
                startDragIfReady(dy);
                if (beingDragged) {
                    // The distance is positive in the pull direction. With PULL_FROM_END, a finger
                    // that moves up 150 px gives dy -150 and a distance of 150.
                    onPull(mode == Mode.PULL_FROM_START ? dy : -dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a real ACTION_UP can trigger a refresh; a cancel passes false and
                    // always resets the state.
                    onRelease(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                break;
        }
        // Every event is consumed while enabled so that the rest of the gesture keeps arriving
        // here.
        return true;
    }

    private void startDragIfReady(float dy) {
        if (beingDragged) {
            return;
        }
        // A drag starts only when the finger has moved past the slop in the pull direction and the
        // child cannot scroll any further that way; canScrollVertically(-1) being false means the
        // child is at its top. Example: with a 16 px slop, dy 20 at the top of the list starts a
        // pull-down, but dy 20 in the middle of the list does not.
        boolean ready = mode == Mode.PULL_FROM_START
                ? dy > touchSlop && !refreshableView.canScrollVertically(-1)
                : -dy > touchSlop && !refreshableView.canScrollVertically(1);
        if (ready) {
            beingDragged = true;
            pastThreshold = false;
            // indicator cannot be null here, because touch handling returns early in DISABLED, the
            // only mode without an indicator.
            if (!indicator.isIndicatorShown()) {
                indicator.show();
            }
        }
    }

    // 拖过阈值箭头转向“松手刷新”，退回阈值内再转回来
    private void onPull(float distance) {
        // The comparison is strict: with a 128 px threshold, a distance of 128 is not past it but
        // 129 is.
        boolean past = distance > pullThreshold;
        // The indicator rotates only when the drag crosses the threshold, not on every move.
        if (past != pastThreshold) {
            pastThreshold = past;
            if (past) {
                indicator.rotateUp();
            } else {
                indicator.rotateDown();
            }
        }
    }

    private void onRelease(boolean released) {
        // A release short of the threshold, or with no listener set, hides the indicator through
        // onRefreshComplete instead of refreshing.
        if (released && pastThreshold && onRefreshListener != null) {
            // 刷新中指示器一直显示，直到onRefreshComplete
            refreshing = true;
            if (mode == Mode.PULL_FROM_START) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        } else {
            onRefreshComplete();
        }
    }
}
