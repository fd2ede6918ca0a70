/*
 * Stand-in for the TRTC beauty demo module's ResourceUtils (not served by any registry): the
 * application's resources, for code that has no Context at hand.
 */
package com.tencent.liteav.demo.beauty.utils;

import android.app.ActivityThread;
import android.content.res.Resources;

public class ResourceUtils {
    public static Resources getResources() {
        return ActivityThread.currentApplication().getResources();
    }
}
