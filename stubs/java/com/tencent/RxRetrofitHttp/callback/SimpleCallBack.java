/* Stand-in for RxEasyHttp's SimpleCallBack: only onError and onSuccess to write. */
package com.tencent.RxRetrofitHttp.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
