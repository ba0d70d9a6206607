/*
 * Pull-to-refresh indicator: a padded arrow in a frame whose background, slide animations and
 * arrow orientation depend on the mode. show and hide slide the frame in or out, and the animation
 * callbacks set visibility when each slide starts and ends. rotateUp and rotateDown turn the arrow
 * between its rest and turned positions. isIndicatorShown reads the running animation first and
 * falls back to visibility.
 */
package com.gardetec.creditassistant.view.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gardetec.creditassistant.R;

/**
 * 下拉刷新的指示器
 */
@SuppressLint("ViewConstructor")
public class IndicatorLayout extends FrameLayout implements Animation.AnimationListener {

    private final Animation rotateDownAnimation;
    private final Animation rotateUpAnimation;
    private ImageView arrowView;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    public IndicatorLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);

        arrowView = new ImageView(context);
        Drawable arrowD = getResources().getDrawable(R.drawable.indicator_arrow);
        arrowView.setImageDrawable(arrowD);
        int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
        arrowView.setPadding(padding, padding, padding, padding);
        addView(arrowView);

        int enterAnimId;
        int exitAnimId;
        switch (mode) {
            // Only PULL_FROM_END uses the bottom resources and a flipped arrow; every other mode
            // uses the top set.
            case PULL_FROM_END:
                enterAnimId = R.anim.slide_in_from_bottom;
                exitAnimId = R.anim.slide_out_to_bottom;
                setBackgroundResource(R.drawable.indicator_bg_bottom);
                arrowView.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                // Turns the image 180 degrees about the drawable's own centre, e.g. a 40x40
                // drawable about (20,20), so the bottom arrow points the other way from the top
                // one.
                matrix.setRotate(180f, arrowD.getIntrinsicWidth() / 2f, arrowD.getIntrinsicHeight() / 2f);
                arrowView.setImageMatrix(matrix);
                break;
            default:
                enterAnimId = R.anim.slide_in_from_top;
                exitAnimId = R.anim.slide_out_to_top;
                setBackgroundResource(R.drawable.indicator_bg_top);
                break;
        }
        slideInAnimation = AnimationUtils.loadAnimation(context, enterAnimId);
        // Both slide animations report to this view, which drives visibility; the rotate
        // animations have no listener.
        slideInAnimation.setAnimationListener(this);
        slideOutAnimation = AnimationUtils.loadAnimation(context, exitAnimId);
        slideOutAnimation.setAnimationListener(this);

        final Interpolator interpolator = new LinearInterpolator();
        // 150 ms linear half-turns about the arrow's centre; fillAfter keeps the arrow at the end
        // angle until its animation is cleared.
        rotateUpAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(interpolator);
        rotateUpAnimation.setDuration(150);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setDuration(150);
        rotateDownAnimation.setFillAfter(true);
    }

    public final boolean isIndicatorShown() {
        final Animation currentAnim = getAnimation();
        if (null != currentAnim) {
            // While a slide runs, only slide-in counts as shown, so a hiding indicator already
            // reads as hidden.
            return slideInAnimation == currentAnim;
        }

        return getVisibility() == VISIBLE;
    }

    public void hide() {
        startAnimation(slideOutAnimation);
    }

    public void show() {
        // Drops any kept rotation so the arrow reappears at rest.
        arrowView.clearAnimation();
        startAnimation(slideInAnimation);
    }

    // 动画的回调
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideOutAnimation) {
            arrowView.clearAnimation();
            setVisibility(GONE);
        } else if (animation == slideInAnimation) {
            setVisibility(VISIBLE);
        }
        // Clearing lets getAnimation return null afterwards, so isIndicatorShown falls back to
        // visibility.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Makes the frame visible for either slide, so a slide-in from GONE can be seen.
        setVisibility(VISIBLE);
    }

    public void rotateUp() {
        arrowView.startAnimation(rotateUpAnimation);
    }

    public void rotateDown() {
        arrowView.startAnimation(rotateDownAnimation);
    }

}
