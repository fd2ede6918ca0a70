/* Stand-in for the OPPO (Heytap) push SDK's PushService singleton: no system push here. */
package com.heytap.mcssdk;

import android.content.Context;

public class PushService {
    public Context mContext;

    /** The system push service's package name. */
    public String getMcsPackageName() {
        return "com.coloros.mcs";
    }

    public static class SingletonHolder {
        public static final PushService INSTANCE = new PushService();
    }
}
