package com.torteren.raverproject.utils;

import android.view.View;

/** The bounce of a tapped tab icon: it grows a little and comes back. */
public class CircleAnimateUtils {
    public static void handleAnimate(final View view) {
        view.animate().cancel();
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(120);
            }
        });
    }
}
