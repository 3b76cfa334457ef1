/*
 * Process-wide holder for the located city name, city code and address, plus a reverse geocoder
 * for a chosen point. The three fields are read and written only by their accessors. search leaves
 * them alone and instead writes the derived code into Constants.citycode_select and
 * UserInfo.sharedUserInfo().citycode, which callers read once the listener fires. Each search
 * builds its own GeocodeSearch from the application context and issues one asynchronous reverse
 * query.
 */
package com.lanlatro.epark.pub.huzhou.util;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;

/**
 * 定位所在城市和地址；按坐标逆地理查询所选城市的citycode
 */
public class GeoAddr {

    private static final GeoAddr geo = new GeoAddr();

    private String cityName;
    private String cityCode;
    private String address;

    /**
     * Carries no data; callers read the result from Constants and UserInfo after the callback.
     */
    public interface GeoSearchListener {
        void onGeoSearchResult();
    }

    public static GeoAddr sharedGeo() {
        return geo;
    }

    public String cityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String cityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 逆地理查询坐标所在城市，成功时把citycode（adcode前4位+"00"）存入Constants.citycode_select和UserInfo；
     * 不改定位城市。无论成败都在主线程回调listener。
     */
    public void search(ParkLatLng point, final GeoSearchListener listener) {
        GeocodeSearch search;
        try {
            search = new GeocodeSearch(BotongparkApplacation.getContext());
        } catch (AMapException e) {
            Logutil.e("GeoAddr", e.toString());
            listener.onGeoSearchResult();
            return;
        }
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A failed code, a null result or a missing address skips the update but still
                // calls the listener, so it fires once per search.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    String adCode = result.getRegeocodeAddress().getAdCode();
                    if (adCode != null && adCode.length() >= 4) {
                        // The first four digits keep province and city, so an adcode 123456
                        // becomes 123400. Codes shorter than four characters leave the previous
                        // values in place.
                        Constants.citycode_select = adCode.substring(0, 4) + "00";
                        UserInfo.sharedUserInfo().citycode = Constants.citycode_select;
                    }
                }
                listener.onGeoSearchResult();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // Uses a 200 metre radius, with coordinates given as the AMap (GCJ-02) type.
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(point.latitude, point.longitude), 200, GeocodeSearch.AMAP));
    }
}
