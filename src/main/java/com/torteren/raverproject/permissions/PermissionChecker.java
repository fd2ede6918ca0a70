/*
 * Thin static wrappers over the support library's runtime permission calls.
 */
package com.torteren.raverproject.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for and checks runtime permissions. */
public class PermissionChecker {
    /**
     * The answer arrives later in the activity's onRequestPermissionsResult, with this
     * requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
