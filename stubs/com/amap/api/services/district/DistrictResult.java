// AMap search stand-in: a district search's answer.
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> districts;
    private final AMapException exception;

    public DistrictResult(ArrayList<DistrictItem> districts, AMapException exception) {
        this.districts = districts;
        this.exception = exception;
    }

    public ArrayList<DistrictItem> getDistrict() { return districts; }
    public AMapException getAMapException() { return exception; }
}
