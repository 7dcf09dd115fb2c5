package app.aldetra.cn.constant;

import android.os.Environment;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量
 */
public class Constant {
    // 分段查询用的区域边界点
    public static List<LatLonPoint> mPointList = new ArrayList<>();
    // 地图中心点
    public static LatLng mCenter = new LatLng(39.90923, 116.397428);
    // 导出表格的目录
    public static final String EXCEL_PATH = Environment.getExternalStorageDirectory().getPath() + "/Excel/";
}
