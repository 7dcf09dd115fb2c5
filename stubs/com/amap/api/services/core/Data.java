// AMap search stand-in (no server): data file, loaded once
package com.amap.api.services.core;
import com.amap.api.services.district.DistrictItem;import com.google.gson.*;import java.io.*;import java.util.*;
public class Data{
public static final List<DistrictItem> DS=new ArrayList<>();public static final List<PoiItem> PS=new ArrayList<>();
static{JsonObject o;
try(Reader r=new InputStreamReader(new FileInputStream(System.getProperty("amap.data","stubs/amap-sample.json")),"UTF-8")){o=new JsonParser().parse(r).getAsJsonObject();}catch(IOException e){throw new RuntimeException(e);}
for(JsonElement e:o.getAsJsonArray("districts"))DS.add(new DistrictItem(s(e,"name"),pt(s(e,"center")),new Gson().fromJson(e.getAsJsonObject().get("boundary"),String[].class)));
for(JsonElement e:o.getAsJsonArray("pois"))PS.add(new PoiItem(s(e,"name"),pt(s(e,"location"))));}
static String s(JsonElement e,String k){return e.getAsJsonObject().get(k).getAsString();}
static LatLonPoint pt(String s){String[] a=s.split(",");return new LatLonPoint(Double.parseDouble(a[1]),Double.parseDouble(a[0]));}
}
