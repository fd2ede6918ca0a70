/* Stand-in for RxEasyHttp's ApiException: an HTTP status or a network failure. */
package com.tencent.RxRetrofitHttp.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static class ERROR {
        public static final int NETWORD_ERROR = 1002;
    }
}
