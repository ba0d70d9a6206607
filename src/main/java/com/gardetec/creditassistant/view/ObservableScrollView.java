/*
 * ScrollView that scrolls its content down by the size of any height change.
 */
package com.gardetec.creditassistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 高度变化时按新旧高度差滚动的ScrollView
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Skips the first layout, where oldH is 0, a zero new height and an empty view. Growth and
        // shrink both scroll down: 800 to 500 scrolls by 300.
        if (h != 0 && oldH != 0 && getChildCount() > 0) {
            smoothScrollBy(0, Math.abs(h - oldH));
        }
    }

}
