/*
 * Animates a map marker dropping from 100 screen pixels above its position back onto it with a
 * bounce. The start point is found by projecting the marker to the screen, moving it up and
 * projecting back. A Runnable on a Handler then moves the marker about every 16 ms along a
 * straight lat/lng line, weighted by the bounce interpolation of elapsed time over one second.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * 地图标点动画
 */
public class AnimationUtility {

    /**
     * 选中标点的跳动：从上方100像素处弹跳落回原位
     */
    public static void jumpPoint(AMap aMap, final Marker marker) {
        // The Handler is bound to the calling thread's Looper, so jumpPoint must be called from a
        // thread that has one, normally the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final long duration = 1000;
        final Interpolator interpolator = new BounceInterpolator();
        Projection proj = aMap.getProjection();
        final LatLng target = marker.getPosition();
        Point point = proj.toScreenLocation(target);
        point.offset(0, -100);
        final LatLng from = proj.fromScreenLocation(point);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed time is clamped to 1 after a second; at 500 ms the input is 0.5, and t =
                // 0 places the marker at from while t = 1 places it at target.
                float t = interpolator.getInterpolation(Math.min(1f, (float) (SystemClock.uptimeMillis() - start) / duration));
                marker.setPosition(new LatLng(t * target.latitude + (1 - t) * from.latitude,
                        t * target.longitude + (1 - t) * from.longitude));
                if (t < 1f) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
}
