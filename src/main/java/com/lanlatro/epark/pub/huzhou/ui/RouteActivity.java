/*
 * Shows a driving route from the device's last known position to a destination passed in the
 * launching Intent, and offers to hand that destination to an installed external map app. onCreate
 * reads the destination, and initViews registers this activity as the navi listener. initMap fills
 * the start and end lists, and calculateDriveRoute requests a route. onCalculateRouteSuccess then
 * draws the route and fills the bottom panel. The activity is also the map's LocationSource:
 * activate and deactivate start and stop a location client whose fixes feed the map's blue dot and
 * ParkLatLng.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MapNaviUtils;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as navigation listener for route results, as location source for the map's location
 * layer, and as listener for the location client it creates itself.
 */
public class RouteActivity extends BaseActivity implements AMapNaviListener, LocationSource,
        AMapLocationListener {

    private Context context;
    private MapView route_map;
    private AMap aMap;
    private AMapNavi mAMapNavi;
    private NaviLatLng mNaviStart;
    private NaviLatLng mNaviEnd;

    private ImageView back;
    private View backview;

    private View nav;
    private View bottom;
    private TextView title;
    private TextView start_addr;
    private TextView end_addr;
    private TextView time;
    private TextView distance;

    /**
     * Destination coordinates and label from the Intent; a missing coordinate extra reads as 0.
     */
    private double endlatitude;
    private double endlongitude;
    private String endaddr;


    private RouteOverLay mRouteOverLay;

    /**
     * Route strategy passed to calculateDriveRoute; set to 0 in onCreate and not changed anywhere
     * else.
     */
    private int DriveState;
    private UiSettings mUiSettings;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private BottomDialog dialog;
    /**
     * calculateDriveRoute takes lists, so setUpMap puts the single start point here and the single
     * end point in mEndPoints.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();

    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Extras must be read before initViews and initMap, which use endaddr and the end
        // coordinates.
        endlatitude = getIntent().getDoubleExtra("endlatitude", 0);
        endlongitude = getIntent().getDoubleExtra("endlongitude", 0);
        endaddr = getIntent().getStringExtra("endaddr");
        route_map = (MapView) findViewById(R.id.route_map);
        // MapView needs the activity lifecycle forwarded to it, starting here with the saved
        // state; the callbacks below forward resume, pause, save-state and destroy.
        route_map.onCreate(savedInstanceState);
        DriveState = 0;
        // Order matters: initViews registers the navi listener before the request is made, and
        // initMap fills the point lists that calculateDriveRoute reads.
        initViews();
        initMap();
        calculateDriveRoute();
    }

    private void initViews() {
        try {
            // Obtains a shared navi instance for this context; on AMapException only the stack
            // trace is printed and mAMapNavi stays null.
            mAMapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mAMapNavi.addAMapNaviListener(this);
        back = (ImageView) findViewById(R.id.ic_common_back);
        backview = findViewById(R.id.common_backview);

        title = (TextView) findViewById(R.id.common_tiltle);
        start_addr = (TextView) findViewById(R.id.route_start_addr);
        end_addr = (TextView) findViewById(R.id.route_end_addr);
        time = (TextView) findViewById(R.id.route_time);
        distance = (TextView) findViewById(R.id.route_distance);
        nav = findViewById(R.id.route_navview);
        bottom = findViewById(R.id.route_bottom);

        title.setText("路径规划");
        start_addr.setText("起点：我的位置");
        end_addr.setText("终点：" + endaddr);

        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only changes the back icon's alpha for the touch action, and returns false so the click
        // listener above still fires.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageUtility.setImageAlpha(back, motionEvent.getAction());
                return false;
            }
        });
        // Tapping the navigation view opens the bottom sheet for picking an external map app.
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog();
            }
        });
    }

    /**
     * Builds a new dialog on every tap, with three map-app buttons and a close button. For a map
     * button it scans the installed packages, logging each name. If any name contains that app's
     * package string, it passes zero start coordinates, an empty start name and the destination to
     * the matching MapNaviUtils method; otherwise it shows a not-installed toast. Every branch
     * dismisses the dialog.
     */
    private void bottomDialog() {

        dialog = new BottomDialog(this, R.layout.dialog_select_map,
                new int[]{R.id.map_tengxun, R.id.map_gaode, R.id.map_baidu, R.id.btn_close});
        dialog.show();
        dialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
            @Override
            public void onBottomItemClick(BottomDialog dialog, View v) {
                // set once any installed package matches the chosen map app
                boolean isInstalled = false;
                switch (v.getId()) {
                    case R.id.btn_close:
                        dialog.dismiss();
                        break;
                    case R.id.map_tengxun:
                        // Matching uses contains, so any installed package name that includes the
                        // string counts; isInstalled starts false again on every click because it
                        // is declared inside the handler.
                        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
                        for (ApplicationInfo packageInfo : packages) {
                            Log.d("packageName",packageInfo.packageName);
                            if (packageInfo.packageName.contains("com.tencent.map")) {
                                isInstalled=true;
                            }
                        }
                        if (isInstalled) {
                            MapNaviUtils.openTencentNavi(context, 0d, 0d, "", endlatitude, endlongitude, endaddr);
                        }  else {
                            toast("未安装该地图");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.map_gaode:
                        List<ApplicationInfo> packages1 = getPackageManager().getInstalledApplications(0);
                        for (ApplicationInfo packageInfo : packages1) {
                            Log.d("packageName",packageInfo.packageName);
                            if(packageInfo.packageName.contains("com.autonavi.minimap")){
                                isInstalled=true;
                            }
                        }
                        if (isInstalled) {
                            MapNaviUtils.openGaoDeNavi(context, 0d, 0d, "", endlatitude, endlongitude, endaddr);
                        }  else {
                            toast("未安装该地图");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.map_baidu:
                        List<ApplicationInfo> packages2 = getPackageManager().getInstalledApplications(0);
                        for (ApplicationInfo packageInfo : packages2) {
                            Log.d("packageName",packageInfo.packageName);
                            if(packageInfo.packageName.contains("com.baidu.BaiduMap")){
                                isInstalled=true;
                            }
                        }
                        if (isInstalled) {
                            MapNaviUtils.openBaiDuNavi(context, 0d, 0d, "", endlatitude, endlongitude, endaddr);
                        } else {
                            toast("未安装该地图");
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        route_map.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        route_map.onResume();
        // Enabling the location layer makes the map call activate on this LocationSource, which
        // restarts location updates after onPause stopped them.
        aMap.setMyLocationEnabled(true);// 显示定位层并且可以触发定位,默认是flase
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        route_map.onPause();
        // deactivate stops and destroys the location client while the screen is paused; onResume
        // brings updates back through the map.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        route_map.onDestroy();
        try {
            // Detaches this activity from the shared navi instance so it no longer receives route
            // callbacks once destroyed.
            AMapNavi.getInstance(this).removeAMapNaviListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // deactivate in onPause normally has already destroyed and nulled the client, and the null
        // check keeps this call from failing in that case.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    private void initMap() {
        // The guard runs setup only once, so the start and end lists are not filled twice if
        // initMap is called again.
        if (aMap == null) {
            aMap = route_map.getMap();
            mUiSettings = aMap.getUiSettings();
            setUpMap();
        }
    }

    private void setUpMap() {
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 10));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);
        // The start point is whatever ParkLatLng.gpsPoint holds at setup time, not a fresh fix,
        // and the route is computed once from it.
        mNaviStart = new NaviLatLng(ParkLatLng.gpsPoint().latitude, ParkLatLng.gpsPoint().longitude);
        mNaviEnd = new NaviLatLng(endlatitude, endlongitude);
        mStartPoints.add(mNaviStart);
        mEndPoints.add(mNaviEnd);

        // Camera moves wait until the map has loaded: first zoom level 15, then centering on the
        // stored position, as two separate moves.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(ParkLatLng.gpsPoint().latLng()));
            }
        });
    }

    private void calculateDriveRoute() {
        // Null means no waypoints; the result comes back later through this activity's navi
        // listener callbacks.
        mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null, DriveState);
    }

    /**
     * Every navigation listener method in this class has an empty body except
     * onCalculateRouteSuccess(int[]), so only that callback changes the screen.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    /**
     * Reveals the bottom panel, then draws the calculated path with custom start and end icons and
     * traffic colouring. It zooms the camera to fit the path and fills the distance and time
     * labels.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        bottom.setVisibility(View.VISIBLE);
        AMapNaviPath naviPath = mAMapNavi.getNaviPath();
        mRouteOverLay = new RouteOverLay(aMap, naviPath, context);
        mAMapNavi.getNaviGuideList();

        // With no path nothing is added to the map, and the labels keep the text the layout gives
        // them while the panel is already visible.
        if (naviPath == null) {
            return;
        }
        // Length is in metres and time in seconds, matching the units in the labels below.
        long dis = naviPath.getAllLength();
        long dur = naviPath.getAllTime();

        mRouteOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_route_end));

        mRouteOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_route_start));
        mRouteOverLay.setTrafficLine(true);
        mRouteOverLay.setAMapNaviPath(naviPath);
        mRouteOverLay.addToMap();
        mRouteOverLay.zoomToSpan();
        // Above 1000 m the distance shows in kilometres to one decimal. For 1234, 1234/1000f*10 =
        // 12.34, which rounds to 12 and divides by 10 to give 1.2 km. Exactly 1000 takes the metre
        // branch and shows 1000 m.
        if (dis > 1000) {
            distance.setText(((float) Math.round(dis / 1000f * 10)) / 10 + "公里");
        } else {
            distance.setText(((int) dis) + "米");
        }
        // At least an hour shows hours plus whole minutes: 3725 s gives 1 hour and 3725%3600/60 =
        // 2 minutes. Below an hour, 125 s shows 2 minutes, and anything under 60 s shows 0
        // minutes.
        if (dur / 3600 >= 1) {
            time.setText((int) (dur / 3600) + "小时" + (int) (dur % 3600 / 60) + "分钟");
        } else {
            time.setText(dur / 60 + "分钟");
        }
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * Called by the map when the location layer is enabled. It keeps the map's listener and, only
     * when no client exists, creates one that reports high-accuracy fixes every 2000 ms to
     * onLocationChanged. While a client is already running, a repeat call only replaces the
     * listener.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener Listener) {
        mListener = Listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Drops the map listener and stops and destroys the client, then nulls it so the next activate
     * builds a fresh one.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * Forwards a fix only when its error code is 0 and the map's listener is set. It moves the
     * blue dot and passes the coordinates to ParkLatLng.build; failed fixes are ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (mListener != null && location != null && location.getErrorCode() == 0) {
            mListener.onLocationChanged(location);
            ParkLatLng.build(location.getLatitude(), location.getLongitude());
        }
    }
}
