/*
 * Passes a drawable resource id straight to ImageView.setImageResource so bindings can set icons.
 */
package com.gardetec.creditassistant.binding.adapters;

import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
