/*
 * Wraps Android's CountDownTimer so a listener gets the remaining time in whole seconds on each
 * tick and a call when the countdown ends. startTimer starts the countdown and stopTimer cancels
 * it.
 */
package com.lormero.commonlibrary.helper;

import android.os.CountDownTimer;

/**
 * @description: 倒计时封装工具类
 */
public class CountDownHelper extends CountDownTimer {

    private CountDownListener listener;

    private volatile boolean running;

    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 回调 {@link #onTick(long)} 的间隔（毫秒）
     */
    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4999 ms left is reported as 4 seconds.
        if(listener != null)
            listener.onTick((int) (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if(listener != null)
            listener.onFinish();
    }

    /**
     * The listener can be set or replaced at any time, and ticks that arrive with no listener are
     * dropped.
     */
    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public synchronized void startTimer() {
        start();
        running = true;
    }

    public synchronized void stopTimer() {
        cancel();
        running = false;
    }

    public interface CountDownListener {
        void onTick(int second);
        void onFinish();
    }
}
