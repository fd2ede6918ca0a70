/* Stand-in for Meizu push's DebugLogger: logs to android.util.Log. */
package com.meizu.cloud.pushinternal;

import android.content.Context;
import android.util.Log;

public class DebugLogger {
    public static void initDebugLogger(Context context) {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
