/* Stand-in for RxEasyHttp's GET request: the parameters go into the query. */
package com.tencent.RxRetrofitHttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build() {
        HttpUrl.Builder builder = urlBuilder();
        if (timeStamp) params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(builder.build()).get();
    }
}
