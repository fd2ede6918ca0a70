package com.tencent.RxRetrofitHttp.shardpreferences;

import android.content.Context;

/** The app's small settings (Token, UserID, the last location …) in the preferences file "share_data". */
public class SharedPreferencesUtils {
    public static final String FILE_NAME = "share_data";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
