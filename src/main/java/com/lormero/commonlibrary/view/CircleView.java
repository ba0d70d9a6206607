/*
 * Filled dot whose size depends only on its radius attribute. The constructor reads color and
 * radius from XML. onMeasure reports a square twice the radius wide, whatever the parent allows,
 * and onDraw fills a circle with the current color, which setColor can change at runtime.
 */
package com.lormero.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lormero.commonlibrary.R;

public class CircleView extends View {

    private int color;
    private float radius;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        int defaultColor = context.getResources().getColor(R.color.blue_dark);
        color = ta.getColor(R.styleable.CircleView_color, defaultColor);
        // The radius defaults to 3dp in pixels, so the default view is about 6dp square.
        radius = ta.getDimension(R.styleable.CircleView_radius, dpToPx(3));
        ta.recycle();

        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored; a radius of 7.5 px gives a 15×15 view, and 7.4 px
        // gives 14×14 because the cast truncates.
        int width = (int) (2 * radius);
        int height = (int) (2 * radius);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The color is applied on every draw rather than in initPaint, so a value changed by
        // setColor shows on the next pass.
        paint.setColor(color);
        // Centred at (radius, radius), the middle of the measured square; one pixel less than the
        // radius keeps the edge inside the bounds.
        canvas.drawCircle(radius, radius, radius - 1, paint);
    }

    private int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setColor(int color) {
        this.color = color;
        // Requests a redraw so the new color appears.
        invalidate();
    }
}
