// AMap map stand-in (renderer not rebuilt): blank view
package com.amap.api.maps;
import android.content.*;import android.os.*;import android.util.*;import android.view.*;
public class MapView extends View{
AMap m=new AMap();
public MapView(Context c){super(c);}
public MapView(Context c,AttributeSet a){super(c,a);}
public AMap getMap(){return m;}
public void onCreate(Bundle b){}
public void onResume(){}
public void onPause(){}
public void onSaveInstanceState(Bundle b){}
public void onDestroy(){}
}
