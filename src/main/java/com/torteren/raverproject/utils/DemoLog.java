/*
 * Passes each tag and message straight through to android.util.Log at info, warning or error
 * level.
 */
package com.torteren.raverproject.utils;

import android.util.Log;

/** The app's log lines. */
public class DemoLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
