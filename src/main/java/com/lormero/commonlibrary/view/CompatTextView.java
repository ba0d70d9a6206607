/*
 * Text view whose background is a touch ripple on API 21 and later and a plain drawable on older
 * releases. The constructor reads the ripple color and the content, mask and fallback selector
 * drawables from XML. initBackground then picks the background once by platform level, and nothing
 * rebuilds it afterwards.
 */
package com.lormero.commonlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lormero.commonlibrary.R;

@SuppressLint("AppCompatCustomView")
public class CompatTextView extends TextView {

    private ColorStateList rippleColor;
    private Drawable contentDrawable;
    private Drawable selectorDrawable;
    private Drawable maskDrawable;

    public CompatTextView(Context context) {
        this(context, null);
    }

    public CompatTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CompatTextView);
        // One color for every state, blue when the attribute is absent.
        rippleColor = ColorStateList.valueOf(ta.getColor(R.styleable.CompatTextView_rippleColor, Color.BLUE));
        contentDrawable = ta.getDrawable(R.styleable.CompatTextView_contentDrawable);
        maskDrawable = ta.getDrawable(R.styleable.CompatTextView_maskDrawable);
        selectorDrawable = ta.getDrawable(R.styleable.CompatTextView_selectorDrawable);
        ta.recycle();

        initBackground();
    }

    private void initBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The content drawable is painted beneath the ripple, and the mask limits where the
            // ripple shows without being drawn itself.
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, contentDrawable, maskDrawable);
            setBackground(rippleDrawable);
        } else {
            // The selector drawable is used only here; below API 21 the ripple color, content and
            // mask are not used.
            setBackgroundDrawable(selectorDrawable);
        }
    }

}
