// AMap search stand-in: the error code of an answer.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_NO_DISTRICT = 1802;
    public static final int CODE_TOO_MANY_POINTS = 1901;

    private final int errorCode;

    public AMapException(int errorCode) { this.errorCode = errorCode; }
    public int getErrorCode() { return errorCode; }
}
