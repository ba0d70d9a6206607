/*
 * Text view that paints a circular outline behind its text. The stroke color and width are read
 * from XML attributes once, in the constructor, and loaded into a single Paint. onLayout caches
 * the view's size, and onDraw uses that cached size to place and size the circle.
 */
package com.lormero.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lormero.commonlibrary.R;

public class CircleTextView extends AppCompatTextView {

    private int strokeColor;
    private float strokeWidth;
    private int width;
    private int height;

    /**
     * Anti-aliased so the outline edge is smoothed; initPaint configures it once and every draw
     * reuses it.
     */
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        int defaultColor = context.getResources().getColor(R.color.blue_dark);
        strokeColor = ta.getColor(R.styleable.CircleTextView_strokeColor, defaultColor);
        // The default width is 1dp converted to pixels, e.g. 2 px at density 2.0.
        strokeWidth = ta.getDimension(R.styleable.CircleTextView_strokeWidth, dpToPx(1));
        ta.recycle();

        initPaint();
    }

    private void initPaint() {
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached because onDraw sizes the circle from these fields; before the first layout they
        // are 0, so nothing visible is drawn.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side and is centred at (radius, radius), so it touches the
        // top and left edges: in a 100×60 view with a 2 px stroke, diameter is 60, radius 30, and
        // a circle of radius 28 is centred at (30, 30).
        final int diameter = Math.min(width, height);
        final int radius = diameter / 2;
        canvas.drawCircle(radius, radius, radius - strokeWidth, strokePaint);
        // Called after the circle so the text is painted on top of it.
        super.onDraw(canvas);
    }

    private int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 1dp at
        // density 2.0 gives 2.5, which becomes 2.
        return (int) (dp * scale + 0.5f);
    }
}
