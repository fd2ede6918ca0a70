package com.torteren.raverproject.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/** A countdown that shows the seconds left in the text view and disables it until the end. */
public class CodeCountDown2Timer extends CountDownTimer {
    private final TextView textView;

    public CodeCountDown2Timer(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
