/*
 * Searches points of interest inside a boundary polygon by cutting it into windows small enough
 * for the map service to answer. The boundary comes from preset points on the first resume, or
 * from a district search whose boundary strings are parsed into mPointList. Each window is the
 * sublist of mPointList from mCurrentStartRange to mCurrentEndRange. searchWindow closes the
 * window and sends it as a polygon bound. onPoiSearched halves the window on failure or when the
 * result has 30 or more pages; otherwise it removes the covered points and hands paging to
 * searchResult, which starts the next window once a page comes back empty.
 */
package app.aldetra.cn.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.aldetra.cn.R;
import app.aldetra.cn.base.BaseActivity;
import app.aldetra.cn.constant.Constant;
import app.aldetra.cn.util.ThreadUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DistrictWithBoundaryActivity extends BaseActivity implements
        View.OnClickListener, DistrictSearch.OnDistrictSearchListener, PoiSearch.OnPoiSearchListener {
    private AMap mAMap;
    private MapView mMapView;
    private Button mButton;
    private Button mAgainBtn;
    private EditText mEditText;
    private Polygon mPolygon;
    private PoiSearch poiSearch;

    /**
     * One-based page number for the paging loop in searchResult; it goes back to 1 whenever a
     * window is finished.
     */
    private int mCurrentPage = 1;

    // 分段查询用的边界点
    private List<LatLonPoint> mPointList = new ArrayList<>();
    /**
     * Points of the window being searched: a copy of mPointList[mCurrentStartRange,
     * mCurrentEndRange), plus a repeated first point once searchWindow has run.
     */
    private List<LatLonPoint> mTemporaryList = new ArrayList<>();
    /**
     * Halving step for the window end; it is reset to half the boundary size whenever mPointList
     * is rebuilt.
     */
    private int RANGECOUNT = 500;
    /**
     * Never reassigned, so every window starts at index 0 of mPointList.
     */
    private int mCurrentStartRange = 0;
    /**
     * Exclusive end index of the window within mPointList.
     */
    private int mCurrentEndRange = RANGECOUNT;
    PoiSearch.Query mQuery = null;
    /**
     * Adds pageCount × 30 for each accepted window, an upper bound because a page holds at most 30
     * items.
     */
    private int mTotalCount = 0;

    /**
     * Gathers the POIs from every page of every window.
     */
    private List<PoiItem> mResultPoiList = new ArrayList<>();
    /**
     * Threshold on pageCount × 30, so a result with 30 or more pages counts as too large.
     */
    private static final int mLargeCount = 900;
    private boolean mStartSearchResult = false; // 没有开始去查询
    private int mCurrentTotalPageSize = 0; // 查询一共多少页
    private boolean mHaveNotSearchResult = true; // 是否没有搜索到结果 (有结果以后都认为 不是第一次了)

    /**
     * Returns 0; onCreate sets the layout itself with setContentView.
     */
    @Override
    protected int setLayoutResourceId() {
        return 0;
    }

    @Override
    protected boolean needLoadingView() {
        return false;
    }

    @Override
    protected void initAllViews() {

    }

    @Override
    protected void initViewsListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_boundary_activity);
        // The first window ends at RANGECOUNT until onResume or a district result recomputes it
        // from the boundary size.
        mCurrentEndRange = RANGECOUNT;
        //搜索按钮
        mButton = findViewById(R.id.search_button);
        mAgainBtn = findViewById(R.id.againSearch);
        //输入框
        mEditText = findViewById(R.id.city_text);
        //地图
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mButton.setOnClickListener(this);
        mAgainBtn.setOnClickListener(this);
        // Reads the city from the input box as it is at creation; the againSearch button later
        // replaces this query with the typed text.
        mQuery = new PoiSearch.Query("饭店", "", mEditText.getText().toString());

        // One PoiSearch instance serves all windows and pages; searchWindow and searchResult reset
        // its query and bound before each request.
        poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        // The preset boundary is loaded once; a later resume keeps the points and window in use.
        if (!mPointList.isEmpty()) {
            return;
        }

        // Copies the preset boundary so that later removals do not touch Constant.mPointList.
        mPointList.addAll(Constant.mPointList);

        int size = mPointList.size();
        // Both branches give floor(size / 2): 1001 points give 500, and 1000 points also give 500.
        if(size % 2 != 0){
            mCurrentEndRange = RANGECOUNT = ((size - 1)/2);
        }else {
            mCurrentEndRange = RANGECOUNT = size/2;
        }
        mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));

        setUpMap(mPointList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                //清理之前绘制状态
                mAMap.clear();
                //实例化 行政区划搜索对象
                DistrictSearch districtSearch = new DistrictSearch(getApplicationContext());
                //设置查询条件
                DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
                //根据用户输入搜索
                districtSearchQuery.setKeywords(mEditText.getText().toString());
                // Boundary output is needed because onDistrictSearched builds mPointList from
                // districtBoundary().
                districtSearchQuery.setShowBoundary(true);
                //拿到查询条件
                districtSearch.setQuery(districtSearchQuery);
                //设置搜索监听
                districtSearch.setOnDistrictSearchListener(this);
                //异步查询行政区
                districtSearch.searchDistrictAsyn();
                break;
            case R.id.againSearch:
                // The typed text serves as both keyword and city for the POI query.
                mQuery = new PoiSearch.Query(mEditText.getText().toString(), "", mEditText.getText().toString());
                mTemporaryList.clear();
                // Rebuilds the window because an earlier searchWindow call appended a closing
                // point to it.
                mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));
                //发送请求
                if (mTemporaryList.size() > 2) {
                    searchWindow();
                }
                break;
        }
    }

    private List<LatLng> mRangelist = new ArrayList<>();


    /**
     * 行政区查询回调接口
     */
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Any code other than CODE_AMAP_SUCCESS is shown as a toast.
        if (districtResult == null || districtResult.getDistrict() == null) {
            return;
        }
        // Counts as success only when the exception object is present and carries
        // CODE_AMAP_SUCCESS.
        if (districtResult != null && districtResult.getAMapException() != null && districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {

            // Only the first matching district is used.
            final DistrictItem item = districtResult.getDistrict().get(0);
            if (item == null) {
                return;
            }
            LatLonPoint centerLatLonPoint = item.getCenter();
            if(centerLatLonPoint != null){
                LatLng latLng = new LatLng(centerLatLonPoint.getLatitude(), centerLatLonPoint.getLongitude());
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,8));
            }

            // Parsing runs on the ThreadUtil executor and replaces mPointList, the polylines and
            // the window range from there.
            ThreadUtil.getInstance().execute(() -> {
                String[] polyStr = item.districtBoundary();
                if (polyStr == null || polyStr.length == 0) {
                    return;
                }
                mPointList.clear();
                for (String str : polyStr) {
                    // Each boundary string is a list of points joined by ";", and each point is
                    // "longitude,latitude"; "116.1,39.9;116.2,39.8" yields two points, the first
                    // at latitude 39.9.
                    String[] points = str.split(";");
                    for (int i = 0; i < points.length; i++) {
                        String[] lngLat = points[i].split(",");
                        final Double lat_now = Double.parseDouble(lngLat[1]);
                        final Double lon_now = Double.parseDouble(lngLat[0]);
                        LatLonPoint latLonPoint = new LatLonPoint(lat_now, lon_now);
                        mPointList.add(latLonPoint);
                    }
                    PolylineOptions polylineOption = new PolylineOptions();
                    boolean isFirst = true;
                    LatLng firstLatLng = null;
                    for (String point : points) {
                        String[] lngLat = point.split(",");
                        if (isFirst) {
                            isFirst = false;
                            firstLatLng = new LatLng(Double.parseDouble(lngLat[1]),
                                    Double.parseDouble(lngLat[0]));
                        }
                        polylineOption.add(new LatLng(Double.parseDouble(lngLat[1]),
                                Double.parseDouble(lngLat[0])));
                    }
                    // Repeating the first point closes the outline, so each boundary ring is drawn
                    // as a loop.
                    if (firstLatLng != null) {
                        polylineOption.add(firstLatLng);
                    }
                    polylineOption.width(10).color(Color.BLUE);
                    mAMap.addPolyline(polylineOption);
                }


                // Same split as in onResume: the first window covers the first floor(size / 2)
                // boundary points.
                int size = mPointList.size();
                if(size % 2 != 0){
                    mCurrentEndRange = RANGECOUNT = ((size - 1)/2);
                }else {
                    mCurrentEndRange = RANGECOUNT = size/2;
                }
                mTemporaryList.clear();
                mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));
            });

        } else if (districtResult != null && districtResult.getAMapException() != null) {
            ToastUtils.showShort(String.valueOf(districtResult.getAMapException().getErrorCode()));
        }
    }

    /**
     * Closes the current window into a polygon and requests its first page; the reply arrives in
     * onPoiSearched.
     */
    public void searchWindow() {
        // Appending the first point closes the polygon, so the last element equals the first;
        // onPoiSearched relies on this when it reads the last two entries.
        mTemporaryList.add(mTemporaryList.get(0));
        mQuery.setPageNum(1);// 设置查第一页
        mQuery.setPageSize(30);// 设置返回最大个数

        poiSearch.setQuery(mQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(mTemporaryList));//设置搜索区域
        poiSearch.searchPOIAsyn();
    }

    /**
     * Stores a page of POIs and asks for the next page of the same window; an empty or null page
     * ends the window and starts the next one from the current range.
     */
    public void searchResult(PoiResult result) {
        if (result != null) {
            if (result.getPois().size() > 0) {
                mResultPoiList.addAll(result.getPois());

                mCurrentPage++;
                Log.e("当前页码： ", mCurrentPage + "");
                mQuery.setPageNum(mCurrentPage);// 设置查询第几页
                mQuery.setPageSize(30);// 设置返回最大个数
                poiSearch.setQuery(mQuery);
                poiSearch.searchPOIAsyn();
            } else {
                mCurrentPage = 1;
                // Clearing the flag makes onPoiSearched treat the next reply as the first answer
                // for a new window, not as another page.
                mStartSearchResult = false;
                mTemporaryList.clear();
                mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));
                // Only windows with more than two points are searched; otherwise the whole
                // sequence stops here.
                if (mTemporaryList.size() > 2) {
                    searchWindow();
                }
            }
        } else {
            mCurrentPage = 1;
            mStartSearchResult = false;
            mTemporaryList.clear();
            mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));
            if (mTemporaryList.size() > 2) {
                searchWindow();
            }
        }

    }


    /**
     * Draws pointList as a translucent polygon, with alpha 50 of 255 for both stroke and fill, and
     * moves the camera to Constant.mCenter at zoom 8; mRangelist is refilled on each call.
     */
    private void setUpMap(List<LatLonPoint> pointList) {
        mRangelist.clear();
        for (int i = 0; i < pointList.size(); i++) {
            LatLonPoint point = pointList.get(i);
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            mRangelist.add(latLng);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constant.mCenter, 8));
        PolygonOptions gOption = new PolygonOptions();
        gOption.addAll(mRangelist);
        mPolygon = mAMap
                .addPolygon(gOption.strokeWidth(4)
                        .strokeColor(Color.argb(50, 1, 1, 1))
                        .fillColor(Color.argb(50, 1, 1, 1)));
    }

    ArrayList<Integer> filterColor = new ArrayList<>();

    /**
     * Receives both first-page answers for a window and the later pages; mStartSearchResult tells
     * the two apart.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        // 已开始分页查询时 继续查询后续分页数据
        if (mStartSearchResult) {
            // 查询结果
            searchResult(poiResult);
            return;
        }

        // A failed window is halved. For example, RANGECOUNT 250 with end 250 gives 125/125, then
        // 62/63. Once RANGECOUNT reaches 0, the end stops moving, so the search stops.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS) { // 查询失败 范围再缩小一半

            if (RANGECOUNT % 2 != 0) {
                RANGECOUNT = ((RANGECOUNT - 1) / 2);
            } else {
                RANGECOUNT = RANGECOUNT / 2;
            }
            mCurrentEndRange -= RANGECOUNT;

            mTemporaryList.clear();
            mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));
            // The step is checked, not the list size: once it reaches 0, no request is sent, and
            // the chain of callbacks ends.
            if (RANGECOUNT > 0) {
                searchWindow();
            }
            return;
        }

        // For example, 30 pages give 900, so the window shrinks; 29 pages give 870, so the window
        // is accepted.
        boolean moreThan = (poiResult.getPageCount() * 30) >= mLargeCount;
        if (moreThan) { // 结果超过多少 继续缩小
            if ((RANGECOUNT % 2) != 0) {
                RANGECOUNT = (RANGECOUNT - 1) / 2;
            } else {
                RANGECOUNT = RANGECOUNT / 2;
            }

            mCurrentEndRange -= RANGECOUNT;

            mTemporaryList.clear();
            mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));

            // If the shrunk window has two points or fewer, no request is sent, and the chain of
            // callbacks ends.
            if (mTemporaryList.size() > 2) {
                searchWindow();
            }
            return;
        }


        mStartSearchResult = true;
        mCurrentTotalPageSize = poiResult.getPageCount();// 查出一共多少页
        mTotalCount += (poiResult.getPageCount() * 30);

        Log.e("查出来啦", "一共有多少页 :   " + poiResult.getPageCount() + "    多少条：    " + mTotalCount);

        // Removes the window's points from the remaining boundary, so later windows cover only the
        // rest.
        mPointList.removeAll(mTemporaryList);
        // Inserting at index 0 twice puts the window's first point (the closing copy) ahead of its
        // last real point, so the next window starts along the edge just searched.
        mPointList.add(0, mTemporaryList.get(mTemporaryList.size() - 2));
        mPointList.add(0, mTemporaryList.get(mTemporaryList.size() - 1));


        // The remaining boundary is split in half again, so the next window is its first
        // floor(size / 2) points.
        int size = mPointList.size();
        if (size % 2 != 0) {
            mCurrentEndRange = RANGECOUNT = ((size - 1) / 2);
        } else {
            mCurrentEndRange = RANGECOUNT = size / 2;
        }

        // Draws the accepted window on the map.
        setUpMap(mTemporaryList);

        // mStartSearchResult was just set, so either this branch or the next passes this first
        // page to searchResult, which stores its POIs and requests page 2.
        if (mHaveNotSearchResult) {// 第一次
            mHaveNotSearchResult = false;
            searchResult(poiResult);
        } else if (mStartSearchResult) {
            searchResult(poiResult);
        } else {
            if (mTemporaryList.size() > 2) {
                mTemporaryList.clear();
                mTemporaryList.addAll(mPointList.subList(mCurrentStartRange, mCurrentEndRange));
                searchWindow();
            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Callback for single-item lookups; it only logs the item.
        Log.e("查出来啦: poiItem     ", poiItem.toString());
    }
}
