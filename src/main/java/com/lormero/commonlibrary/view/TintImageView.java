/*
 * Image view that shows a color filter while pressed. The tint color comes from an XML attribute,
 * with a color resource as the default. A touch listener sets the filter on the down event and
 * clears it when the gesture ends or is cancelled.
 */
package com.lormero.commonlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lormero.commonlibrary.R;

@SuppressLint("AppCompatCustomView")
public class TintImageView extends ImageView {

    private int tintColor;

    public TintImageView(Context context) {
        this(context, null);
    }

    public TintImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int defaultColor = getContext().getResources().getColor(R.color.image_tint_color);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TintImageView);
        tintColor = ta.getColor(R.styleable.TintImageView_tintColor, defaultColor);
        ta.recycle();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The tint stays for the whole press, since move events are not handled.
                        setColorFilter(tintColor);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        setColorFilter(null);
                        break;
                }
                // Returning false leaves the event to the view's own handling, so clicks still
                // work; the up or cancel that clears the tint reaches this listener only if the
                // view keeps the gesture, as a clickable view does.
                return false;
            }
        });
    }

    public void setTintColor(int color) {
        // No redraw is requested; the new color is used from the next press onward.
        this.tintColor = color;
    }
}
