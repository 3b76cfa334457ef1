/*
 * Shows a map of nearby parking and lets the user pick a park to view or route to. Location fixes
 * from the location client go to the map's location layer and update the shared position and
 * address. Each time the camera settles, at most once per 1.5 s, the camera centre is posted to
 * the server, and the reply is reconciled against the markers already on the map by park id.
 * Tapping a marker swaps its icon to a selected variant and fills the info panel through the
 * shared field info, which the panel, nav and route clicks then read. The filter buttons only set
 * parkType, which takes effect on the next camera-driven query.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.Image;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.bean.ResParking;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient.OnApiResponse;
import com.lanlatro.epark.pub.huzhou.ui.widget.RemindbothDialog;
import com.lanlatro.epark.pub.huzhou.util.GeoAddr;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图页面
 */
public class MapActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, OnMarkerClickListener {

    /**
     * The activity itself, kept so anonymous listeners can build intents, inflate marker layouts
     * and create the dialog.
     */
    private Context context;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.map_seach_txt)
    TextView seachtxt;
    @BindView(R.id.map_parklist)
    ImageView parklist;  //泊车列表view
    @BindView(R.id.map_parklist_view)
    View parklist_view;

    @BindView(R.id.map_parkinfo_view)
    View parkinfo_view;
    @BindView(R.id.map_park_nav)
    View nav;
    @BindView(R.id.map_park_route)
    View route;
    @BindView(R.id.map_park_parkname)
    TextView parkname;
    @BindView(R.id.map_park_remain)
    TextView remain;
    @BindView(R.id.map_park_total)
    TextView total;
    @BindView(R.id.map_park_distance)
    TextView distance;

    @BindView(R.id.ll_map_all)
    LinearLayout ll_all;
    @BindView(R.id.img_map_all)
    ImageView img_all;
    @BindView(R.id.tv_map_all)
    TextView tv_all;
    @BindView(R.id.ll_map_park)
    LinearLayout ll_park;
    @BindView(R.id.img_map_park)
    ImageView img_park;
    @BindView(R.id.tv_map_park)
    TextView tv_park;
    @BindView(R.id.ll_map_road)
    LinearLayout ll_road;
    @BindView(R.id.img_map_road)
    ImageView img_road;
    @BindView(R.id.tv_map_road)
    TextView tv_road;

    /**
     * Null whenever no reminder dialog is showing; showRemindDialog builds one only while this is
     * null, and every dismiss path sets it back to null.
     */
    private RemindbothDialog remindDialog = null;

    /**
     * Obtained once in initMap, whose null check keeps setUpMap from registering its listeners
     * twice.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Set in activate and cleared in deactivate; onLocationChanged forwards fixes only while it is
     * non-null, so no fix reaches the map after onPause.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Minimum gap in milliseconds between two park queries triggered by camera moves, compared
     * against mUpdateTime.
     */
    private static final int INTERVAL = 1500;
    /**
     * Time of the last park query sent; it starts at 0, so the first camera stop always passes the
     * throttle check.
     */
    private long mUpdateTime;
    /**
     * Radius in metres of the visible area, recomputed on each throttled camera stop.
     */
    private int Radius;

    /**
     * After each reply this refers to the list returned by ParkMapinfo.sharedParkMapinfos(), which
     * requestParkInfo clears and refills.
     */
    private List<ParkMapinfo> parkMapinfos = new ArrayList<ParkMapinfo>();
    /**
     * Markers currently on the map, one per call of addMarkersToMap; requestParkInfo matches them
     * to fresh results by DICT_Parking_CityID.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * marker is the marker added most recently; tmp_mark is the one shown as selected, whose icon
     * is reverted with tmpimageId on the next marker click.
     */
    private Marker marker,tmp_mark;

    /**
     * Request codes that let onActivityResult tell a return from the system settings screen from a
     * return from the search screen.
     */
    private final int REQUETCODE_LOCATION = 0x01;
    private final int REQUETCODE_PARKSEACH = 0x02;

    /**
     * Set when the user comes back from the settings screen; the next successful fix recentres the
     * map once and clears it.
     */
    private Boolean ismylocation = false;

    /**
     * Views of the marker layout inflated last; addMarkersToMap overwrites them on every call and
     * they are only used while building that icon.
     */
    private ImageView marker_normal_img;
    private TextView maker_normal_txt;
    private ImageView marker_sel_img;
    private TextView maker_sel_txt;
    /**
     * Position of the selected park; addMarkersToMap compares every new marker's position with it,
     * so a refreshed marker for the selected park is rebuilt with the selected layout.
     */
    private LatLng tmpLatLng;
    /**
     * Normal, unselected icon resource of the selected marker, used to restore tmp_mark when
     * another marker is clicked.
     */
    private int tmpimageId;

    /**
     * Park shown in the info panel, set by onMarkerClick or a search result and read by the nav,
     * route and panel click listeners.
     */
    private ParkMapinfo info;
    /**
     * requestParkInfo sends parkType - 1 as ParkingType, so 1 sends 0 and 2 sends 1, matching the
     * marker code where ParkingType 0 is roadside and 1 is in-lot; 0 sends no filter.
     */
    int parkType = 0;  // 车位类型：0：全部，1：路边，2：场内

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        this.context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding must come before mapView.onCreate because mapView is a bound field and stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this);
        // The map view has to receive onCreate with the saved state before initMap asks it for the
        // map.
        mapView.onCreate(savedInstanceState);

        initViews();
        initMap();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle so the map view can restore its own state in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // With this activity set as the LocationSource in setUpMap, enabling the location layer
        // makes the map call activate, which starts the location client.
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location while paused; deactivate also destroys the client, and activate builds a
        // new one after onResume.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is usually already null here, because onPause ran deactivate first.
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }

    /**
     * Makes the permission reminder depend on only the first permission-error fix of this activity
     * instance.
     */
    private boolean isFirst = true;

    /**
     * Wires every click and touch handler; it reads bound views, so it must run after
     * ButterKnife.bind.
     */
    private void initViews() {
        // Raises the nav button and the search box above the map view so taps reach them.
        nav.bringToFront();
        seachtxt.bringToFront();

        seachtxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(context,MapSeachActivity.class);
                // Started for a result; the park picked on the search screen comes back through
                // onActivityResult under REQUETCODE_PARKSEACH.
                startActivityForResult(mIntent,REQUETCODE_PARKSEACH);
                overridePendingTransition(R.anim.slide_in_bottom,R.anim.none);
            }
        });
        
        parklist_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(context,ParkListActivity.class);
                pushActivity(mIntent);
            }
        });
        
        nav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(context,RouteActivity.class);
                // Nav and route build the same intent: the destination coordinates parsed from the
                // string fields of info, plus its name as the address.
                mIntent.putExtra("endlatitude",Double.parseDouble(info.Latitude));
                mIntent.putExtra("endlongitude",Double.parseDouble(info.Longitude));
                mIntent.putExtra("endaddr",info.ParkingName);
                pushActivity(mIntent);
            }
        });

        route.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(context,RouteActivity.class);
                mIntent.putExtra("endlatitude",Double.parseDouble(info.Latitude));
                mIntent.putExtra("endlongitude",Double.parseDouble(info.Longitude));
                mIntent.putExtra("endaddr",info.ParkingName);
                pushActivity(mIntent);
            }
        });

        parkinfo_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(context,ParkDetailActivity.class);
                // The panel passes the whole selected park to the detail screen as the extra
                // "parkMapinfo".
                mIntent.putExtra("parkMapinfo",info);
                pushActivity(mIntent);
            }
        });

        parklist_view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the image alpha follows the touch action; returning false leaves the event
                // unconsumed, so the click listener above still fires.
                ImageUtility.setImageAlpha(parklist,event.getAction());
                return false;
            }
        });

        // The three filter buttons pass 0, 1 and 2; markers already on the map stay until the next
        // camera stop triggers a query with the new filter.
        ll_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeButton(0);
            }
        });
        ll_park.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeButton(1);
            }
        });
        ll_road.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeButton(2);
            }
        });
    }

    /**
     * 切换车位类型
     * @parkType  车位类型： 0：全部，1：路边，2：场内
     */
    private void changeButton(int parkType) {
        // Stored before the switch, so a value outside 0 to 2 still changes the query filter while
        // leaving every button's styling as it was.
        this.parkType = parkType;
        switch (parkType){
            case 0: //全部
                ll_all.setBackground(getDrawable(R.drawable.bg_map_button));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                img_all.setImageDrawable(getDrawable(R.mipmap.map_all_sel));
                ll_park.setBackground(getDrawable(R.drawable.bg_map_button_unsel));
                tv_park.setTextColor(getResources().getColor(R.color.normal_text));
                img_park.setImageDrawable(getDrawable(R.mipmap.map_road));
                ll_road.setBackground(getDrawable(R.drawable.bg_map_button_unsel));
                tv_road.setTextColor(getResources().getColor(R.color.normal_text));
                img_road.setImageDrawable(getDrawable(R.mipmap.map_park));
                break;
            case 1: //路边
                ll_all.setBackground(getDrawable(R.drawable.bg_map_button_unsel));
                tv_all.setTextColor(getResources().getColor(R.color.normal_text));
                img_all.setImageDrawable(getDrawable(R.mipmap.map_all));
                ll_park.setBackground(getDrawable(R.drawable.bg_map_button));
                tv_park.setTextColor(getResources().getColor(R.color.white));
                img_park.setImageDrawable(getDrawable(R.mipmap.map_road_sel));
                ll_road.setBackground(getDrawable(R.drawable.bg_map_button_unsel));
                tv_road.setTextColor(getResources().getColor(R.color.normal_text));
                img_road.setImageDrawable(getDrawable(R.mipmap.map_park));
                break;
            case 2: //场内
                ll_all.setBackground(getDrawable(R.drawable.bg_map_button_unsel));
                tv_all.setTextColor(getResources().getColor(R.color.normal_text));
                img_all.setImageDrawable(getDrawable(R.mipmap.map_all));
                ll_park.setBackground(getDrawable(R.drawable.bg_map_button_unsel));
                tv_park.setTextColor(getResources().getColor(R.color.normal_text));
                img_park.setImageDrawable(getDrawable(R.mipmap.map_road));
                ll_road.setBackground(getDrawable(R.drawable.bg_map_button));
                tv_road.setTextColor(getResources().getColor(R.color.white));
                img_road.setImageDrawable(getDrawable(R.mipmap.map_park_sel));
                break;
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check keeps a second call from fetching the map again and rerunning setUpMap.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings=aMap.getUiSettings();
            setUpMap();
        }
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Zoom buttons, the my-location button and the compass are hidden; only the scale bar
        // stays visible.
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        // An alpha of 0 makes the accuracy circle fill fully transparent, and the stroke settings
        // below hide its border too.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 10));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.anchor(1, 1);
        aMap.setMyLocationStyle(myLocationStyle);
        // Makes the map call activate and deactivate on this activity when location display turns
        // on or off.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnMarkerClickListener(this);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//设置定位模式

        // 对amap添加加载完毕事件监听器
        aMap.setOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Once tiles are loaded the camera is set to zoom 17 and centred on the point held
                // by ParkLatLng.gpsPoint(), the same point used for distances.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(ParkLatLng.gpsPoint().latLng()));
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map hides the info panel; taps on markers go to onMarkerClick
                // instead.
                if(parkinfo_view.getVisibility()== View.VISIBLE){
                    parkinfo_view.setVisibility(View.GONE);
                }
            }
        });

        // 对amap添加移动地图事件监听器
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Throttles queries: after a query at t = 0 a stop at t = 1000 ms fails 1000 >
                // 1500 and is skipped, while a stop at t = 1600 ms sends one. Radius is metres per
                // pixel times half the screen height, so 2 m/px on a 1920 px screen gives 2 * 1920
                // / 2 = 1920 m.
                if (System.currentTimeMillis() - mUpdateTime > INTERVAL)
                {
                    /*按屏幕高度的一半计算可视区域半径*/
                    Radius = (int)(aMap.getScalePerPixel() * BotongparkApplacation.getHEIGHT() / 2.0f);

                    /*cameraPosition有经纬度信息*/
                    LatLng latLng = cameraPosition.target;
                    // Longitude comes first, then latitude, each with six decimals; Locale.US
                    // forces a dot as decimal separator, giving for example
                    // "120.100000,30.900000".
                    String centerpoint =  String.format(Locale.US, "%1.6f",latLng.longitude)+","+String.format(Locale.US, "%1.6f",latLng.latitude);
                    // The radius sent with the query is the constant 2000, not the Radius computed
                    // above.
                    requestParkInfo(centerpoint,2000);
                    // The timestamp is taken when the query is sent, not when the reply arrives.
                    mUpdateTime = System.currentTimeMillis();
                }
            }
        });

    }

    /**
     * Every fix, failed or not, is forwarded to the map's listener first; only an error code of 0
     * updates the shared position, the shared address and the search box text.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

            if (amapLocation.getErrorCode() == 0) {

                ParkLatLng.build(amapLocation.getLatitude(),amapLocation.getLongitude());
                // The four address parts are joined with no separator, as in province, city,
                // district and road run together.
                String address = amapLocation.getProvince()+amapLocation.getCity()+amapLocation.getDistrict()+amapLocation.getRoad();
                GeoAddr.sharedGeo().setAddress(address);
                seachtxt.setText(GeoAddr.sharedGeo().getAddress());

                // The recentre runs only on the first good fix after returning from the settings
                // screen, then ismylocation is cleared.
                if (ismylocation) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(ParkLatLng.gpsPoint().latLng()));
                    ismylocation = false;
                }
            } else if (amapLocation.getErrorCode() == 12 && isFirst) {//代表没有权限
                // isFirst is cleared before the preference check, so this branch is evaluated once
                // per activity instance even when the preference suppresses the dialog.
                isFirst = false;
                // True once the user chose the return button in the reminder dialog, which stops
                // it from appearing again; the value is kept in preferences.
                boolean isHSetting = PrefUtils.getBoolean("authoritymanagement",false);
                if(isHSetting == false){
                    showRemindDialog("开启位置服务，获取精准定位\n开启定位服务可获取附近停车场\n拒绝该功能将无法使用\n取消将不再弹出提示");
                }
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is built only when none exists, so
        // repeated activate calls share one running client.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The client is set to high accuracy and asked for a fix every 500 ms until deactivate
            // stops it.
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(500);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 按设置的间隔持续发起定位请求
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The listener is cleared first so a fix arriving during shutdown is ignored; the client
        // is then stopped, destroyed and dropped so activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 回调检查权限结果。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Delegates to the base class; this activity handles no permission result itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The park attached with setObject in addMarkersToMap; a marker without one is ignored
        // apart from the return value.
        info = (ParkMapinfo) marker.getObject();
        if (info != null) {
            //切换最近点击的marker的图标
            if(tmp_mark != null){
                tmp_mark.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), tmpimageId)));
            }

            // Occupancy ratio current/total chooses one of four bands: up to 0.2, up to 0.5, up to
            // 0.8 and up to 1, so 30 of 100 gives 0.3 and index 1. A ratio outside 0 to 1, or a
            // type other than 0 or 1, matches no branch, leaving imageID at 0 and tmpimageId
            // unchanged.
            float ratio  = (float) (info.CurrentParkingNo*1.0/info.TotalParkingNo);
            int imageID = 0;

            if(info.ParkingType ==1) {  //场内车位
                if(ratio  >= 0 && ratio  <=0.2){
                    imageID = Image.NormalselParks[0];
                    tmpimageId =  Image.NormalParks[0];
                }else if(ratio >0.2 && ratio <=0.5){
                    imageID = Image.NormalselParks[1];
                    tmpimageId =  Image.NormalParks[1];
                }else if(ratio >0.5 && ratio <=0.8){
                    imageID = Image.NormalselParks[2];
                    tmpimageId =  Image.NormalParks[2];
                }else if(ratio >0.8 && ratio <=1){
                    imageID = Image.NormalselParks[3];
                    tmpimageId =  Image.NormalParks[3];
                }
            }else if(info.ParkingType == 0){  //路边车位
                if(ratio  >= 0 && ratio  <=0.2){
                    imageID = Image.RoadselParks[0];
                    tmpimageId =  Image.RoadParks[0];
                }else if(ratio >0.2 && ratio <=0.5){
                    imageID = Image.RoadselParks[1];
                    tmpimageId =  Image.RoadParks[1];
                }else if(ratio >0.5 && ratio <=0.8){
                    imageID = Image.RoadselParks[2];
                    tmpimageId =  Image.RoadParks[2];
                }else if(ratio >0.8 && ratio <=1){
                    imageID = Image.RoadselParks[3];
                    tmpimageId =  Image.RoadParks[3];
                }
            }

         	// The clicked marker gets a plain bitmap of the selected image, replacing the
         	// layout-based icon that carried the count text.
         	marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), imageID)));
            // Remembered so the next click can restore this marker with tmpimageId.
            tmp_mark = marker;
            
            // Stored so that when a later query rebuilds this park's marker, addMarkersToMap gives
            // it the selected layout.
            tmpLatLng = new LatLng(Double.parseDouble(info.Latitude),Double.parseDouble(info.Longitude));
            parkname.setText(info.ParkingName);
            remain.setText(info.CurrentParkingNo+"");
            total.setText(info.TotalParkingNo+"");
            LatLng latLng = new LatLng(Double.parseDouble(info.Latitude),Double.parseDouble(info.Longitude));
            // Straight-line distance in metres from the point held by ParkLatLng.gpsPoint() to the
            // park.
            float apart = AMapUtils.calculateLineDistance(ParkLatLng.gpsPoint().latLng(), latLng);
            // Under 1000 m the distance is shown as whole metres, so 356.7 gives "356m". Over 1000
            // m it is shown in km with one decimal, so 2345 gives round(23.45)/10 = "2.3km"; exactly
            // 1000 counts as km.
            if (apart>=0 && apart<1000) {
                distance.setText((int) apart + "m");
            }else if (apart>= 1000) {
                distance.setText(Math.round(apart/1000f*10)/10f+ "km");
            }
            // The panel stays open when another marker is tapped; only a tap on empty map hides
            // it.
            if(parkinfo_view.getVisibility() == View.GONE){
                parkinfo_view.setVisibility(View.VISIBLE);
            }
        }
        // Returning false lets the map also run its default marker-click handling.
        return false;
    }



    /**
     * 根据中心点和半径查询停车场信息
     */
    private void requestParkInfo(String centerpoint,int radius) {
        // The body carries Radius, CityCode and Centerpoint, with ParkingType added only when a
        // filter other than all is selected.
        JSONObject param = new JSONObject();
        try {
            param.put("Radius",radius);
            param.put("CityCode", Constants.citycode_select);
            param.put("Centerpoint",centerpoint);
            if (parkType != 0) {
                param.put("ParkingType", parkType - 1);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The shared list is emptied before the post, so the reply fills it from scratch and a
        // failed call leaves it empty.
        ParkMapinfo.cleargParkMapinfos();

        OkHttpClient.post(new OnApiResponse() {
                              @Override
                              public void onSuccess(Object response) {
                                  try {
                                      // The reply is read as JSON text: Data.Items holds parks,
                                      // and each item's ItemsParking array holds more parks, all
                                      // appended to one flat list.
                                      JSONObject temp =new JSONObject(response+"");
                                      JSONObject datastr = temp.getJSONObject("Data");
                                      JSONArray items = datastr.getJSONArray("Items");
                                      for (int i = 0; i < items.length(); i++) {
                                          JSONObject item = items.getJSONObject(i);
                                          ParkMapinfo temp_parkMapinfo= ParkMapinfo.parkfromjson(item);
                                          ParkMapinfo.sharedParkMapinfos().add(temp_parkMapinfo);
                                          JSONArray temp_items = item.getJSONArray("ItemsParking");
                                          for (int j = 0; j < temp_items.length(); j++) {
                                              JSONObject temp_item = temp_items.getJSONObject(j);
                                              ParkMapinfo temp_parkinfo = ParkMapinfo.parkfromjson(temp_item);
                                              ParkMapinfo.sharedParkMapinfos().add(temp_parkinfo);
                                          }
                                      }
                                  } catch (Exception e) {
                                      // A parse error only logs; the list keeps whatever was
                                      // appended before the error, and the reconcile below still
                                      // runs on it.
                                      Logutil.i("TAG", "responce："+e.getMessage());
                                  }

                                  parkMapinfos = ParkMapinfo.sharedParkMapinfos();

                                  // First pass: every marker whose park id appears nowhere in the
                                  // new results is taken off the map and queued in temp, so with
                                  // markers for ids 1, 2 and 3 and results 2, 3 and 4, only marker
                                  // 1 goes.
                                  boolean jump = false;
                                  List<Marker> temp = new ArrayList<Marker>();
                                  Iterator<Marker> mIter = markers.iterator();
                                  while (mIter.hasNext()) {
                                      Marker marker =  mIter.next();
                                      ParkMapinfo rm = (ParkMapinfo) marker.getObject();
                                      for (ParkMapinfo pm : parkMapinfos) {
                                          if (rm.DICT_Parking_CityID == pm.DICT_Parking_CityID) {
                                              jump = true;
                                              break;
                                          }
                                      }
                                      if (jump ==true) {
                                          jump = false;
                                      }else {
                                          temp.add(marker);
                                          marker.remove();
                                      }
                                  }

                                  // Second pass: every result with no marker of the same id gets a
                                  // new one, so id 4 is added and ids 2 and 3 keep their existing
                                  // markers and icons; a repeated id in one reply matches the
                                  // marker just added and is skipped.
                                  jump = false;

                                  Iterator<ParkMapinfo> iter = parkMapinfos.iterator();
                                  while (iter.hasNext()) {
                                      ParkMapinfo pm =  iter.next();
                                      for (Marker amarker : markers) {
                                          ParkMapinfo rm = (ParkMapinfo)amarker.getObject();
                                          if (rm.DICT_Parking_CityID == pm.DICT_Parking_CityID) {
                                              jump = true;
                                              break;
                                          }
                                      }

                                      if (jump ==true) {
                                          jump = false;
                                      }else {
                                          addMarkersToMap(pm);
                                      }
                                  }

                                  // Removed markers leave the list only after both passes, so the
                                  // for-each loop above never sees the list change while iterating
                                  // it.
                                  for (Marker markertemp : temp) {
                                      markers.remove(markertemp);
                                  }
                              }

                              // On failure the map keeps its markers, though the shared list was
                              // already cleared before the post.
                              @Override
                              public void onFailure(String error) {
                              }
                          },
                "https://app.parking-service.example:5011/api/Parkings/GetParkingCurrentPointInfo",
                new ResParking(),param, null);
    }



    /**
     * 将停车场信息以marker形式添加到地图
     */
    private void addMarkersToMap(ParkMapinfo parkMapinfo) {
        // Marker position comes from the park's string coordinates; anchor 0.5, 0.5 centres the
        // icon on that point.
        LatLng latLng = new LatLng(Double.parseDouble(parkMapinfo.Latitude),Double.parseDouble(parkMapinfo.Longitude));
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.anchor(0.5f, 0.5f);
        View maker_normal_parks= null;
        // Same occupancy bands as in onMarkerClick; here each band sets both the count text colour
        // and the image.
        float ratio  = (float) (parkMapinfo.CurrentParkingNo*1.0/parkMapinfo.TotalParkingNo);

        if(parkMapinfo.ParkingType == 1){  //场内车位
            // LatLng.equals compares coordinates, so the selected park is recognised by position
            // rather than by id.
            if(latLng.equals(tmpLatLng)){ //根据点击的marker切换对应的图标
                maker_normal_parks= LayoutInflater.from(context).inflate(R.layout.bg_marker_sel, null);
                maker_sel_txt = (TextView) maker_normal_parks.findViewById(R.id.maker_sel_txt);
                marker_sel_img = (ImageView) maker_normal_parks.findViewById(R.id.marker_sel_img);
                maker_sel_txt.setText(parkMapinfo.CurrentParkingNo+"");
                if(ratio  >= 0 && ratio  <=0.2){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[0]));
                    marker_sel_img.setImageResource(Image.NormalselParks[0]);
                }else if(ratio >0.2 && ratio <=0.5){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[1]));
                    marker_sel_img.setImageResource(Image.NormalselParks[1]);
                }else if(ratio >0.5 && ratio <=0.8){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[2]));
                    marker_sel_img.setImageResource(Image.NormalselParks[2]);
                }else if(ratio >0.8 && ratio <=1){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[3]));
                    marker_sel_img.setImageResource(Image.NormalselParks[3]);
                }
            }else {
                maker_normal_parks= LayoutInflater.from(context).inflate(R.layout.bg_marker_normal, null);
                maker_normal_txt = (TextView) maker_normal_parks.findViewById(R.id.maker_normal_txt);
                marker_normal_img = (ImageView) maker_normal_parks.findViewById(R.id.marker_normal_img);
                maker_normal_txt.setText(parkMapinfo.CurrentParkingNo+"");
                if(ratio  >= 0 && ratio  <=0.2){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[0]));
                    marker_normal_img.setImageResource(Image.NormalParks[0]);
                }else if(ratio >0.2 && ratio <=0.5){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[1]));
                    marker_normal_img.setImageResource(Image.NormalParks[1]);
                }else if(ratio >0.5 && ratio <=0.8){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[2]));
                    marker_normal_img.setImageResource(Image.NormalParks[2]);
                }else if(ratio >0.8 && ratio <=1){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[3]));
                    marker_normal_img.setImageResource(Image.NormalParks[3]);
                }
            }
        }else if(parkMapinfo.ParkingType == 0){  //路边车位
            if(latLng.equals(tmpLatLng)){
                maker_normal_parks= LayoutInflater.from(context).inflate(R.layout.bg_roadparks_sel, null);
                maker_sel_txt = (TextView) maker_normal_parks.findViewById(R.id.maker_sel_txt);
                marker_sel_img = (ImageView) maker_normal_parks.findViewById(R.id.marker_sel_img);
                maker_sel_txt.setText(parkMapinfo.CurrentParkingNo+"");
                if(ratio  >= 0 && ratio  <=0.2){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[0]));
                    marker_sel_img.setImageResource(Image.RoadselParks[0]);
                }else if(ratio >0.2 && ratio <=0.5){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[1]));
                    marker_sel_img.setImageResource(Image.RoadselParks[1]);
                }else if(ratio >0.5 && ratio <=0.8){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[2]));
                    marker_sel_img.setImageResource(Image.RoadselParks[2]);
                }else if(ratio >0.8 && ratio <=1){
                    maker_sel_txt.setTextColor(getResources().getColor(Image.ColorParks[3]));
                    marker_sel_img.setImageResource(Image.RoadselParks[3]);
                }
            }else {
                maker_normal_parks= LayoutInflater.from(context).inflate(R.layout.bg_roadparks_normal, null);
                maker_normal_txt = (TextView) maker_normal_parks.findViewById(R.id.maker_normal_txt);
                marker_normal_img = (ImageView) maker_normal_parks.findViewById(R.id.marker_normal_img);
                maker_normal_txt.setText(parkMapinfo.CurrentParkingNo+"");
                if(ratio  >= 0 && ratio  <=0.2){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[0]));
                    marker_normal_img.setImageResource(Image.RoadParks[0]);
                }else if(ratio >0.2 && ratio <=0.5){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[1]));
                    marker_normal_img.setImageResource(Image.RoadParks[1]);
                }else if(ratio >0.5 && ratio <=0.8){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[2]));
                    marker_normal_img.setImageResource(Image.RoadParks[2]);
                }else if(ratio >0.8 && ratio <=1){
                    maker_normal_txt.setTextColor(getResources().getColor(Image.ColorParks[3]));
                    marker_normal_img.setImageResource(Image.RoadParks[3]);
                }
            }
        }

        // The inflated layout, with its image and count text, is rendered into the marker icon.
        options.icon(BitmapDescriptorFactory.fromView(maker_normal_parks));
        this.marker = aMap.addMarker(options);
        // Attaching the park lets onMarkerClick and the reconcile in requestParkInfo read it back
        // from the marker.
        marker.setObject(parkMapinfo);
        marker.setPerspective(true);
        markers.add(marker);
        // When the selected park is rebuilt, tmp_mark moves to the new marker so the next click
        // reverts the marker actually on the map.
        if(latLng.equals(tmpLatLng)){
            tmp_mark = marker;
        }
    }

    private void showRemindDialog( String promptStr) {
        // Only one reminder exists at a time; a call while one is showing does nothing.
        if (remindDialog == null) {
            remindDialog = new RemindbothDialog(context);
            // Any key, including back, dismisses the dialog and clears the field; returning false
            // lets the key event continue.
            remindDialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    remindDialog.dismiss();
                    remindDialog = null;
                    return false;
                }
            });

            // Touches outside do not dismiss it, so the dialog closes only through a key or one of
            // its buttons.
            remindDialog.setCanceledOnTouchOutside(false);

            Window window = remindDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.TOP);
            // Placed horizontally centred, a quarter of the screen height below the top.
            params.y = BotongparkApplacation.getHEIGHT()/4;
            window.setAttributes(params);
            remindDialog.show();

            remindDialog.setButtonOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.dialog_both_parkapp_return:
                            if (remindDialog != null) {
                                remindDialog.dismiss();
                                remindDialog = null;
                            }
                            // The return button stores true, which onLocationChanged reads to
                            // suppress the reminder from then on.
                            PrefUtils.putBoolean("authoritymanagement",true);
                            break;
                        case R.id.dialog_both_parkapp_sure:
                            if (remindDialog != null) {
                                remindDialog.dismiss();
                                remindDialog = null;
                            }
                            // The confirm button opens this app's system settings page; on return
                            // onActivityResult sees REQUETCODE_LOCATION and, for a result other
                            // than OK, sets ismylocation so the next fix recentres the map.
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Version 9 and later use the application details settings action with
                            // a package URI; older versions name the settings app's details
                            // component directly.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivityForResult(intent,REQUETCODE_LOCATION);
                            // Storing false keeps the reminder allowed, so a later instance can
                            // show it again if permission is still missing.
                            PrefUtils.putBoolean("authoritymanagement",false);
                            break;

                        default:
                            break;
                    }
                }
            },"去开启");

            remindDialog.setProgressMsg(promptStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUETCODE_PARKSEACH){
                // The search screen returns the chosen park as the serializable extra "parkinfo";
                // only an OK result reaches this branch.
                info = (ParkMapinfo) data.getSerializableExtra("parkinfo");
                tmpLatLng = new LatLng(Double.parseDouble(info.Latitude),Double.parseDouble(info.Longitude));
                // tmpLatLng is set first, so the marker added here uses the selected layout and
                // becomes tmp_mark.
                addMarkersToMap(info);
                // Only the centre changes; the zoom level stays as it was.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(tmpLatLng));

                parkname.setText(info.ParkingName);
                remain.setText(info.CurrentParkingNo+"");
                total.setText(info.TotalParkingNo+"");
                LatLng latLng = new LatLng(Double.parseDouble(info.Latitude),Double.parseDouble(info.Longitude));
                float apart = AMapUtils.calculateLineDistance(ParkLatLng.gpsPoint().latLng(), latLng);
                if (apart>=0 && apart<1000) {
                    distance.setText((int) apart + "m");
                }else if (apart>= 1000) {
                    distance.setText(Math.round(apart/1000f*10)/10f+ "km");
                }
                if(parkinfo_view.getVisibility() == View.GONE){
                    parkinfo_view.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // Any result other than OK from the settings screen arms the one-time recentre on the
            // next good fix.
            if(requestCode == REQUETCODE_LOCATION){
                ismylocation = true;
            }
        }
    }
}
