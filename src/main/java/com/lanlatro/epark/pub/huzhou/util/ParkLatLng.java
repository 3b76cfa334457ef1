/*
 * Coordinate pair that also keeps a static last-known point. Every build call replaces that point,
 * whatever coordinate it is given. gpsPoint returns the same shared instance, so changing its
 * public fields changes the stored point.
 */
package com.lanlatro.epark.pub.huzhou.util;

import com.amap.api.maps.model.LatLng;

/**
 * 坐标点（GCJ-02），并保存最近一次定位点
 */
public class ParkLatLng {

    /** 首次定位前的默认点：湖州市中心 */
    private static ParkLatLng gps = new ParkLatLng(30.8943, 120.0865);

    public double latitude;
    public double longitude;

    private ParkLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 生成坐标点，同时记为当前定位点
     */
    public static ParkLatLng build(double latitude, double longitude) {
        gps = new ParkLatLng(latitude, longitude);
        return gps;
    }

    public static ParkLatLng gpsPoint() {
        return gps;
    }

    /**
     * Returns a new AMap LatLng on each call; edits to it do not affect this point.
     */
    public LatLng latLng() {
        return new LatLng(latitude, longitude);
    }
}
