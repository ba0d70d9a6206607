/*
 * Sets a view's layout height in pixels and keeps its other layout params.
 */
package com.gardetec.creditassistant.binding.adapters;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindingAdapter {
    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no params yet gets MATCH_PARENT width and WRAP_CONTENT height, and that
        // height is then overwritten.
        if (lp == null) {
            lp = createDefaultLayoutParams();
        }
        lp.height = height;
        // setLayoutParams is called even when the existing object was changed in place, so the
        // view picks up the new height.
        view.setLayoutParams(lp);
    }

    private static ViewGroup.LayoutParams createDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
