/*
 * Pull-to-refresh view whose scrollable child is a plain ScrollView. Every child added afterwards,
 * including those declared in XML, is forwarded into that ScrollView.
 */
package com.gardetec.creditassistant.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView，布局里写在它下面的子view放进内部的ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // 不把attrs给ScrollView，免得它也带上本控件的id和tag
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The base class adds its own ScrollView and indicator with super.addView, so only outside
        // children reach this override. ScrollView accepts a single direct child.
        getRefreshableView().addView(child, index, params);
    }
}
