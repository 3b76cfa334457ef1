/*
 * Shows the details of one parking section, which arrives as a serialized ParkMapinfo in the
 * intent. Its address, name, space count and pricing text fill the text views. A fixed AMap map,
 * with compass, zoom and scroll controls turned off, is centred on the section's coordinates and
 * shows a marker there. The navigation button starts RouteActivity with those coordinates and the
 * parking name as the destination. onCreate, onResume, onPause and onDestroy are forwarded to the
 * MapView.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

/**
 * 路段详情
 */
public class ParkDetailActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    /**
     * Must be present in the intent under "parkMapinfo"; initViews, setUpMap and the navigation
     * click all read it without a null check.
     */
    private ParkMapinfo parkMapinfo;

    @BindView(R.id.park_detail_address)
    TextView address;
    @BindView(R.id.park_detail_parkname)
    TextView parkname;
    @BindView(R.id.park_detail_space)
    TextView space;
    @BindView(R.id.park_detail_pricedesc)
    TextView pricedesc;
    @BindView(R.id.park_detail_map)
    MapView mapView;
    @BindView(R.id.parkdetail_navi)
    View navi;

    private Context context;
    private AMap aMap;
    private UiSettings mUiSettings;
    private Marker marker;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_parkdetail);
        context = this;
        setFinishStyle(BaseActivity.FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        // The MapView receives the saved-state bundle only after binding has set the mapView
        // field.
        mapView.onCreate(bundle);
        parkMapinfo = (ParkMapinfo)getIntent().getSerializableExtra("parkMapinfo");

        initViews();
        // initMap runs after initViews, and both rely on parkMapinfo having been read just before.
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each activity lifecycle step is passed to the MapView in the same order, so the map
        // resumes, pauses and is destroyed along with the screen.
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

    private void initViews() {
        title.setText("路段详情");
        address.setText(parkMapinfo.SeationAddress);
        parkname.setText(parkMapinfo.ParkingName);
        // Shows current over total, e.g. CurrentParkingNo 3 and TotalParkingNo 10 give "车位：3/10".
        space.setText("车位：" + parkMapinfo.CurrentParkingNo + "/" + parkMapinfo.TotalParkingNo);

        pricedesc.setText(parkMapinfo.StrategyInfo);
        navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RouteActivity.class);
                // Latitude and Longitude are strings; text that cannot be parsed as a number
                // throws NumberFormatException when the button is tapped.
                intent.putExtra("endlatitude", Double.parseDouble(parkMapinfo.Latitude));
                intent.putExtra("endlongitude", Double.parseDouble(parkMapinfo.Longitude));
                intent.putExtra("endaddr", parkMapinfo.ParkingName);
                pushActivity(intent);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    private void initMap() {

        // The null check means the map and its settings are fetched, and the marker added, only
        // once.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            setUpMap();
        }
    }

    private void setUpMap() {
        // The zoom is set first; the later changeLatLng moves only the centre, so zoom level 16 is
        // kept.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        MarkerOptions markerOptions = new MarkerOptions();
        // An anchor of (0.5, 0.5) puts the centre of the marker icon, not its bottom edge, on the
        // coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_red_position)));
        // The marker is added without a position and is moved onto the section once the
        // coordinates are parsed below.
        marker = aMap.addMarker(markerOptions);

        // static map: no controls or gestures
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScrollGesturesEnabled(false);
        mUiSettings.setZoomGesturesEnabled(false);
        // The same string coordinates are parsed here as for navigation, so non-numeric values
        // throw during onCreate.
        LatLng latLng = new LatLng(Double.parseDouble(parkMapinfo.Latitude), Double.parseDouble(parkMapinfo.Longitude));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        marker.setPosition(latLng);
    }
}
