/*
 * Shows parking lots, roadside parking and charging stations as AMap markers around the camera
 * center, and opens detail screens, routes or an external navigation app for the tapped one. The
 * preference key "positioning_function" holds a location-permission state. That state decides
 * whether a mask with an enable button covers the map or the map and the location client start,
 * and the privacy dialog, the permission request and the location callbacks all write it. After a
 * camera move, at most once per INTERVAL, the center is posted to the parking or the charging
 * endpoint depending on parkType, and each response is diffed into the markers or
 * chargingPileMarkers list. Tapping a marker fills the info panel; a tapped parking marker also
 * swaps to a selected icon while the previous one is restored from a saved unselected view.
 * Location fixes are stored in ParkLatLng and GeoAddr, which the distance text and the
 * re-centering later read.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ChargingBean;
import com.lanlatro.epark.pub.huzhou.bean.Image;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.bean.ResParking;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.MapSeachActivity;
import com.lanlatro.epark.pub.huzhou.ui.NewParkDetailActivity;
import com.lanlatro.epark.pub.huzhou.ui.ParkDetailChargingPileActivity;
import com.lanlatro.epark.pub.huzhou.ui.ParkListActivity;
import com.lanlatro.epark.pub.huzhou.ui.RouteActivity;
import com.lanlatro.epark.pub.huzhou.ui.widget.LocationDialog;
import com.lanlatro.epark.pub.huzhou.ui.widget.RemindbothDialog;
import com.lanlatro.epark.pub.huzhou.util.AnimationUtility;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.GeoAddr;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.MapNaviUtils;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map calls activate and deactivate on this fragment because it is the map's LocationSource,
 * location fixes arrive in onLocationChanged, and marker taps arrive in onMarkerClick.
 */
public class MapFragment extends Fragment implements LocationSource, AMapLocationListener, AMap.OnMarkerClickListener {

