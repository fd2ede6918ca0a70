/* Stand-in for RxEasyHttp's upload progress callback. */
package com.tencent.RxRetrofitHttp.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
