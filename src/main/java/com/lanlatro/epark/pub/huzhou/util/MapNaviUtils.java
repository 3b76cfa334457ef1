/*
 * Starts driving navigation in one of three map apps by building that app's URI scheme and sending
 * an ACTION_VIEW intent restricted to its package. Each builder adds the origin only when it is
 * not exactly 0,0, and otherwise lets the app start from the user's position. Names and the
 * package name are URI-encoded, while coordinates are appended as plain doubles.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起第三方地图App导航（坐标为GCJ-02）；起点为0,0时从"我的位置"出发。调用前已确认App已安装。
 */
public class MapNaviUtils {

    private static boolean noStart(double lat, double lng) {
        // This is an exact comparison: only a literal 0,0 counts as missing, not a point near it.
        return lat == 0 && lng == 0;
    }

    private static void open(Context context, String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Pinning the package sends the intent only to that app; if the app is absent,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage(pkg);
        context.startActivity(intent);
    }

    public static void openGaoDeNavi(Context context, double slat, double slng, String sname,
                                     double dlat, double dlng, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        // Without slat and slon, the app plans from its current position.
        if (!noStart(slat, slng)) {
            uri.append("&slat=").append(slat).append("&slon=").append(slng).append("&sname=").append(Uri.encode(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlng).append("&dname=").append(Uri.encode(dname))
                .append("&dev=0&t=0");
        open(context, uri.toString(), "com.autonavi.minimap");
    }

    public static void openBaiDuNavi(Context context, double slat, double slng, String sname,
                                     double dlat, double dlng, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (!noStart(slat, slng)) {
            // The whole latlng/name value is encoded so its colons, comma and bar survive as one
            // parameter; the trailing & joins it to the destination.
            uri.append("origin=").append(Uri.encode("latlng:" + slat + "," + slng + "|name:" + sname)).append("&");
        }
        // coord_type=gcj02 tells the app the coordinates need no conversion.
        uri.append("destination=").append(Uri.encode("latlng:" + dlat + "," + dlng + "|name:" + dname))
                .append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        open(context, uri.toString(), "com.baidu.BaiduMap");
    }

    public static void openTencentNavi(Context context, double slat, double slng, String sname,
                                       double dlat, double dlng, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (noStart(slat, slng)) {
            // Here the no-origin case is written out as the current location rather than left out.
            uri.append("&from=").append(Uri.encode("我的位置")).append("&fromcoord=CurrentLocation");
        } else {
            uri.append("&from=").append(Uri.encode(sname)).append("&fromcoord=").append(slat).append(",").append(slng);
        }
        uri.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlng)
                .append("&referer=").append(Uri.encode(context.getPackageName()));
        open(context, uri.toString(), "com.tencent.map");
    }
}
