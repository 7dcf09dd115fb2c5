// Stand-in for AMap search (its server can't be had): districts by name.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Data;

import java.util.ArrayList;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) { }
    public void setQuery(DistrictSearchQuery query) { this.query = query; }
    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) { this.listener = listener; }

    // Answers on the main looper: the district of that name, else the first holding it.
    public void searchDistrictAsyn() {
        // Searches only the local Data.DISTRICTS, never AMap's server; blank keywords skip the
        // loop, so the answer is CODE_NO_DISTRICT with an empty list.
        String keywords = query.keywords.trim();
        ArrayList<DistrictItem> found = new ArrayList<>();
        if (!keywords.isEmpty()) {
            for (DistrictItem district : Data.DISTRICTS) {
                if (district.getName().equals(keywords)) {
                    found.clear();
                    found.add(district);
                    break;
                }
                if (found.isEmpty() && district.getName().contains(keywords)) found.add(district);
            }
        }
        int code = found.isEmpty() ? AMapException.CODE_NO_DISTRICT : AMapException.CODE_AMAP_SUCCESS;
        DistrictResult result = new DistrictResult(found, new AMapException(code));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDistrictSearched(result));
    }
}
