package com.torteren.raverproject.utils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** A short toast from any thread, shown on the main thread. */
public class ToastshowUtils {
    public static void showToastSafe(final String msg) {
        Runnable show = () -> Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
