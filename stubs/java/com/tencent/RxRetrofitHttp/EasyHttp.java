/*
 * Stand-in for RxEasyHttp's core (not served by any registry), over OkHttp. A relative url is
 * resolved against the server address, the system property "raver.server", else port 8360 of
 * this machine. Callbacks run on the main thread.
 */
package com.tencent.RxRetrofitHttp;

import android.app.Application;
import android.content.Context;

import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static Application context;
    private static OkHttpClient client;

    private EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static String getBaseUrl() {
        return System.getProperty("raver.server", "http://127.0.0.1:8360/");
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
