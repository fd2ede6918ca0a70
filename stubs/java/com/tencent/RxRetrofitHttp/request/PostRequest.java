/* Stand-in for RxEasyHttp's POST request. */
package com.tencent.RxRetrofitHttp.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }
}
