package com.torteren.raverproject.utils;

import android.app.Activity;
import android.content.res.Resources;

/** Screen measures. */
public class ScreenNewUtil {
    /** The height of the navigation bar, or 0 when the system names none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
