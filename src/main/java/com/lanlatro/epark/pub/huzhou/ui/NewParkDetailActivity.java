/*
 * Shows one car park's details: a fixed map centred on its coordinates with a marker, the distance
 * passed in by the caller, and fields fetched from a server for the park's ID. onCreate reads the
 * ParkMapinfo and distance extras first, because initViews, setUpMap and chargingPileInfo all read
 * them. The map view receives the activity's lifecycle calls so it can create, resume, pause and
 * release itself. The network callback hides each row whose value is absent and fills the rest,
 * and a button opens RouteActivity with the park's coordinates as the destination.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfoPileBean;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class NewParkDetailActivity extends BaseActivity {

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.park_detail_address)
    TextView address;
    @BindView(R.id.park_detail_parkname)
    TextView parkname;
    @BindView(R.id.park_detail_space)
    TextView space;
    @BindView(R.id.parkdetail_navi)
    View navi;
    @BindView(R.id.park_detail_map)
    MapView mapView;
    @BindView(R.id.available_device)
    TextView available_device;
    @BindView(R.id.park_detail_image)
    ImageView park_detail_image;
    @BindView(R.id.distance_id)
    TextView distance_id;
    @BindView(R.id.park_detail_stander)
    TextView park_detail_stander;
    @BindView(R.id.number_of_cars)
    RelativeLayout number_of_cars;
    @BindView(R.id.detailed_address_id)
    LinearLayout detailed_address_id;
    @BindView(R.id.number_of_empty_cars)
    LinearLayout number_of_empty_cars;
    /**
     * Null until initMap runs, and the null check there means the map is set up only once.
     */
    private AMap aMap;

    private UiSettings mUiSettings;
    private Marker marker;

    private ParkMapinfo parkMapinfo; //选中的车位

    String distance;//距离
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_new_parkchargingdetail);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        // MapView needs its onCreate with the saved state before getMap is called in initMap.
        mapView.onCreate(savedInstanceState);
        distance = getIntent().getStringExtra("distanceText");
        // This extra is required, because the navigation click handler, setUpMap and
        // chargingPileInfo dereference it without a null check.
        parkMapinfo = (ParkMapinfo) getIntent().getSerializableExtra("parkMapinfo");
        initViews();
        initMap();
        chargingPileInfo();
    }

    private void initViews() {
        title.setText("停车场详情");
        distance_id.setText("距离：" + distance);
        navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RouteActivity.class);
                // Latitude and Longitude are strings, and parseDouble throws if either is null or
                // not a decimal number.
                intent.putExtra("endlatitude", Double.parseDouble(parkMapinfo.Latitude));
                intent.putExtra("endlongitude", Double.parseDouble(parkMapinfo.Longitude));
                intent.putExtra("endaddr", "" + parkMapinfo.ParkingName);
                pushActivity(intent);//启动导航
            }
        });//跳转到导航
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener above still fires
        // after the back icon's alpha is adjusted for the action.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has no lifecycle of its own, so each activity callback is forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    //初始化地图
    private void initMap() {
        //初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Zoom is set first, and the later changeLatLng move only pans, so zoom level 16 is kept.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        //更改当前坐标点
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor 0.5, 0.5 puts the icon's centre on the park's coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_red_position)));
        marker = aMap.addMarker(markerOptions);

        // Controls and gestures are turned off so the map stays a fixed preview centred on the
        // park.
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false); //隐藏默认的定位按钮
        mUiSettings.setScrollGesturesEnabled(false);//禁止滑动
        mUiSettings.setZoomGesturesEnabled(false);//禁止缩放大小

        // The same parsed coordinate both centres the camera and positions the marker, so the
        // marker sits in the middle of the map.
        LatLng latLng = new LatLng(Double.parseDouble(parkMapinfo.Latitude), Double.parseDouble(parkMapinfo.Longitude));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        marker.setPosition(latLng);
    }

    /**
     * 停车场信息
     */
    public void chargingPileInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is one JSON field, Id, holding the park's DICT_Parking_CityID.
            jsonObject.put("Id", parkMapinfo.DICT_Parking_CityID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the client delivers a ParkMapinfoPileBean, the same type as the
                // instance passed to post below.
                ParkMapinfoPileBean vs = (ParkMapinfoPileBean) data;
                // On a non-zero RetCode or a missing Data, every view keeps the state it has in
                // the layout.
                if (vs.RetCode != 0 || vs.Data == null) {
                    return;
                }

                // A value counts as absent when it is null, empty or the literal text "null"; for
                // example, a StrategyInfo of "null" hides the pricing row.
                if (vs.Data.getStrategyInfo() != null && !vs.Data.getStrategyInfo().equals("null") && !vs.Data.getStrategyInfo().equals("")) {
                    park_detail_stander.setText("收费规则：" + vs.Data.getStrategyInfo());
                    park_detail_stander.setVisibility(View.VISIBLE);
                } else {
                    park_detail_stander.setVisibility(View.GONE);
                }

                if (vs.Data.getImageUrl() != null && !vs.Data.getImageUrl().equals("null") && !vs.Data.getImageUrl().equals("")) {
                    park_detail_image.setVisibility(View.VISIBLE);
                    // The application context ties the load to the app rather than to this
                    // activity, and banner5 is shown if the image fails to load.
                    Glide.with(context.getApplicationContext()).load(vs.Data.getImageUrl())
                            .error(R.mipmap.banner5).centerCrop()
                            .into(park_detail_image);
                } else {
                    park_detail_image.setVisibility(View.GONE);
                }

                // A null count hides its row, so the text "null" that the concatenation below
                // produces for it stays out of sight.
                if (vs.Data.TotalParkingNo == null) {
                    number_of_cars.setVisibility(View.GONE);
                } else {
                    number_of_cars.setVisibility(View.VISIBLE);
                }

                if (vs.Data.CurrentParkingNo == null) {
                    number_of_empty_cars.setVisibility(View.GONE);
                } else {
                    number_of_empty_cars.setVisibility(View.VISIBLE);
                }

                space.setText("" + vs.Data.TotalParkingNo);
                available_device.setText("" + vs.Data.CurrentParkingNo);

                if (vs.Data.Address != null && !vs.Data.Address.equals("null") && !vs.Data.Address.equals("")) {
                    detailed_address_id.setVisibility(View.VISIBLE);
                } else {
                    detailed_address_id.setVisibility(View.GONE);
                }


                parkname.setText("" + vs.Data.Address);
                address.setText("" + vs.Data.ParkingName);
            }

            @Override
            public void onFailure(String err) {

            }
        };
        String url = "https://app.citypark.example:5011/api/Parkings/GetParking";
        ParkMapinfoPileBean parkNewPileInfoBean = new ParkMapinfoPileBean();
        // Failures reach onFailure, which does nothing, so the views keep their layout state.
        OkHttpClient.post(onApiResponse, url, parkNewPileInfoBean, jsonObject, null);

    }
}
