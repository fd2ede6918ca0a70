/* Stand-in for RxEasyHttp's request base: params, headers, the token and timestamp flags, and execute. */
package com.tencent.RxRetrofitHttp.request;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.CallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected boolean accessToken;
    protected boolean timeStamp;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Sends the stored login token (preferences "share_data", key "Token") as the header "token". */
    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    /** Sends the time of the call in milliseconds as the parameter "timestamp". */
    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    /** The body is always handed on whole, as text: no converter is needed for it. */
    public R addConverterFactory(Converter.Factory factory) {
        return (R) this;
    }

    protected HttpUrl.Builder urlBuilder() {
        HttpUrl base = HttpUrl.get(EasyHttp.getBaseUrl());
        HttpUrl full = url.startsWith("http") ? HttpUrl.get(url) : base.resolve(url);
        return full.newBuilder();
    }

    protected abstract Request.Builder build();

    /** Runs the call off the main thread and hands the whole body, or the failure, to the callback on the main thread. */
    public <T> void execute(final CallBack<T> callBack) {
        Request.Builder builder = build();
        Context context = EasyHttp.getContext() != null ? EasyHttp.getContext() : ActivityThread.currentApplication();
        if (accessToken && context != null && !headers.containsKey("token")) {
            String token = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("Token", "");
            builder.header("token", token);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        callBack.onStart();
        EasyHttp.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(new ApiException(e, ApiException.ERROR.NETWORD_ERROR));
                        callBack.onCompleted();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            // The whole body text is handed over as T unchecked, while RxEasyHttp
                            // converts the body into T.
                            callBack.onSuccess((T) body);
                        } else {
                            callBack.onError(new ApiException(code, body));
                        }
                        callBack.onCompleted();
                    }
                });
            }
        });
    }
}
