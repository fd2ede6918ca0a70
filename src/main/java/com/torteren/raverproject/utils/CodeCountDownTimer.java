package com.torteren.raverproject.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/** The SMS resend countdown: shows the seconds left in the text view, then "重新发送" and tells the listener. */
public class CodeCountDownTimer extends CountDownTimer {
    /** Told when the countdown has ended. */
    public interface SendCodeEndTimeLisiton {
        void onFinishEnd();
    }

    private final TextView textView;
    private SendCodeEndTimeLisiton listener;

    public CodeCountDownTimer(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public void setOnListeertionEnd(SendCodeEndTimeLisiton listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        textView.setText("重新发送");
        if (listener != null) listener.onFinishEnd();
    }
}
