/*
 * Shows a small, centred spinner-like dialog: an ImageView whose drawable level is swept linearly
 * from 0 to 10000 every 1.5 seconds, repeating until dismiss cancels the animator. show() sizes
 * the window to 100dp square and starts the animation, and back presses are ignored, so only
 * dismiss() closes it.
 */
package com.gardetec.creditassistant.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.gardetec.creditassistant.R;
import com.lormero.commonlibrary.dialog.AbsBaseDialog;

/**
 * Loading Dialog
 *
 */
public class LoadingDialog extends AbsBaseDialog {

    private ImageView imageView;
    private ValueAnimator animator;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        imageView = new ImageView(context);
        // Pads 35dp on each side, which leaves roughly a 30dp image inside the 100dp window set by
        // setupWindow.
        imageView.setPadding(dp2px(35.0f),dp2px(35.0f),dp2px(35.0f),dp2px(35.0f));
        imageView.setBackgroundColor(context.getResources().getColor(R.color.text_third));
        imageView.setImageResource(R.drawable.bg_loading);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    public void show() {
        super.show();
        // Sized after super.show() so the window attributes are changed on the window that is now
        // showing.
        setupWindow();
        if(imageView!=null){
            if(animator==null){
                // Created once and reused, so every later show restarts the same animator.
                animator = ValueAnimator.ofInt(0,10000);
            }
            // 0 to 10000 is the full range of Drawable levels, so each cycle sweeps the drawable
            // through all of its level states.
            animator.addUpdateListener(valueAnimator -> imageView.getDrawable().setLevel((Integer)valueAnimator.getAnimatedValue()));
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }

    }

    @Override
    public void onBackPressed() {
        //disable back pressed
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = dp2px(100f);
            layoutParams.height = dp2px(100f);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected int dp2px(float value) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: at density 2.75, 100dp gives 275.5,
        // which becomes 275 px, and 35dp gives 96.75, which becomes 96 px.
        return (int) (scale * value + 0.5);     //四舍五入
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animator != null) {
            // The animator repeats forever, so it has to be cancelled here or it would keep
            // updating the hidden drawable.
            animator.cancel();
        }
    }
}
