/* Stand-in for Huawei's HmsMessaging: turning push on succeeds at once (no Huawei push here). */
package com.huawei.hms.push;

import android.content.Context;

import d.k.b.a.f_2;

public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public f_2<Void> turnOnPush() {
        return new f_2<>(null);
    }
}
