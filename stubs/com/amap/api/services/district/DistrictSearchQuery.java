// AMap search stand-in: a district search's question.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    String keywords;

    public void setKeywords(String keywords) { this.keywords = keywords; }
    public void setShowBoundary(boolean showBoundary) { }
}
