// Stand-in for the Android data binding runtime (android.databinding.adapters.ViewBindingAdapter),
// which no registry serves: only setBackground, which the bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        // No setBackgroundDrawable fallback below API 16, unlike the library.
        view.setBackground(drawable);
    }
}
