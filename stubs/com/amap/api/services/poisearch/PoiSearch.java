// AMap search stand-in (no server): places in a polygon
package com.amap.api.services.poisearch;
import static com.amap.api.services.core.AMapException.*;
import android.content.Context;import android.os.*;import com.amap.api.services.core.*;import java.util.*;
public class PoiSearch{
public static class Query{
String s;int pg=1,n=20;
public Query(String q,String c,String y){s=q==null?"":q;}
public String getQueryString(){return s;}
public void setPageNum(int p){pg=p;}
public int getPageNum(){return pg;}
public void setPageSize(int p){n=Math.max(1,p);}
public int getPageSize(){return n;}
}
public static class SearchBound{
List<LatLonPoint> p;
public SearchBound(List<LatLonPoint> l){p=new ArrayList<>(l);}
}
public interface OnPoiSearchListener{void onPoiSearched(PoiResult r,int c);void onPoiItemSearched(PoiItem i,int c);}
Query q;SearchBound b;OnPoiSearchListener l;
public PoiSearch(Context c,Query x){q=x;}
public void setQuery(Query x){q=x;}
public void setBound(SearchBound x){b=x;}
public void setOnPoiSearchListener(OnPoiSearchListener x){l=x;}
public void searchPOIAsyn(){
List<LatLonPoint> p=b==null?null:b.p;
PoiResult r=p!=null&&p.size()>Integer.getInteger("amap.maxBoundPoints",100)?null:find(Data.PS,q,p);
new Handler(Looper.getMainLooper()).post(()->{if(l!=null)l.onPoiSearched(r,r==null?CODE_TOO_MANY_POINTS:CODE_AMAP_SUCCESS);});
}
static PoiResult find(List<PoiItem> a,Query q,List<LatLonPoint> p){
List<PoiItem> m=new ArrayList<>();
for(PoiItem i:a)if(i.getTitle().contains(q.s)&&(p==null||in(p,i.getLatLonPoint())))m.add(i);
int n=q.n,f=(int)Math.min(m.size(),Math.max(0,q.pg-1L)*n);
return new PoiResult(new ArrayList<>(m.subList(f,f+Math.min(m.size()-f,n))),(int)((m.size()-1L+n)/n));
}
static boolean in(List<LatLonPoint> p,LatLonPoint t){
boolean c=false;double x=t.getLongitude(),y=t.getLatitude();
for(int i=0,j=p.size()-1;i<p.size();j=i++){double ax=p.get(i).getLongitude(),ay=p.get(i).getLatitude(),bx=p.get(j).getLongitude(),by=p.get(j).getLatitude();
if(ay>y!=by>y&&x<(bx-ax)*(y-ay)/(by-ay)+ax)c=!c;}
return c;
}
}
