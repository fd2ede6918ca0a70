/* Stand-in for RxEasyHttp's body request: a JSON body, else a multipart body with files, else a form. */
package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {
    protected String json;

    protected BaseBodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @Override
    protected Request.Builder build() {
        if (timeStamp) params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, HttpParams.FileWrapper> file : params.fileParamsMap.entrySet()) {
                // Each file is sent as application/octet-stream and its progress callback is never
                // called here, whereas RxEasyHttp reports upload progress through that callback.
                multipart.addFormDataPart(file.getKey(), file.getValue().fileName,
                        RequestBody.create(MediaType.get("application/octet-stream"), file.getValue().file));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        HttpUrl.Builder urlBuilder = urlBuilder();
        if (json != null) {
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new Request.Builder().url(urlBuilder.build()).post(body);
    }
}
