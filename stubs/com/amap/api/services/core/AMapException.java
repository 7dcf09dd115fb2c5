// AMap search stand-in: codes
package com.amap.api.services.core;
public class AMapException extends Exception{
public static final int CODE_AMAP_SUCCESS=1000,CODE_NO_DISTRICT=1802,CODE_TOO_MANY_POINTS=1901;
int c;
public AMapException(int x){c=x;}
public int getErrorCode(){return c;}
}
