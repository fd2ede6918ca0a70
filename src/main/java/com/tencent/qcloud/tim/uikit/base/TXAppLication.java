package com.tencent.qcloud.tim.uikit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's Application base: remembers the application for code that has no context at hand, and
 * keeps a registry of named activities (the login screens) that a later screen finishes by name.
 */
public class TXAppLication extends Application {
    private static TXAppLication instance;
    private static final List<Object[]> namedActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        namedActivities.clear();
    }

    /** The running application's context. */
    public static Context getContext() {
        return instance;
    }

    /** Remembers the activity under the name, so that destoryActivity(name) can finish it. */
    public static void addDestoryActivity(Activity activity, String name) {
        namedActivities.add(new Object[]{name, activity});
    }

    /** Finishes every remembered activity of that name and forgets it. */
    public static void destoryActivity(String name) {
        for (Iterator<Object[]> it = namedActivities.iterator(); it.hasNext(); ) {
            Object[] entry = it.next();
            if (entry[0].equals(name)) {
                it.remove();
                Activity activity = (Activity) entry[1];
                if (!activity.isFinishing()) activity.finish();
            }
        }
    }
}