    /**
     * Minimum gap in milliseconds between camera-triggered refreshes. mUpdateTime starts at 0, so
     * the first finished camera move always refreshes.
     */
    private  static final int INTERVAL = 15000; // 15秒
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.number_of_parking_id)
    RelativeLayout number_of_parking_id;
    /**
     * Mask over the map holding the enable-positioning button; showMask makes it visible for
     * states ONE and FIVE and hides it for TWO.
     */
    @BindView(R.id.enable_positioning_function_lin)
    LinearLayout enable_positioning;

    @BindView(R.id.map_seach_txt)
    TextView seachtxt;
    @BindView(R.id.map_parklist)
    ImageView parklist;
    @BindView(R.id.map_park_route)
    View route;
    @BindView(R.id.map_park_nav)
    View nav;
    @BindView(R.id.map_parkinfo_view)
    View parkinfo_view;
    @BindView(R.id.map_parklist_view)
    View parklist_view;

    @BindView(R.id.map_park_parkname_charging)
    TextView map_park_parkname_charging;//停车名字
    @BindView(R.id.detailed_address)
    TextView detailed_address;//停车点位置信息
    @BindView(R.id.map_park_distance_charging)
    TextView map_park_distance_charging;//距离
    @BindView(R.id.idle_quantity)
    TextView idle_quantity;//空闲车位
    @BindView(R.id.charge)
    TextView charge;//已停车位
    @BindView(R.id.charge_image)
    ImageView charge_image;
    @BindView(R.id.map_location)
    Button location;
    @BindView(R.id.enable_positioning_function)
    TextView enable_positioning_function;
    @BindView(R.id.details_button)
    ImageView details_button;
    //按钮控件
    @BindView(R.id.tv_map_all)
    TextView tv_all;
    @BindView(R.id.tv_map_park)
    TextView tv_park;
    @BindView(R.id.tv_map_road)
    TextView tv_road;
    @BindView(R.id.img_map_all)
    ImageView img_all;
    @BindView(R.id.img_map_park)
    ImageView img_park;
    @BindView(R.id.img_map_road)
    ImageView img_road;
    @BindView(R.id.ll_map_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_map_park)
    LinearLayout ll_park;
    @BindView(R.id.ll_map_road)
    LinearLayout ll_road;
    @BindView(R.id.ll_map_charging_pile)
    LinearLayout ll_map_charging_pile;
    @BindView(R.id.img_map_charging_pile)
    ImageView img_map_charging_pile;
    @BindView(R.id.tv_map_charging_pile)
    TextView tv_map_charging_pile;


    /**
     * Kept in a field so showPrivace builds at most one dialog at a time; both dialog buttons set
     * it back to null.
     */
    private LocationDialog centerDialog;
    /**
     * Wall-clock time in milliseconds of the last refresh issued from onCameraChangeFinish; it is
     * compared against INTERVAL.
     */
    private long mUpdateTime;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Camera center saved by the last throttled camera change and used as the request center by
     * changeButton and initViews. It starts at 0.0, so the request in initViews is sent with
     * "0.000000,0.000000".
     */
    public double longitude;
    public double latitude;
    /**
     * Half the screen height in metres, worked out as metres per pixel times half of getHEIGHT().
     */
    private int Radius;
    /**
     * Listener handed over by the map in activate; fixes are forwarded only while it is non-null,
     * and deactivate clears it.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Only compared in onActivityResult, where a non-OK result carrying this code sets
     * ismylocation.
     */
    private final int REQUETCODE_LOCATION = 1;
    /**
     * Request code for the search activity started from seachtxt; its result is handled in
     * onActivityResult.
     */
    private final int REQUETCODE_PARKSEACH = 3;
    private int HistoryId;
    /**
     * These four views belong to the marker layout inflated most recently. createMarkerView,
     * setupMarkerAppearance, showMarkInfo and setMakerTxtImg share them, so they must point at the
     * wanted layout before setMakerTxtImg reads them.
     */
    private ImageView marker_sel_img;
    private  ImageView marker_normal_img;
    private TextView maker_sel_txt;
    private  TextView maker_normal_txt;
    /**
     * Parking markers now on the map, each carrying its ParkMapinfo as its object;
     * chargingPileMarkers does the same with ChargingBean.DataBean.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<Marker> chargingPileMarkers = new ArrayList<>();
    /**
     * Marker most recently added by addMarkersToMap or addchargingPileMarkersToMap.
     */
    private Marker marker;
    private BottomDialog dialog;
    /**
     * Position of the selected point. createMarkerView draws any marker at this exact position in
     * its selected form, so the highlight survives a refresh.
     */
    private LatLng tmpLatLng;
    /**
     * Parking marker currently drawn as selected; showMarkInfo resets its icon when a different
     * marker is tapped.
     */
    private Marker tmp_mark;
    /**
     * Unselected view of the selected parking marker, used to restore its icon once another marker
     * is tapped.
     */
    private View tmpmakview;
    private int tmpimageId;
    /**
     * Distance text last shown by updateDistanceDisplay, passed on to the detail screens.
     */
    private String distanceText;
    /**
     * Parking entry last tapped or returned by search; nav, route and the panel click read it
     * whenever parkType is not 3.
     */
    private ParkMapinfo info;
    private List<ParkMapinfo> parkMapinfos = new ArrayList<>();
    /**
     * isFirst lets only the first location error with code 12 be considered, and onceMore then
     * enables the re-request dialog in handlePositioningFunctionClick.
     */
    private boolean isFirst = true;
    private boolean onceMore = false;

    /**
     * Values stored under "positioning_function": FIVE is written on first launch before asking,
     * ONE after the privacy dialog is cancelled, TWO when permission is granted and THREE when it
     * is denied. "0" is the default read when nothing is stored yet.
     */
    public static final String POSITIONING_ONE = "ONE";
    public static final String POSITIONING_TWO = "TWO";
    public static final String POSITIONING_THREE = "THREE";
    public static final String POSITIONING_FIVE = "FIVE";
    /**
     * Set when a REQUETCODE_LOCATION result is not OK; the next successful fix then re-centers the
     * map once and clears it.
     */
    private Boolean ismylocation = false;
    /**
     * Filter selected by the buttons: 0 shows all parking, 1 and 2 keep entries whose ParkingType
     * equals parkType minus 1, and 3 switches to charging stations.
     */
    private int parkType = 0;//停车类型
    /**
     * Charging station last tapped; nav, route and the panel click read it when parkType is 3.
     */
    private ChargingBean.DataBean dataBean;
    private RemindbothDialog remindDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_map, container, false);
        // Binding must happen before initViews, because the checks called from there touch the
        // bound views and may initialise the map.
        ButterKnife.bind(this, view);
        // MapView needs its onCreate forwarded before getMap is used, and initViews may reach
        // initMap.
        mapView.onCreate(savedInstanceState);
        initViews();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so MapView can save its own state together with the fragment's.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager hosts report visibility through setUserVisibleHint and show/hide transactions
        // through onHiddenChanged; both routes go to a single handler.
        handleFragmentVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        handleFragmentVisibility(!hidden);
    }

    private void handleFragmentVisibility(boolean isVisible) {
        if (isVisible) { // 可见状态
            // 已授予定位权限时，恢复地图并重新开始定位
            if (PrefUtils.getString("positioning_function", null).equals(POSITIONING_TWO)) {
                mapView.onResume(); // 重新唤醒地图

                // On the first visible call after permission is granted, the mask is hidden and
                // the map is built. Later calls re-enable the location layer and restart the
                // client only if one still exists.
                if (aMap == null) {
                    enable_positioning.setVisibility(View.GONE);
                    initMap();
                } else {
                    aMap.setMyLocationEnabled(true); // 显示定位蓝点
                    if (mlocationClient != null) {
                        mlocationClient.startLocation(); // 启动定位
                    }
                }
            }
        } else { // 不可见状态
            // 不可见时暂停地图并停止定位
            Log.i("可见", "不可见");
            mapView.onPause(); // 暂停地图的绘制
            // deactivate destroys the location client and nulls it, so the next start has to come
            // through activate.
            deactivate(); // 停止定位
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Pausing also stops location, the same way hiding the fragment does.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (null != mlocationClient) {
            // The client may still exist here if the fragment was never paused since activate
            // created it.
            mlocationClient.onDestroy();
        }
        // Only the lists are emptied here; the marker objects belong to the map, which is
        // destroyed just above.
        if (markers != null) {
            markers.clear();
        }
        if (chargingPileMarkers != null) {
            chargingPileMarkers.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
        // Runs first so the mask state, and with TWO the map, are set up before the listeners that
        // use aMap are attached.
        checkPermissionsAndMask();
        nav.bringToFront();
        seachtxt.bringToFront();
        ButtonUtility.setButtonFocusChanged(location);
        setupClickListeners();
        // Before any camera move longitude and latitude are still 0.0; Locale.US keeps '.' as the
        // decimal separator whatever the device locale, for example "120.123456,30.123456".
        requestParkInfo(String.format(Locale.US, "%1.6f", longitude) + "," + String.format(Locale.US, "%1.6f", latitude), 1000);
    }


    // 设置各种点击监听器
    private void setupClickListeners() {
        enable_positioning_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePositioningFunctionClick();

            }
        });
        seachtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MapSeachActivity.class);
                // The chosen entry comes back through onActivityResult under REQUETCODE_PARKSEACH.
                startActivityForResult(intent, REQUETCODE_PARKSEACH);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 地图移动到当前定位的位置
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                // Centers on the last fix saved by onLocationChanged into ParkLatLng, not on the
                // camera center.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(ParkLatLng.gpsPoint().latLng()));

            }
        });
        parklist_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ParkListActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理导航按钮的点击逻辑

                if (parkType == 3 && dataBean != null) {//点击充电桩
                    // Uses the charging station only while the charging filter is active and a
                    // station has been tapped, otherwise the last parking entry; the coordinates
                    // are strings parsed with Double.parseDouble, which throws on text that is not
                    // numeric.
                    bottomDialog(Double.parseDouble(dataBean.Latitude), Double.parseDouble(dataBean.Longitude), dataBean.ParkingName);
                } else {//点击其他
                    bottomDialog(Double.parseDouble(info.Latitude), Double.parseDouble(info.Longitude), info.ParkingName);
                }
            }
        });

        route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RouteActivity.class);
                // Same choice of target as the nav button, passed to RouteActivity as end
                // coordinates plus a name.
                if (parkType == 3 && dataBean != null) {//点击充电桩
                    intent.putExtra("endlatitude", Double.parseDouble(dataBean.Latitude));//纬度
                    intent.putExtra("endlongitude", Double.parseDouble(dataBean.Longitude));//经度
                    intent.putExtra("endaddr", dataBean.ParkingName);//地名
                } else {
                    intent.putExtra("endlatitude", Double.parseDouble(info.Latitude));//纬度
                    intent.putExtra("endlongitude", Double.parseDouble(info.Longitude));//经度
                    intent.putExtra("endaddr", info.ParkingName);//地名
                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        parkinfo_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleParkInfoClick();
            }
        });

        parklist_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only changes the list icon's alpha for each touch action; returning false lets
                // the click listener still receive the tap.
                ImageUtility.setImageAlpha(parklist, event.getAction());
                return false;
            }
        });

        // 设置点击监听器
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击全部
                changeButton(0);
            }
        });

        ll_park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击停车场
                changeButton(1);
            }
        });

        ll_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击路边车
                changeButton(2);
            }
        });

        ll_map_charging_pile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击充电桩
                changeButton(3);
            }
        });

    }

    private void initMap() {
        // The guard makes setUpMap run only once per map object, however often showMask,
        // getPermission or the visibility handler call this.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            setUpMap();
        }
    }

    private void setUpMap() {
        //设置比例尺
        mUiSettings.setZoomControlsEnabled(false);
        // The built-in location button is turned off because the layout's own location button does
        // that job; the scale bar stays on.
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);

        // 设置定位蓝点的Style
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The accuracy circle gets a transparent stroke, zero width and a fill with alpha 0, so
        // only the icon is seen; anchor(1,1) puts the icon's bottom-right corner on the fix.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));//地图位置icon
        myLocationStyle.strokeColor(Color.TRANSPARENT);//精度圆边框透明
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 10));//透明地点圆形
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.anchor(1, 1);
        //将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位监听
        aMap.setLocationSource(MapFragment.this);
        // 设置点击marker事件监听器
        aMap.setOnMarkerClickListener(MapFragment.this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Because this fragment is the location source, enabling the layer makes the map call
        // activate, which creates and starts the location client.
        aMap.setMyLocationEnabled(true);
        // 设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // The camera starts at zoom 15 and switches to zoom 17 at the last fix once the map has
        // loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // 这个方法会在地图加载完成后触发//在此处设置比例尺可正确显示缩放到多大级别，呈现比例尺
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(ParkLatLng.gpsPoint().latLng()));

            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping anywhere on the map that is not a marker closes the info panel.
                if (parkinfo_view.getVisibility() == View.VISIBLE) {
                    parkinfo_view.setVisibility(View.GONE);
                }
            }
        });
        // 设置地图移动结束监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Moves that end inside the interval are dropped, not queued: a move ending 10 s after
            // the last refresh does nothing, and one ending at 16 s refreshes.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {//地图移动结束时触发
                // 距上次更新超过一定时长才刷新
                if (System.currentTimeMillis() - mUpdateTime > INTERVAL) {//15000
                    // 满足更新条件，执行地图信息更新操作
                    Radius = (int) (aMap.getScalePerPixel() * BotongparkApplacation.getHEIGHT() / 2.0F);
                    // 中心点
                    LatLng target = cameraPosition.target;

                    longitude = target.longitude;// 中心点经度
                    latitude = target.latitude;// 中心点纬度
                    Logutil.d("kx测试", "longitude =" + String.format("%1.6f", target.longitude) + "      latitude = " + String.format("%1.6f", target.latitude));
                    // Only the parking marker list is emptied here; charging markers stay and are
                    // diffed by id in addchargingPileMarkersToMap.
                    if (parkType == 3) {//如果点击了充电桩
                        markers.clear();
                        chargingPileInfo(String.format(Locale.US, "%1.6f", longitude), String.format(Locale.US, "%1.6f", latitude), 100);
                    } else {
                        requestParkInfo(String.format(Locale.US, "%1.6f", longitude) + "," + String.format(Locale.US, "%1.6f", latitude), 100);
                    }
                    // The timestamp is taken when the request is sent, not when it answers, so a
                    // slow response still blocks refreshes for the full interval.
                    mUpdateTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // 地图开始移动时触发

            }
        });
    }

    /**
     * On first launch the state becomes FIVE. If "authoritymanagement" is already true,
     * checkPermissions then overwrites FIVE with TWO or THREE; otherwise the mask is shown. A
     * stored FIVE means the mask is shown again, and any other stored value re-checks the system
     * permission.
     */
    public void checkPermissionsAndMask() {
        // 检查存储的临时数据 mPositioningFunction 是否为默认值 "0"
        if (PrefUtils.getString("positioning_function", "0").equals("0")) {
            // 首次安装打开，尚未请求权限
            // 在存储中初始化 mPositioningFunction 为初始状态
            // 这里表示首次打开，尚未请求权限
            PrefUtils.putString("positioning_function", POSITIONING_FIVE);

            // 检查是否已经进行了隐私政策管理
            if (PrefUtils.getBoolean("authoritymanagement", false)) {
                // 已经进行了隐私政策管理，直接检查权限
                checkPermissions();
            } else {
                // 未进行隐私政策管理，显示遮罩和按钮界面
                showMask();
            }
        } else if (PrefUtils.getString("positioning_function", null).equals(POSITIONING_FIVE)) {
            // 显示遮罩和按钮
            showMask();
        } else {
            // 不是首次安装，检查权限
            checkPermissions();
        }
    }

    /**
     * Below Android M the state is always TWO. On newer versions a missing fine-location grant
     * turns every state except ONE into THREE, so a user who cancelled the privacy dialog keeps
     * ONE.
     */
    public void checkPermissions() {
        //检查app权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 权限未授予
                if (!PrefUtils.getString("positioning_function", null).equals(POSITIONING_ONE)) {
                    // 未取消提示时，记录为拒绝状态
                    PrefUtils.putString("positioning_function", POSITIONING_THREE);
                }
            } else {
                // 权限已授予
                PrefUtils.putString("positioning_function", POSITIONING_TWO);
            }
        } else {
            // 如果系统版本低于M，权限默认已授予
            PrefUtils.putString("positioning_function", POSITIONING_TWO);
        }
        // For THREE, showMask changes nothing, so the mask keeps whatever visibility it already
        // had.
        showMask();
    }

    /**
     * Maps the stored state to the screen: ONE and FIVE show the mask, TWO hides it and builds the
     * map, THREE leaves both as they are.
     */
    public void showMask() {
        // 显示遮罩层和按钮
        if (PrefUtils.getString("positioning_function", null).equals(POSITIONING_ONE) || PrefUtils.getString("positioning_function", null).equals(POSITIONING_FIVE)) {
            enable_positioning.setVisibility(View.VISIBLE);//显示遮罩层
        } else if (PrefUtils.getString("positioning_function", null).equals(POSITIONING_TWO)) {
            //隐藏按钮
            enable_positioning.setVisibility(View.GONE);
            initMap();
        }
    }

    /**
     * FIVE opens the first-time explanation dialog, ONE and THREE only show a toast pointing to
     * system settings, and onceMore opens the dialog with the re-request text. In any other case
     * the tap does nothing.
     */
    private void handlePositioningFunctionClick() {
        // 处理 enable_positioning_function 的点击逻辑
        if (PrefUtils.getString("positioning_function", null).equals(POSITIONING_FIVE)) {

            showPrivace("亲爱的用户，感谢您信任并使用湖州停车!为了更好地保护您的权益，同时遵守相关监管要求，特向您说明如下:\n" +
                    "   我们在为您提供地图服务时，需要获取您的定位权限，为您检索出附近停车场、查找周边停车信息以及规划导航路线。\n" +
                    "   拒绝授权定位权限，该功能将无法使用，取消将不再弹出提示。\n");


        } else if (PrefUtils.getString("positioning_function", null).equals(POSITIONING_ONE) || PrefUtils.getString("positioning_function", null).equals(POSITIONING_THREE)) {

            //提示前往设置中授权
            Toast.makeText(getActivity().getApplicationContext(), "该功能需要使用的权限已被您拒绝，如需打开请前往设置-隐私管理-系统权限管理允许权限", Toast.LENGTH_LONG).show();

        } else if (onceMore) {

            showPrivace("亲爱的用户，感谢您信任并使用湖州停车!为了更好地保护您的权益，同时遵守相关监管要求，特向您说明如下:\n" +
                    "   本次进行应用权限请求原因如下，因您长时间未使用APP，定位权限已被撤销选择了或者您上次选择了“仅限这一次”选项导致您的应用对相关数据的访问权限会在一小段时间后被撤消\n" +
                    "   我们在为您提供地图服务时，需要获取您的定位权限，为您检索出附近停车场、查找周边停车信息以及规划导航路线。\n" +
                    "   拒绝授权定位权限，该功能将无法使用，取消将不再弹出提示。\n" +
                    "");

        }
    }

    /**
     * If a dialog already exists the call does nothing, and the tips of that call are dropped.
     */
    private void showPrivace(String tips) {
        if (centerDialog == null) {
            centerDialog = new LocationDialog(getActivity(), tips);
            centerDialog.setBt1OnclickListener(new LocationDialog.onBtnclickListener() {
                @Override
                public void onBtClick() {


                    if (centerDialog != null) {
                        centerDialog.dismiss();
                        // Nulling the field lets a later tap build a fresh dialog.
                        centerDialog = null;
                    }
                    getPermission();// 如果用户授予了权限，可以调用 initMap() 初始化地图


                }

                @Override
                public void onCancel() {
                    if (centerDialog != null) {
                        centerDialog.dismiss();
                        centerDialog = null;
                    }
                    // From now on taps only show the settings toast, and checkPermissions keeps
                    // ONE instead of writing THREE.
                    PrefUtils.putString("positioning_function", POSITIONING_ONE);


                }
            });
            centerDialog.show();

        }

    }

    /**
     * Asks for coarse and fine location through the Acp library. The stored state follows the
     * outcome: granted hides the mask and builds the map, denied records THREE.
     */
    private void getPermission() {
        // 使用 ACP 库请求权限
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // 权限被授予


                        PrefUtils.putString("positioning_function", POSITIONING_TWO);

                        // Same steps as showMask takes for TWO, run here directly because the
                        // state has just changed.
                        enable_positioning.setVisibility(View.GONE);
                        initMap();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // 权限被拒绝


                        PrefUtils.putString("positioning_function", POSITIONING_THREE);

                    }
                });
    }


    /**
     * Steps run in a fixed order: highlight the chosen button, drop every overlay, then request
     * again around the last saved center. aMap must already exist.
     */
    private void changeButton(int viewId) {
        parkType = viewId; // 在切换按钮时更新parkType
        switch (viewId) {
            case 0:
                updateButtonUI(ll_all, tv_all, img_all, R.drawable.bg_map_button, R.color.white, R.mipmap.map_all_sel,
                        ll_park, tv_park, img_park, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_park,
                        ll_road, tv_road, img_road, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_road,
                        ll_map_charging_pile, tv_map_charging_pile, img_map_charging_pile, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.charging_pile_hui);
                break;
            case 1:
                updateButtonUI(ll_park, tv_park, img_park, R.drawable.bg_map_button, R.color.white, R.mipmap.map_park_sel,
                        ll_all, tv_all, img_all, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_all,
                        ll_road, tv_road, img_road, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_road,
                        ll_map_charging_pile, tv_map_charging_pile, img_map_charging_pile, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.charging_pile_hui);
                break;
            case 2:
                updateButtonUI(ll_road, tv_road, img_road, R.drawable.bg_map_button, R.color.white, R.mipmap.map_road_sel,
                        ll_all, tv_all, img_all, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_all,
                        ll_park, tv_park, img_park, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_park,
                        ll_map_charging_pile, tv_map_charging_pile, img_map_charging_pile, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.charging_pile_hui);
                break;
            case 3:
                updateButtonUI(ll_map_charging_pile, tv_map_charging_pile, img_map_charging_pile, R.drawable.bg_map_button, R.color.white, R.mipmap.charging_pile,
                        ll_all, tv_all, img_all, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_all,
                        ll_park, tv_park, img_park, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_park,
                        ll_road, tv_road, img_road, R.drawable.bg_map_button_unsel, R.color.normal_text, R.mipmap.map_road);
                break;
        }
        // clear(true) removes all markers but keeps the own-location overlay; the Marker objects
        // in markers are gone from the map, so the list is emptied too.
        aMap.clear(true);
        markers.clear();
        if (parkType == 3) {//如果点击了充电桩
            // Only the charging filter empties chargingPileMarkers, so the new charging response
            // rebuilds every station marker.
            chargingPileMarkers.clear();
            chargingPileInfo(String.format(Locale.US, "%1.6f", longitude), String.format(Locale.US, "%1.6f", latitude), 100);
        } else {
            requestParkInfo(String.format(Locale.US, "%1.6f", longitude) + "," + String.format(Locale.US, "%1.6f", latitude), 100);
        }

    }

    // 辅助方法，更新按钮的 UI 状态
    private void updateButtonUI(LinearLayout layoutSelected, TextView textViewSelected, ImageView imageViewSelected, int backgroundResSelected, int textColorResSelected, int imageResIdSelected,
                                LinearLayout layoutUnselected1, TextView textViewUnselected1, ImageView imageViewUnselected1, int backgroundResUnselected1, int textColorResUnselected1, int imageResIdUnselected1,
                                LinearLayout layoutUnselected2, TextView textViewUnselected2, ImageView imageViewUnselected2, int backgroundResUnselected2, int textColorResUnselected2, int imageResIdUnselected2,
                                LinearLayout layoutUnselected3, TextView textViewUnselected3, ImageView imageViewUnselected3, int backgroundResUnselected3, int textColorResUnselected3, int imageResIdUnselected3) {
        // 更新选中按钮的 UI 状态
        layoutSelected.setBackground(getActivity().getResources().getDrawable(backgroundResSelected));
        textViewSelected.setTextColor(getResources().getColor(textColorResSelected));
        imageViewSelected.setImageDrawable(getActivity().getResources().getDrawable(imageResIdSelected));

        // 更新未选中按钮 1 的 UI 状态
        layoutUnselected1.setBackground(getActivity().getResources().getDrawable(backgroundResUnselected1));
        textViewUnselected1.setTextColor(getResources().getColor(textColorResUnselected1));
        imageViewUnselected1.setImageDrawable(getActivity().getResources().getDrawable(imageResIdUnselected1));

        // 更新未选中按钮 2 的 UI 状态
        layoutUnselected2.setBackground(getActivity().getResources().getDrawable(backgroundResUnselected2));
        textViewUnselected2.setTextColor(getResources().getColor(textColorResUnselected2));
        imageViewUnselected2.setImageDrawable(getActivity().getResources().getDrawable(imageResIdUnselected2));

        // 更新未选中按钮 3 的 UI 状态
        layoutUnselected3.setBackground(getActivity().getResources().getDrawable(backgroundResUnselected3));
        textViewUnselected3.setTextColor(getResources().getColor(textColorResUnselected3));
        imageViewUnselected3.setImageDrawable(getActivity().getResources().getDrawable(imageResIdUnselected3));
    }

    private void requestParkInfo(String point, int pageSize) {
        JSONObject cityObject = new JSONObject();
        try {
            // The search radius is a fixed 15 and pageSize is not sent. ParkingType is added only
            // for filters 1 and 2, as parkType minus 1, and Centerpoint is "longitude,latitude".
            cityObject.put("Radius", 15);
            cityObject.put("CityCode",Constants.citycode_select);
            if(parkType!=0) {
                cityObject.put("ParkingType", parkType - 1);
            }
            cityObject.put("Centerpoint", point);//经度,纬度
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The shared list is emptied before the request goes out, so until the response arrives it
        // is empty; a failed request leaves it empty and the markers untouched.
        ParkMapinfo.cleargParkMapinfos();
        OkHttpClient.OnApiResponse complete = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object t) {
                try {
                    // 数据解析
                    String data = t + "";
                    // Both each entry of Data.Items and every child in its ItemsParking array
                    // become entries of one flat list. For example, two items with 3 and 0
                    // children give 5 entries.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                    JSONArray jsonArray = jsonObject1.getJSONArray("Items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        ParkMapinfo parkMapinfo = ParkMapinfo.parkfromjson(json);
                        ParkMapinfo.sharedParkMapinfos().add(parkMapinfo);
                        // 获取 "ItemsParking" 数组
                        JSONArray itemsParkingArray = json.getJSONArray("ItemsParking");
                        for (int j = 0; j < itemsParkingArray.length(); j++) {
                            JSONObject itemParkingJson = itemsParkingArray.getJSONObject(j);
                            ParkMapinfo itemParkingInfo = ParkMapinfo.parkfromjson(itemParkingJson);
                            // 将 "ItemsParking" 中的数据添加到集合中
                            ParkMapinfo.sharedParkMapinfos().add(itemParkingInfo);
                        }

                    }

                } catch (Exception e) {
                    // updateParkMarkers runs after the catch, so a partly parsed response still
                    // updates the map with what was read.
                    Logutil.i("TAG", "responce：" + e.getMessage());
                }
                // 在地图上绘制停车信息
                updateParkMarkers();
            }

            @Override
            public void onFailure(String msg) {

            }
        };
        OkHttpClient.post(complete, "https://api.citypark.example:5011/api/Parkings/GetParkingCurrentPointInfo", new ResParking(), cityObject, null);

    }

    /**
     * A parking spot is identified by the pair DICT_Parking_CityID and CurrentParkingNo, so a spot
     * whose free count changes counts as new. Old marker (7, 12) against new entry (7, 11): the
     * old one is removed and a fresh one with 11 is added.
     */
    private void updateParkMarkers() {
        parkMapinfos = ParkMapinfo.sharedParkMapinfos();
        List<Marker> markersToRemove = new ArrayList<>();

        // 遍历旧标点
        for (Marker marker : markers) {
            ParkMapinfo oldParkMapinfo = (ParkMapinfo) marker.getObject();
            boolean remove = true;

            // 遍历新标点
            for (ParkMapinfo newParkMapinfo : parkMapinfos) {
                if (oldParkMapinfo.DICT_Parking_CityID == newParkMapinfo.DICT_Parking_CityID
                        && oldParkMapinfo.CurrentParkingNo == newParkMapinfo.CurrentParkingNo) {
                    remove = false;
                    break;
                }
            }

            if (remove) {
                markersToRemove.add(marker);
                // The marker leaves the map at once, but leaves the list only after both loops,
                // because the list is being iterated here.
                marker.remove();
            }
        }

        // 添加
        for (ParkMapinfo newParkMapinfo : parkMapinfos) {
            boolean add = true;
            for (Marker marker : markers) {
                ParkMapinfo oldParkMapinfo = (ParkMapinfo) marker.getObject();
                if (newParkMapinfo.DICT_Parking_CityID == oldParkMapinfo.DICT_Parking_CityID
                        && newParkMapinfo.CurrentParkingNo == oldParkMapinfo.CurrentParkingNo) {
                    add = false;
                    break;
                }
            }
            if (add) {
                // A spot already shown with the same key keeps its existing marker and icon.
                addMarkersToMap(newParkMapinfo);
            }
        }

        // 移除标点集合中的标
        for (Marker markerToRemove : markersToRemove) {
            // The removed markers never match a new entry, so keeping them in the list during the
            // add loop changes no decision.
            markers.remove(markerToRemove);
        }
    }

    /**
     * Replaces any marker with the same key, then adds a new one only when the entry passes the
     * current filter; for example with parkType 2 an entry of ParkingType 1 is drawn and one of
     * ParkingType 0 is not.
     */
    private void addMarkersToMap(ParkMapinfo p) {
        // 查找相同的标
        Marker existingMarker = findExistingMarker(p);
        // 删除重复的标
        if (existingMarker != null) {
            // The old marker is removed even when the new entry fails the filter, so the spot then
            // has no marker.
            existingMarker.remove();
            markers.remove(existingMarker);
        }
        // 创建新的标并添加到地图上
        LatLng latLng = new LatLng(Double.parseDouble(p.Latitude), Double.parseDouble(p.Longitude));
        // Exact equality of coordinates with the saved selection decides whether the selected
        // layout is inflated.
        View markerView = createMarkerView(p, latLng.equals(tmpLatLng));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);//标点位置
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        int pingkingtype = p.ParkingType;
        if (parkType == 0 || p.ParkingType == (parkType - 1)) {//点击停车和路边车
            marker = aMap.addMarker(markerOptions);
            marker.setObject(p);
            markers.add(marker);
        }
        // 设置选中标的初始状态
        if (latLng.equals(tmpLatLng)) {
            // Assigns the marker field, which holds the marker just added only if the filter let
            // this entry through.
            tmp_mark = marker;
        }
    }

    // 查找相同的标
    private Marker findExistingMarker(ParkMapinfo p) {
        for (Marker existingMarker : markers) {
            ParkMapinfo existingParkMapinfo = (ParkMapinfo) existingMarker.getObject();
            if (existingParkMapinfo.DICT_Parking_CityID == p.DICT_Parking_CityID
                    && existingParkMapinfo.CurrentParkingNo == p.CurrentParkingNo) {
                return existingMarker;
            }
        }
        return null;
    }

    // 创建标的视图
    private View createMarkerView(ParkMapinfo p, boolean isSelected) {
        // Ratio of CurrentParkingNo to TotalParkingNo; for example 12 of 50 gives 0.24, which
        // getColorIndexByState maps to index 1.
        float occupyPercent = (float) (p.CurrentParkingNo * 1.0 / p.TotalParkingNo);
        View markerView;
        // ParkingType 1 uses the parking-lot layouts; any other value uses the roadside layouts.
        if (p.ParkingType == 1) {//停车场
            if (isSelected) {//停车场选中点
                markerView = LayoutInflater.from(getContext()).inflate(R.layout.bg_marker_sel, null);
                maker_sel_txt = (TextView) markerView.findViewById(R.id.maker_sel_txt);
                marker_sel_img = (ImageView) markerView.findViewById(R.id.marker_sel_img);
                setupMarkerAppearance(p, occupyPercent, maker_sel_txt, marker_sel_img, Image.NormalselParks, true);
            } else {//停车场未选中点
                markerView = LayoutInflater.from(getContext()).inflate(R.layout.bg_marker_normal, null);
                maker_normal_txt = (TextView) markerView.findViewById(R.id.maker_normal_txt);
                marker_normal_img = (ImageView) markerView.findViewById(R.id.marker_normal_img);
                setupMarkerAppearance(p, occupyPercent, maker_normal_txt, marker_normal_img, Image.NormalParks, false);
            }
        } else {//路边车
            if (isSelected) {//路边车选中点
                markerView = LayoutInflater.from(getContext()).inflate(R.layout.bg_roadparks_sel, null);
                maker_sel_txt = (TextView) markerView.findViewById(R.id.maker_sel_txt);
                marker_sel_img = (ImageView) markerView.findViewById(R.id.marker_sel_img);
                setupMarkerAppearance(p, occupyPercent, maker_sel_txt, marker_sel_img, Image.RoadselParks, true);
            } else {//路边车未选中点
                markerView = LayoutInflater.from(getContext()).inflate(R.layout.bg_roadparks_normal, null);
                maker_normal_txt = (TextView) markerView.findViewById(R.id.maker_normal_txt);
                marker_normal_img = (ImageView) markerView.findViewById(R.id.marker_normal_img);
                setupMarkerAppearance(p, occupyPercent, maker_normal_txt, marker_normal_img, Image.RoadParks, false);
            }
        }

        return markerView;
    }

    // 设置标的外观
    private void setupMarkerAppearance(ParkMapinfo p, float occupyPercent, TextView textView, ImageView imageView, int[] imageResourceArray, boolean isSelected) {
        // The label shows CurrentParkingNo. The index lies in 0 to 3, so ColorParks and the image
        // array passed in need at least four entries.
        textView.setText(p.CurrentParkingNo + "");
        int index = getColorIndexByState(occupyPercent);
        textView.setTextColor(getResources().getColor(Image.ColorParks[index]));
        imageView.setImageResource(imageResourceArray[index]);
        // A selected marker also gets its unselected version built into tmpmakview, so
        // showMarkInfo can restore it when another marker is tapped.
        if (isSelected) {
            tmpmakview = LayoutInflater.from(getContext()).inflate(p.ParkingType == 1 ? R.layout.bg_marker_normal : R.layout.bg_roadparks_normal, null);
            maker_normal_txt = (TextView) tmpmakview.findViewById(R.id.maker_normal_txt);
            marker_normal_img = (ImageView) tmpmakview.findViewById(R.id.marker_normal_img);
            maker_normal_txt.setText(p.CurrentParkingNo + "");
            maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[index]));
            marker_normal_img.setImageResource(p.ParkingType == 1 ? Image.NormalParks[index] : Image.RoadParks[index]);
        }

    }

    /**
     * The radius is sent as the string "1000", and the center as separate latitude and longitude
     * strings. Stations absent from a later response keep their markers until the map is cleared.
     */
    public void chargingPileInfo(String longitude, String latitude, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Radius", "1000");
            jsonObject.put("CenterLatitude", latitude);
            jsonObject.put("CenterLongitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse response = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object t) {
                // 数据解析
                ChargingBean bean = (ChargingBean) t;
                // Markers are added only when RetCode is 0 and Data is not null; otherwise the map
                // is left as it was.
                if (bean.RetCode == 0) {
                    if (bean.Data != null) {
                        for (int i = 0; i < bean.Data.size(); i++) {
                            addchargingPileMarkersToMap(bean.Data.get(i));
                        }
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                // 失败
            }
        };
        // The callback casts its result to ChargingBean, the same type passed to post here.
        OkHttpClient.post(response, "https://api.citypark.example:5011/api/ChargingStations/GetChargingStationsByRange", new ChargingBean(), jsonObject, null);
    }

    //充电站

    private void addchargingPileMarkersToMap(ChargingBean.DataBean p) {
        // 查找相同的标
        Marker existingMarker = findExistingChargingPileMarker(p);
        // 删除重复的标
        if (existingMarker != null) {
            // A station with the same id whose available count is unchanged is left as it is and
            // the method returns; otherwise its marker is removed and redrawn below, so the icon
            // follows the new count.
            ChargingBean.DataBean existingChargingPile = (ChargingBean.DataBean) existingMarker.getObject();
            // 检查内容是否相同
            if (!isChargingPileDataEqual(existingChargingPile, p)) {
                // 内容不同，删除标并添加新标
                existingMarker.remove();
                chargingPileMarkers.remove(existingMarker);
            } else {
                // 内容相同，不做任何处理
                return;
            }
        }
        // 创建新的标并添加到地图上
        LatLng latLng = new LatLng(Double.parseDouble(p.Latitude), Double.parseDouble(p.Longitude));
        // Each call inflates a fresh layout, because the icon is taken as a bitmap from this view.
        View markerView = LayoutInflater.from(getContext()).inflate(R.layout.bg_marker_charging, null);
        marker_sel_img = (ImageView) markerView.findViewById(R.id.marker_sel_img);
        // 设置图标或其他操作
        String availableDeviceQuantity = p.getAvailableDeviceQuantity();
        // A missing count, or the text "null", uses the default icon.
        if (availableDeviceQuantity == null || availableDeviceQuantity.equals("null")) {
            marker_sel_img.setImageResource(R.mipmap.chongdianzhuang_ion);
        } else {
            // parseInt throws NumberFormatException on text that is not numeric; a count of
            // exactly 0 picks the other icon resource.
            int i = Integer.parseInt(p.getAvailableDeviceQuantity());
            if (i == 0) {
                marker_sel_img.setImageResource(R.mipmap.chongdianzhuang_man_ion);
            } else {
                marker_sel_img.setImageResource(R.mipmap.chongdianzhuang_ion);
            }
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        marker = aMap.addMarker(markerOptions);
        marker.setObject(p);
        chargingPileMarkers.add(marker);


    }

    // 查找相同的标点
    private Marker findExistingChargingPileMarker(ChargingBean.DataBean p) {
        // Returns the first marker whose station id matches, or null when none does.
        for (Marker existingMarker : chargingPileMarkers) {
            ChargingBean.DataBean existingChargingPile = (ChargingBean.DataBean) existingMarker.getObject();
            if (existingChargingPile.getId() == p.getId()) {
                // 找到相同的标点
                return existingMarker;
            }
        }
        // 没有找到相同的标点
        return null;
    }

    // 比较两个充电桩数据的内容是否相同
    private boolean isChargingPileDataEqual(ChargingBean.DataBean existingChargingPile, ChargingBean.DataBean newChargingPile) {
        // 比较空闲车位数的内容
        if (existingChargingPile.getAvailableDeviceQuantity() == null && newChargingPile.getAvailableDeviceQuantity() == null) {
            // 两者都为空闲车位数为空时，认为两个标点是相同的
            return true;
        }
        // Only the available count is compared; "2" and "2" are equal, "2" and null differ, and
        // the text "null" differs from a real null.
        if (existingChargingPile.getAvailableDeviceQuantity() != null && newChargingPile.getAvailableDeviceQuantity() != null) {
            return existingChargingPile.getAvailableDeviceQuantity().equals(newChargingPile.getAvailableDeviceQuantity());
        }
        // 一个为空，一个不为空，认为两个标点不同
        return false;
    }

    /**
     * Taps are routed by the active filter, not by the marker's object type. Returning true
     * consumes the tap, so the map does not run its default marker handling.
     */
    @Override
    public boolean onMarkerClick(Marker tmp_mark) {
        if (parkType == 3) {
            showChargingMarkInfo(tmp_mark);
        } else {
            showMarkInfo(tmp_mark);
        }
        return true;
    }

    /**
     * 注意这个是停车站
     * 显示点击的标点
     *
     * @param tmp_mark
     */
    private void showMarkInfo(Marker tmp_mark) {
        // A marker without a ParkMapinfo object is ignored.
        info = (ParkMapinfo) tmp_mark.getObject();
        if (info != null) {
            // The previous selection must be restored before tmpmakview is rebuilt below;
            // reversing the order would give the old marker the new spot's view.
            if (this.tmp_mark != null) {
                this.tmp_mark.setIcon(BitmapDescriptorFactory.fromView(tmpmakview));
            }
            // Same index as the marker drawing, from the ratio of CurrentParkingNo to
            // TotalParkingNo.
            int i = getColorIndexByState((float) (info.CurrentParkingNo * 1.0 / info.TotalParkingNo));
            View makview;
            if (info.ParkingType == 1) {//停车场
                makview = LayoutInflater.from(getContext()).inflate(R.layout.bg_marker_sel, null);//点击切换为点中状态(蓝点)
                tmpmakview = LayoutInflater.from(getContext()).inflate(R.layout.bg_marker_normal, null);
            } else {//路边车
                makview = LayoutInflater.from(getContext()).inflate(R.layout.bg_roadparks_sel, null);
                tmpmakview = LayoutInflater.from(getContext()).inflate(R.layout.bg_roadparks_normal, null);
            }
            // ParkingType 1 hides the details arrow, matching handleParkInfoClick, which opens no
            // detail screen for that type.
            details_button.setVisibility(info.ParkingType == 1 ? View.GONE : View.VISIBLE);
            maker_sel_txt = (TextView) makview.findViewById(R.id.maker_sel_txt);
            marker_sel_img = (ImageView) makview.findViewById(R.id.marker_sel_img);
            maker_normal_txt = (TextView) tmpmakview.findViewById(R.id.maker_normal_txt);
            marker_normal_img = (ImageView) tmpmakview.findViewById(R.id.marker_normal_img);
            maker_sel_txt.setText(info.CurrentParkingNo + "");
            maker_normal_txt.setText(info.CurrentParkingNo + "");
            // setMakerTxtImg reads the four marker view fields, which is why they are assigned
            // from these two layouts just above.
            setMakerTxtImg(info.ParkingType, i);
            tmp_mark.setIcon(BitmapDescriptorFactory.fromView(makview));
            // Stores the tapped marker as the selection, so the next tap can restore it.
            this.tmp_mark = tmp_mark;
            // Recording the position keeps the selected icon when a later refresh rebuilds the
            // markers.
            tmpLatLng = new LatLng(Double.parseDouble(info.Latitude), Double.parseDouble(info.Longitude));//记录选中点位置
            HistoryId = info.DICT_Parking_CityID;
            updateParkInfoDisplay(info);
            if (parkinfo_view.getVisibility() == View.GONE) {
                parkinfo_view.setVisibility(View.VISIBLE);
            }
            // Plays a jump animation on the tapped marker through the shared animation helper.
            AnimationUtility.jumpPoint(aMap, tmp_mark);

        }
    }

    /**
     * 显示点击的充电桩标点
     *
     * @param tmp_mark
     */

    private void showChargingMarkInfo(Marker tmp_mark) {
        // Unlike parking markers, a charging marker keeps its icon; only the saved position, the
        // panel and the animation change.
        dataBean = (ChargingBean.DataBean) tmp_mark.getObject();
        if (dataBean != null) {
            tmpLatLng = new LatLng(Double.parseDouble(dataBean.Latitude), Double.parseDouble(dataBean.Longitude));//记录选中点位置
            updateChargingPileInfoDisplay(dataBean);
            if (parkinfo_view.getVisibility() == View.GONE) {
                parkinfo_view.setVisibility(View.VISIBLE);
            }
            AnimationUtility.jumpPoint(aMap, tmp_mark);
        }
    }

    // 更新停车信息显示
    private void updateParkInfoDisplay(ParkMapinfo info) {
        map_park_parkname_charging.setText(info.ParkingName);
        // The server may send the text "null", which is treated like a real null and hides the
        // address line.
        if (info.SeationAddress == null || info.SeationAddress.equals("null")) {
            detailed_address.setVisibility(View.GONE);
        } else {
            detailed_address.setText("" + info.SeationAddress);
            detailed_address.setVisibility(View.VISIBLE);
        }
        //空闲车位
        idle_quantity.setVisibility(View.VISIBLE);
        charge.setVisibility(View.VISIBLE);
        charge_image.setVisibility(View.VISIBLE);
        number_of_parking_id.setVisibility(View.VISIBLE);
        // For 12 free of 50 the lines read " 空闲车位12/50" and " 已停车位38/50".
        idle_quantity.setText(" 空闲车位" + info.CurrentParkingNo + "/" + info.TotalParkingNo);
        //停车位
        charge.setText(" 已停车位" + (info.TotalParkingNo - info.CurrentParkingNo) + "/" + info.TotalParkingNo);//已停车位
        updateDistanceDisplay(info.Latitude, info.Longitude);

    }

    // 更新充电桩信息显示
    private void updateChargingPileInfoDisplay(ChargingBean.DataBean dataBean) {

        map_park_parkname_charging.setText(dataBean.ParkingName);//停车地址信息
        // Here ParkingType is compared as the string "1", matching the check in
        // handleParkInfoClick.
        details_button.setVisibility(dataBean.getParkingType().equals("1") ? View.GONE : View.VISIBLE);
        detailed_address.setVisibility(View.VISIBLE);
        detailed_address.setText("" + dataBean.Address);//详细地址信息
        // Without a total, the whole count row is hidden.
        if (dataBean.getTotalDeviceQuantity() == null || dataBean.getTotalDeviceQuantity().equals("null")) {
            number_of_parking_id.setVisibility(View.GONE);
            idle_quantity.setVisibility(View.GONE);
            charge.setVisibility(View.GONE);
            //没有数据
        } else {
            number_of_parking_id.setVisibility(View.VISIBLE);
            if (dataBean.getAvailableDeviceQuantity() == null || dataBean.getAvailableDeviceQuantity().equals("null")) {
                //只显示总数
                idle_quantity.setText(" 车位总数：" + dataBean.getTotalDeviceQuantity());
                idle_quantity.setVisibility(View.VISIBLE);
                charge.setVisibility(View.GONE);
                charge_image.setVisibility(View.GONE);//充电桩
            } else {
                //空闲车位/总车位
                int available = Integer.parseInt(dataBean.getAvailableDeviceQuantity());
                int total = Integer.parseInt(dataBean.getTotalDeviceQuantity());
                idle_quantity.setText(" 空闲" + available + "/" + total);
                charge.setText(" 充电" + (total - available) + "/" + total);
                idle_quantity.setVisibility(View.VISIBLE);
                charge.setVisibility(View.VISIBLE);
                charge_image.setVisibility(View.VISIBLE);
            }
        }
        updateDistanceDisplay(dataBean.Latitude, dataBean.Longitude);
    }

    // 更新距离信息显示
    private void updateDistanceDisplay(String latitude, String longitude) {
        // The distance runs from the last fix saved in ParkLatLng, not from the camera center.
        LatLng target = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));//目标位置
        // A distance under 1000 m is shown in whole metres, for example 850 → "850m". Above 1000 m
        // it is shown to one decimal in km, for example 2345 → round(23.45) = 23 → "2.3km"; exactly
        // 1000 counts as km. distanceText copies whatever is shown.
        float distance = AMapUtils.calculateLineDistance(ParkLatLng.gpsPoint().latLng(), target);
        //地图中两点之间的直线距离大于0并小于1000时，显示单位为米
        if (distance >= 0 && distance < 1000) {
            map_park_distance_charging.setText((int) distance + "m"); // 距离
        } else if (distance >= 1000) {//否则，显示单位为千米
            map_park_distance_charging.setText(Math.round(distance / 1000f * 10) / 10f + "km"); // 距离
        }
        // Copies whatever text the view ends up with, so the detail screens receive the same
        // string.
        distanceText = map_park_distance_charging.getText().toString();//km
    }

    /**
     * The index comes from getColorIndexByState, so it is 0 to 3. The four marker view fields must
     * belong to the layouts being prepared.
     */
    public void setMakerTxtImg(int parkingType, int index) {
        if (parkingType == 1) {
            maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[index]));
            maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[index]));
            marker_normal_img.setImageResource(Image.NormalParks[index]);
            marker_sel_img.setImageResource(Image.NormalselParks[index]);
        } else {
            maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[index]));
            maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[index]));
            marker_normal_img.setImageResource(Image.RoadParks[index]);
            marker_sel_img.setImageResource(Image.RoadselParks[index]);
        }
    }


    // 处理 parkinfo_view 点击逻辑
    private void handleParkInfoClick() {
        // A tapped station of ParkingType "1" opens nothing, and neither does a parking entry of
        // ParkingType 1.
        if (parkType == 3 && dataBean != null) {
            //如果是停车场就不显示详情
            if (!dataBean.getParkingType().equals("1")) {
                //点击充电站
                Intent intent = new Intent(getActivity(), ParkDetailChargingPileActivity.class);
                intent.putExtra("distanceText", distanceText);
                Bundle bundle = new Bundle();
                // putSerializable needs ChargingBean.DataBean to be Serializable, just as putExtra
                // with info needs ParkMapinfo to be.
                bundle.putSerializable("parkMapinfo", dataBean);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            // info.ParkingType == 1 是停车场，不显示详情
            if (info.ParkingType != 1) {
                // Opens when info.ParkingType is not 1; info must already hold a tap or search
                // result.
                Intent intent = new Intent(getActivity(), NewParkDetailActivity.class);
                intent.putExtra("distanceText", distanceText);
                intent.putExtra("parkMapinfo", info);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The fix is forwarded to the map before the error check, so the location layer receives
        // every fix, including failed ones.
        if (mListener != null && amapLocation != null) {

            mListener.onLocationChanged(amapLocation);

            if (amapLocation.getErrorCode() == 0) {

                Log.i("MapFragment", amapLocation.getLatitude() + amapLocation.getLongitude() + "");

                // Successful fixes are saved for the distance text, the location button and the
                // map-loaded centering.
                ParkLatLng.build(amapLocation.getLatitude(), amapLocation.getLongitude());
                GeoAddr.sharedGeo().setCityName(amapLocation.getCity());
                // The city code keeps the first four characters of the area code and adds "00",
                // for example "123456" becomes "123400"; substring throws on an area code shorter
                // than four characters.
                GeoAddr.sharedGeo().setCityCode(amapLocation.getAdCode().substring(0, 4) + "00");
                GeoAddr.sharedGeo().setAddress(amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getRoad());
                // Re-centers only once after a REQUETCODE_LOCATION result that was not OK.
                if (ismylocation) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));//地图移动到定位的位置
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(ParkLatLng.gpsPoint().latLng()));
                    ismylocation = false;
                }
            } else {
                // Only the first error with code 12 while the fragment is not hidden, and only in
                // state TWO, sets onceMore for the re-request dialog.
                if (amapLocation.getErrorCode() == 12 && !this.isHidden()) {
                    if (isFirst) {
                        isFirst = false;
                        if (PrefUtils.getString("positioning_function", null).equals(POSITIONING_TWO)) {
                            onceMore = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, while the client is created only when none
        // exists.
        mListener = onLocationChangedListener;
        //初始化定位
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fixes are requested in high-accuracy mode every 10000 ms and keep coming until
            // deactivate stops the client.
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(MapFragment.this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(10000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 按固定间隔持续定位，不可见时在 deactivate() 中停止
            mlocationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls the field, so the next activate builds a new
        // one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void bottomDialog(double endlatitude, double endlongitude, String endaddr) {
        // The ids listed here are the views the dialog reports clicks for, and the switch below
        // handles exactly these four.
        dialog = new BottomDialog(getContext(), R.layout.dialog_select_map, new int[]{R.id.map_tengxun, R.id.map_gaode, R.id.map_baidu, R.id.btn_close});
        dialog.show();
        dialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
            @Override
            public void onBottomItemClick(BottomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_close:
                        dialog.dismiss();
                        break;
                    case R.id.map_gaode:
                        if (isAppInstalled("com.autonavi.minimap")) {
                            // Each navigation branch first checks for the app's package; the start
                            // is passed as zeros with an empty name, and the dialog closes whether
                            // or not the app was found.
                            MapNaviUtils.openGaoDeNavi(getContext(), 0, 0, "", endlatitude, endlongitude, endaddr);
                        } else {
                            toast("未安装该地图");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.map_baidu:
                        if (isAppInstalled("com.baidu.BaiduMap")) {
                            MapNaviUtils.openBaiDuNavi(getContext(), 0, 0, "", endlatitude, endlongitude, endaddr);
                        } else {
                            toast("未安装该地图");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.map_tengxun:
                        if (isAppInstalled("com.tencent.map")) {
                            MapNaviUtils.openTencentNavi(getContext(), 0, 0, "", endlatitude, endlongitude, endaddr);

                        } else {
                            toast("未安装该地图");
                        }
                        dialog.dismiss();
                        break;

                }
            }
        });
    }

    /**
     * Matches by substring, so any installed package whose name contains the given one counts as
     * installed.
     */
    private boolean isAppInstalled(String packageName) {
        List<ApplicationInfo> packages = getContext().getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo i : packages) {
            if (i.packageName.contains(packageName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * A single Toast is reused, so quick repeated calls change its text instead of stacking new
     * toasts.
     */
    private Toast toast = null;
    public void toast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the base class; this fragment requests its permissions through the Acp
        // library.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUETCODE_PARKSEACH) {
                // The search activity is expected to return the chosen entry as a serializable
                // "parkinfo" extra.
                info = (ParkMapinfo) data.getSerializableExtra("parkinfo");
                // Entries without coordinates are ignored, and the map is left as it was.
                if (!TextUtils.isEmpty(info.Latitude) && !TextUtils.isEmpty(info.Longitude)) {
                    // A search result is always a parking entry, so the charging filter is
                    // switched back to all.
                    if (parkType == 3) {//如果点击了充电桩就切换回来
                        aMap.clear(true);
                        markers.clear();
                        parkType = 0;
                    }
                    tmpLatLng = new LatLng(Double.parseDouble(info.Latitude), Double.parseDouble(info.Longitude));//记录选中点位置
                    // Draws the result at once; the selected form is used because tmpLatLng was
                    // just set to its position.
                    addMarkersToMap(info);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(tmpLatLng));
                    HistoryId = info.DICT_Parking_CityID;
                    //更新停车信息显示
                    map_park_parkname_charging.setText(info.ParkingName);
                    if (info.SeationAddress == null || info.SeationAddress.equals("null")) {
                        detailed_address.setVisibility(View.GONE);
                    } else {
                        detailed_address.setVisibility(View.VISIBLE);
                        detailed_address.setText("" + info.SeationAddress);//详细地址信息
                    }

                    idle_quantity.setText(" 空闲车位" + info.CurrentParkingNo + "/" + info.TotalParkingNo);
                    charge.setText(" 已停车位" + (info.TotalParkingNo - info.CurrentParkingNo) + "/" + info.TotalParkingNo);//已停车位
                    number_of_parking_id.setVisibility(View.VISIBLE);
                    idle_quantity.setVisibility(View.VISIBLE);
                    charge.setVisibility(View.VISIBLE);
                    charge_image.setVisibility(View.VISIBLE);
                    details_button.setVisibility(info.ParkingType == 1 ? View.GONE : View.VISIBLE);
                    //更新距离显示
                    LatLng target = new LatLng(Double.parseDouble(info.Latitude), Double.parseDouble(info.Longitude));
                    float distance = AMapUtils.calculateLineDistance(ParkLatLng.gpsPoint().latLng(), target);
                    //地图中两点之间的直线距离大于0并小于1000时，显示单位为米
                    if (distance >= 0 && distance < 1000) {
                        map_park_distance_charging.setText((int) distance + "m"); // 距离
                    } else if (distance >= 1000) {//否则，显示单位为千米
                        map_park_distance_charging.setText(Math.round(distance / 1000f * 10) / 10f + "km"); // 距离
                    }
                    if (parkinfo_view.getVisibility() == View.GONE) {
                        parkinfo_view.setVisibility(View.VISIBLE);
                    }

                    // Redraws the buttons and clears the map, including the marker just added,
                    // then asks again around the last saved camera center; the response draws the
                    // result again as selected because tmpLatLng matches.
                    changeButton(parkType);//再查找一次
                    // Zoom 18 is applied after centering, so the view ends close in on the search
                    // result.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));//地图移动缩放比例
                }

            }
        } else {
            if (requestCode == REQUETCODE_LOCATION) {
                ismylocation = true;
            }
        }
    }

    // 按空闲比例返回颜色下标
    private int getColorIndexByState(float f) {
        // Ranges: 0 to 0.2 gives 0, above 0.2 and below 0.5 gives 1, 0.5 to 0.8 gives 2. For
        // example 0.2 gives 0, 0.35 gives 1 and 0.8 gives 2.
        if (f >= 0.0F && f <= 0.2) {
            return 0;
        }
        double d = f;
        if (d > 0.2 && d < 0.5) {
            return 1;
        }
        if (d >= 0.5 && d <= 0.8) {
            return 2;
        }
        // Everything else falls through to 3: ratios above 0.8, negative values and NaN, the last
        // of which comes from 0 free of 0 total.
        return 3;
    }


}
