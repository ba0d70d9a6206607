/*
 * Text button that runs a verification-code style countdown. Clicks are passed to an
 * OnViewClickListener, and the caller then calls startCountDown, which disables the view and
 * starts a CountDownTimer. Each tick shows the remaining seconds over the countdown background.
 * When the timer finishes, the view is enabled again and shows the finished text over the normal
 * background. The timer is created once from the XML durations, and release must be the last call,
 * since start or cancel after it finds no timer.
 */
package com.lormero.commonlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lormero.commonlibrary.R;

@SuppressLint("AppCompatCustomView")
public class CountDownView extends TextView {

    private Drawable normalDrawable;
    private long totalDuration;
    private long rangeDuration;
    private Drawable countDownDrawable;
    private CountDownTicker timer;
    private String normalText;
    private String finishedText;
    private OnViewClickListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        normalText = ta.getString(R.styleable.CountDownView_normalText);
        finishedText = ta.getString(R.styleable.CountDownView_finishedText);
        normalDrawable = ta.getDrawable(R.styleable.CountDownView_normalDrawable);
        countDownDrawable = ta.getDrawable(R.styleable.CountDownView_countDownDrawable);
        // Durations are in milliseconds: 60,000 in total with a tick every 1,000 by default.
        totalDuration = ta.getInt(R.styleable.CountDownView_totalDuration, 1000 * 60);
        rangeDuration = ta.getInt(R.styleable.CountDownView_rangeDuration, 1000);
        ta.recycle();

        // Fills in missing or empty texts before initView displays normalText.
        applyDefaultTexts();
        initView();
    }

    private void applyDefaultTexts() {
        if (TextUtils.isEmpty(normalText)) {
            normalText = "发送验证码";
        }
        if (TextUtils.isEmpty(finishedText)) {
            finishedText = "重新发送";
        }
    }

    private void initView() {
        // Built once here, so the durations cannot change after construction.
        timer = new CountDownTicker(totalDuration, rangeDuration);

        setGravity(Gravity.CENTER);
        setBackgroundDrawable(normalDrawable);
        setText(normalText);
        // These run after the superclass has applied the XML, so they override any gravity,
        // background, text or text size given there.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The click only notifies the listener; nothing here starts the countdown.
                    listener.onViewClick();
                }
            }
        });
    }

    public void startCountDown() {
        setEnabled(false);//倒计时时禁止点击
        timer.start();
    }

    public void cancelCountDown() {
        timer.cancel();
    }

    public void release() {
        cancelCountDown();
        // After this the view holds no timer, so startCountDown and cancelCountDown must not be
        // called again.
        timer = null;
    }

    private class CountDownTicker extends CountDownTimer {
        private volatile boolean running;

        CountDownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The countdown background is set on every tick rather than once at start.
            setBackground(countDownDrawable);
            running = true;
            // Integer division truncates, so 59,990 ms remaining shows as 59S.
            String text = millisUntilFinished / 1000 + "S";
            setText(text);
        }

        @Override
        public void onFinish() {
            running = false;
            setEnabled(true);//恢复点击事件
            setText(finishedText);
            setBackground(normalDrawable);
        }
    }

    public interface OnViewClickListener {
        void onViewClick();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }
}
