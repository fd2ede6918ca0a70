/* Stand-in for AMap's search SDK (its web service can't be reached here): result codes. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
