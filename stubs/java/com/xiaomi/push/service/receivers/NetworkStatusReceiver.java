/* Stand-in for Xiaomi push's NetworkStatusReceiver: receives connectivity changes and does nothing with them. */
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStatusReceiver extends BroadcastReceiver {
    public static boolean g;

    public NetworkStatusReceiver(Object unused) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
