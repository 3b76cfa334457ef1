package com.lanlatro.epark.pub.huzhou;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.lanlatro.epark.pub.huzhou.bean.ChargingBean;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AMap's engine does not run here: these let a test stop the camera and see a route request (shadows listed in robolectric.properties). */
public class MapShadows {

    /** The markers a map screen keeps for what it drew (its list field of that name). */
    @SuppressWarnings("unchecked")
    public static List<Marker> markers(Object screen, String field) {
        try {
            Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (List<Marker>) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The marker whose object has this name, or null. */
    public static Marker marker(List<Marker> markers, String name) {
        for (Marker m : markers) {
            Object o = m.getObject();
            String n = o instanceof ParkMapinfo ? ((ParkMapinfo) o).ParkingName : ((ChargingBean.DataBean) o).ParkingName;
            if (name.equals(n)) {
                return m;
            }
        }
        return null;
    }

    @Implements(AMap.class)
    public static class ShadowAMap {
        static AMap.OnCameraChangeListener camera;

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            camera = listener;
        }

        /** The map stops moving at this point, as after a pan. */
        public static void stopAt(double latitude, double longitude) {
            camera.onCameraChangeFinish(new CameraPosition(new LatLng(latitude, longitude), 15, 0, 0));
        }
    }

    @Implements(AMapNavi.class)
    public static class ShadowAMapNavi {
        public static List<NaviLatLng> from, to;

        /** Records the request; the route service cannot be reached here. */
        @Implementation
        protected boolean calculateDriveRoute(List<NaviLatLng> start, List<NaviLatLng> end, List<NaviLatLng> ways, int strategy) {
            from = start;
            to = end;
            return false;
        }
    }
}
