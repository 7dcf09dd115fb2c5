// AMap search stand-in: query
package com.amap.api.services.district;
public class DistrictSearchQuery{
String k;boolean b;
public void setKeywords(String x){k=x;}
public String getKeywords(){return k;}
public void setShowBoundary(boolean x){b=x;}
public boolean isShowBoundary(){return b;}
}
