package com.tortebex.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: while it runs the button is disabled and shows the seconds
 * left, then it is enabled again with "重新获取".
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    private final boolean lightText;
    private final int normalColor;

    /**
     * @param lightText true when the button sits on a dark background, so the counting text is
     *                  shown white instead of grey
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, boolean lightText) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.lightText = lightText;
        this.normalColor = textView.getCurrentTextColor();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setTextColor(lightText ? Color.WHITE : Color.parseColor("#999999"));
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setTextColor(normalColor);
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
