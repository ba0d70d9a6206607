/*
 * Connects a PullToRefreshScrollView to two optional callbacks, one for pulling down and one for
 * pulling up, and sets whether its inner ScrollView fills the viewport. One OnRefreshListener2
 * serves both directions and sends each pull to its own listener.
 */
package com.gardetec.creditassistant.binding.adapters;

import android.widget.ScrollView;

import com.gardetec.creditassistant.view.pulltorefresh.PullToRefreshBase;
import com.gardetec.creditassistant.view.pulltorefresh.PullToRefreshScrollView;

public class PullToRefreshScrollViewBindingAdapter {

    public static void bindRefreshListeners(PullToRefreshScrollView pullToRefreshScrollView,
                                            final PullDownListener pullDownListener,
                                            final PullUpListener pullUpListener,
                                            boolean fillViewport) {
        // With both listeners null the method returns before touching the view, so fillViewport is
        // not applied in that case either.
        if (pullDownListener == null && pullUpListener == null) {
            return;
        }

        // fillViewport goes to the inner ScrollView from getRefreshableView(), not to the wrapper.
        pullToRefreshScrollView.getRefreshableView().setFillViewport(fillViewport);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each direction is checked on its own because only one listener may be given; a
                // pull in the direction with no listener is ignored.
                if (pullDownListener != null) {
                    pullDownListener.onRefresh(refreshView);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (pullUpListener != null) {
                    pullUpListener.onRefresh(refreshView);
                }
            }
        });
    }

    public interface PullDownListener {
        void onRefresh(PullToRefreshBase<ScrollView> refreshView);
    }

    public interface PullUpListener {
        void onRefresh(PullToRefreshBase<ScrollView> refreshView);
    }
}
