// Stand-in for AMap search (its server can't be had): POIs in a polygon, page by page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Data;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public static class Query {
        final String keyword;
        int pageNum = 1, pageSize = 20;

        /**
         * Type and city are dropped, whereas AMap's Query uses them to narrow the search.
         */
        public Query(String query, String type, String city) { keyword = query; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }

    public static class SearchBound {
        final List<LatLonPoint> polygon;

        public SearchBound(List<LatLonPoint> polygon) { this.polygon = new ArrayList<>(polygon); }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);
        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }
    public void setQuery(Query query) { this.query = query; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    // Answers on the main looper; fails for a bound of more points than amap.maxBoundPoints (100 unless set).
    public void searchPOIAsyn() {
        boolean fails = bound.polygon.size() > Integer.getInteger("amap.maxBoundPoints", 100);
        PoiResult result = fails ? null : page();
        int code = fails ? AMapException.CODE_TOO_MANY_POINTS : AMapException.CODE_AMAP_SUCCESS;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, code));
    }

    /**
     * Filters the local Data.POIS rather than asking AMap's server: a POI counts when its title
     * contains the keyword and it lies inside the bound, and a page past the end is empty.
     */
    private PoiResult page() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : Data.POIS) {
            if (poi.getTitle().contains(query.keyword) && inside(bound.polygon, poi.getLatLonPoint())) found.add(poi);
        }
        int size = query.pageSize;
        int from = Math.min(found.size(), (query.pageNum - 1) * size);
        int to = Math.min(found.size(), from + size);
        return new PoiResult(new ArrayList<>(found.subList(from, to)), (found.size() + size - 1) / size);
    }

    // Even-odd rule: does a ray from the point cross an odd number of edges?
    private static boolean inside(List<LatLonPoint> polygon, LatLonPoint point) {
        boolean inside = false;
        double x = point.getLongitude();
        double y = point.getLatitude();
        LatLonPoint b = polygon.get(polygon.size() - 1);
        for (LatLonPoint a : polygon) {
            if ((a.getLatitude() > y) != (b.getLatitude() > y) && x < (b.getLongitude() - a.getLongitude())
                    * (y - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
            b = a;
        }
        return inside;
    }
}
