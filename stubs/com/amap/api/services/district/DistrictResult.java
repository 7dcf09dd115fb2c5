// AMap search stand-in: answer
package com.amap.api.services.district;
import com.amap.api.services.core.AMapException;import java.util.ArrayList;
public class DistrictResult{
ArrayList<DistrictItem> d;AMapException e;
public DistrictResult(ArrayList<DistrictItem> x,AMapException y){d=x;e=y;}
public ArrayList<DistrictItem> getDistrict(){return d;}
public AMapException getAMapException(){return e;}
}
