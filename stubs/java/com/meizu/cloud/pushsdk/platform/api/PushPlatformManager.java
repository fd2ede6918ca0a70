/* Stand-in for Meizu push's PushPlatformManager: holds the register strategy. */
package com.meizu.cloud.pushsdk.platform.api;

import android.content.Context;

import com.meizu.cloud.pushsdk.platform.pushstrategy.RegisterStatusStrategy;

public class PushPlatformManager {
    public final RegisterStatusStrategy registerStatusStrategy = new RegisterStatusStrategy();

    public static PushPlatformManager getInstance(Context context) {
        return new PushPlatformManager();
    }
}
