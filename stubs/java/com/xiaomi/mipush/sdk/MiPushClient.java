/* Stand-in for Xiaomi's MiPushClient: its context and argument check. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static Context sContext;

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new IllegalArgumentException("param " + name + " is not nullable");
    }
}
