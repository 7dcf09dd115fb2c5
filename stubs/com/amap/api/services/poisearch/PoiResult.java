// AMap search stand-in: page
package com.amap.api.services.poisearch;
import com.amap.api.services.core.PoiItem;import java.util.ArrayList;
public class PoiResult{
ArrayList<PoiItem> p;int n;
public PoiResult(ArrayList<PoiItem> x,int y){p=x;n=y;}
public ArrayList<PoiItem> getPois(){return p;}
public int getPageCount(){return n;}
}
