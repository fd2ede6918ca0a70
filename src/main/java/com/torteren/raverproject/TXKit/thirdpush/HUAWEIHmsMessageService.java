/*
 * Sets the launcher icon's badge number on Huawei devices by calling the launcher's badge content
 * provider with the app's package and launcher activity class. On other brands, or when the app
 * has no launcher activity, it does nothing. A failing call is logged, not thrown.
 */
package com.torteren.raverproject.TXKit.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torteren.raverproject.utils.BrandUtil;
import com.torteren.raverproject.utils.DemoLog;

/** The unread count on the app's launcher icon, on Huawei launchers (other launchers badge from notifications). */
public class HUAWEIHmsMessageService {
    private static final String TAG = HUAWEIHmsMessageService.class.getSimpleName();

    public static void updateBadge(Context context, int number) {
        if (!BrandUtil.isBrandHuawei()) return;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The provider is given the launcher activity's class name, so without a component there
        // is nothing to send.
        if (launch == null || launch.getComponent() == null) return;
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launch.getComponent().getClassName());
        extra.putInt("badgenumber", number);
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            DemoLog.w(TAG, "huawei badge failed: " + e);
        }
    }
}
