// AMap search stand-in (no server): district by name
package com.amap.api.services.district;
import static com.amap.api.services.core.AMapException.*;
import android.content.Context;import android.os.*;import com.amap.api.services.core.*;import java.util.*;
public class DistrictSearch{
public interface OnDistrictSearchListener{void onDistrictSearched(DistrictResult r);}
DistrictSearchQuery q;OnDistrictSearchListener l;
public DistrictSearch(Context c){}
public void setQuery(DistrictSearchQuery x){q=x;}
public void setOnDistrictSearchListener(OnDistrictSearchListener x){l=x;}
public void searchDistrictAsyn(){
String k=q==null||q.k==null?"":q.k.trim();DistrictItem f=null;
if(!k.isEmpty())for(DistrictItem d:Data.DS){if(d.getName().equals(k)){f=d;break;}if(f==null&&d.getName().contains(k))f=d;}
ArrayList<DistrictItem> a=new ArrayList<>();if(f!=null)a.add(f);
DistrictResult r=new DistrictResult(a,new AMapException(f==null?CODE_NO_DISTRICT:CODE_AMAP_SUCCESS));
new Handler(Looper.getMainLooper()).post(()->{if(l!=null)l.onDistrictSearched(r);});
}
}
