// AMap search stand-in: the amap.data file's districts and POIs, read once per class loader.
package com.amap.api.services.core;

import com.amap.api.services.district.DistrictItem;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class Data {
    public static final List<DistrictItem> DISTRICTS;
    public static final List<PoiItem> POIS;

    // Gson fills in the fields named as in the file.
    private static class File {
        List<DistrictItem> districts;
        List<PoiItem> pois;
    }

    static {
        String path = System.getProperty("amap.data", "stubs/amap-sample.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path))) {
            File file = new Gson().fromJson(reader, File.class);
            DISTRICTS = file.districts;
            POIS = file.pois;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // The file writes a point "longitude,latitude", as AMap does.
    public static LatLonPoint point(String text) {
        String[] parts = text.split(",");
        return new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
    }
}
