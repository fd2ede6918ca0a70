/* Stand-in for RxEasyHttp's upload progress on the main thread. */
package com.tencent.RxRetrofitHttp.body;

import android.os.Handler;
import android.os.Looper;

public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
        main.post(new Runnable() {
            @Override
            public void run() {
                onUIResponseProgress(bytesWritten, contentLength, done);
            }
        });
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
