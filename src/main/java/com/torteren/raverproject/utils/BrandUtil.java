/*
 * Decides the push service by matching the device's brand and maker against known names, and by
 * whether the Google services package is installed.
 */
package com.torteren.raverproject.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.qcloud.tim.uikit.base.TXAppLication;

/** Which phone maker's push service to use: by the device's brand, and whether Google services are installed. */
public class BrandUtil {
    /**
     * A match on either Build.BRAND or Build.MANUFACTURER counts, case ignored; for example, a
     * device whose brand is "Redmi" counts as XiaoMi.
     */
    private static boolean is(String... brands) {
        for (String brand : brands) {
            if (brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER)) return true;
        }
        return false;
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    /**
     * Tells only whether the package is installed, not whether it is enabled or up to date.
     */
    public static boolean isGoogleServiceSupport() {
        try {
            TXAppLication.getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
