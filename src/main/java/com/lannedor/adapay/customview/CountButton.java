/*
 * Button that disables itself and shows a 60-second countdown once start() is called, then
 * restores its saved text and enables itself again when the timer finishes.
 */
package com.lannedor.adapay.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码的倒计时按钮：start()后不可点，显示剩余秒数，结束后恢复原文字
 */
public class CountButton extends Button {

    private static final long TOTAL = 60 * 1000;
    private static final long INTERVAL = 1000;

    private CountDownTimer mTimer;
    private CharSequence mOriginalText;

    public CountButton(Context context) {
        super(context);
    }

    public CountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // A restart cancels the running timer without saving the text again, because the text
        // showing now is the countdown, not the original.
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            mOriginalText = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to the nearest second; e.g. 59,987 ms left shows 60.
                setText((millisUntilFinished + 500) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        mTimer.start();
    }

    private void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mOriginalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further ticks after detaching; the text and the enabled state stay as they were.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
