/*
 * Shows the detail screen for one charging station. It reads the station object and a distance
 * text from the launching intent, then fills the labels, the image and a fixed map marker from
 * that object. It then posts the station Id to the server and overwrites the charging rules, the
 * image and the device counts with the reply. parkMapinfo must be set before initViews, initMap
 * and chargingPileInfo run, because all three read it. The embedded MapView needs the activity's
 * lifecycle calls passed on to it, and the navigation button hands the station coordinates and
 * name to RouteActivity.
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
import com.lanlatro.epark.pub.huzhou.bean.ChargingBean;
import com.lanlatro.epark.pub.huzhou.bean.ChargingPileBean;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkDetailChargingPileActivity extends BaseActivity {
    /**
     * Holds the activity itself; used to build intents and to get the application context for
     * Glide.
     */
    private Context context;
    /**
     * Set once by initMap from the MapView and non-null afterwards, so setUpMap runs only on the
     * first initMap call.
     */
    private AMap aMap;//地图相关
    private UiSettings mUiSettings;//地图相关
    /**
     * The single marker, placed at the station coordinates in setUpMap.
     */
    private Marker marker;
    /**
     * Station passed in as the "parkMapinfo" serializable extra; every later step dereferences it,
     * so the activity needs this extra to be present.
     */
    private ChargingBean.DataBean parkMapinfo;
    /**
     * Text from the "distanceText" extra, shown as it is after a label; if the extra is absent it
     * is null, and string concatenation turns it into the text "null".
     */
    String distance;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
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
    @BindView(R.id.number_of_empty_cars)
    LinearLayout number_of_empty_cars;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the bound views can be found in
        // it.
        setContentView(R.layout.activity_parkchargingdetail);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        // Runs after bind because mapView is only assigned by the binding; the map view needs this
        // call before initMap uses getMap.
        mapView.onCreate(savedInstanceState);
        distance=getIntent().getStringExtra("distanceText");
        parkMapinfo = (ChargingBean.DataBean) getIntent().getSerializableExtra("parkMapinfo");
        initViews();
        initMap();
        // An image URL counts as absent when it is null, the literal text "null" or empty; then
        // the image view is removed from the layout instead of being left blank.
        if( (parkMapinfo.getImageUrl()==null) || (parkMapinfo.getImageUrl().equals("null")) || (parkMapinfo.getImageUrl().equals("")) ){
            park_detail_image.setVisibility(View.GONE);
        }else {
            park_detail_image.setVisibility(View.VISIBLE);
            // Glide loads through the application context, centre-crops the picture and shows the
            // banner5 mipmap if loading fails.
            Glide.with(context.getApplicationContext())
                    .load(parkMapinfo.getImageUrl())
                    .error(R.mipmap.banner5)
                    .centerCrop()
                    .into(park_detail_image);
        }
        // Issued last so the server reply can replace the values just drawn from the intent.
        chargingPileInfo();
    }
    private void initViews() {
        title.setText("站点详情");
        address.setText(parkMapinfo.Address);
        parkname.setText(parkMapinfo.ParkingName);
        // The total and available device counts come first from the intent object and are
        // refreshed later by chargingPileInfo.
        space.setText(parkMapinfo.getTotalDeviceQuantity());
        available_device.setText(parkMapinfo.getAvailableDeviceQuantity());
        distance_id.setText("距离："+distance);
        // Charging rules are hidden when the field is null or the literal text "null"; otherwise
        // they are shown with a fixed label in front.
        if( (parkMapinfo.getStrategyInfo()==null) || (parkMapinfo.getStrategyInfo().equals("null")) ){
            park_detail_stander.setVisibility(View.GONE);
        }else {
            park_detail_stander.setText("收费规则："+parkMapinfo.getStrategyInfo());
            park_detail_stander.setVisibility(View.VISIBLE);
        }
        navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = (new Intent(context, RouteActivity.class));
                // Latitude and Longitude are stored as strings and must parse as doubles,
                // otherwise parseDouble throws NumberFormatException when the button is tapped.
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
        // Returning false leaves the touch unconsumed, so the click listener above still fires and
        // finishes the activity, while the back icon's alpha follows the touch action.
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
        // The AMap MapView must receive the activity's resume, pause and destroy calls to start,
        // stop and release its rendering.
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
    /**
     * The null check makes the map setup happen only on the first call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            setUpMap();
        }

    }
    private void setUpMap() {
        // Zoom 16 is applied before the camera is centred, so the final view shows the station at
        // that zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        MarkerOptions markerOption = new MarkerOptions();
        // An anchor of 0.5, 0.5 centres the icon on the coordinate rather than placing its bottom
        // edge there.
        markerOption.anchor(0.5f, 0.5f);;
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_red_position)));
        marker = aMap.addMarker(markerOption);
        //禁止手势
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);//缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false);//定位按钮
        mUiSettings.setScrollGesturesEnabled(false);//滑动手势
        mUiSettings.setZoomGesturesEnabled(false);//缩放手势
        // Uses the same string coordinates as the navigation button; a non-numeric value throws
        // here, during onCreate.
        LatLng latLng = new LatLng(Double.parseDouble(parkMapinfo.Latitude),Double.parseDouble(parkMapinfo.Longitude));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng ));
        marker.setPosition(latLng);
    }

    public void chargingPileInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is a JSON object holding the station Id as a string; for example,
            // Id 12 becomes {"Id":"12"}.
            jsonObject.put("Id", String.valueOf(parkMapinfo.Id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast to ChargingPileBean, the type of the template object passed
                // to post; only a RetCode of 0 with non-null Data changes the screen.
                final ChargingPileBean pileInfo = (ChargingPileBean) o;
                if (pileInfo.RetCode == 0) {
                    if(pileInfo.Data!=null){
                        // Rules are hidden for null, the literal text "null" or an empty string;
                        // otherwise they are shown with the same fixed label.
                        if( (pileInfo.Data.getStrategyInfo()==null) || (pileInfo.Data.getStrategyInfo().equals("null")) ||
                                (pileInfo.Data.getStrategyInfo().equals(""))  ){
                            park_detail_stander.setVisibility(View.GONE);
                        }else {
                            park_detail_stander.setText("收费规则："+pileInfo.Data.getStrategyInfo());
                            park_detail_stander.setVisibility(View.VISIBLE);
                        }
                        // Uses the same image test and Glide setup as onCreate, so the server URL
                        // replaces or hides the picture taken from the intent.
                        if( (pileInfo.Data.getImageUrl()==null) || (pileInfo.Data.getImageUrl().equals("null")) || (pileInfo.Data.getImageUrl().equals(""))  ){
                            park_detail_image.setVisibility(View.GONE);
                        }else {
                            park_detail_image.setVisibility(View.VISIBLE);
                            Glide.with(context.getApplicationContext())
                                    .load(pileInfo.Data.getImageUrl())
                                    .error(R.mipmap.banner5)
                                    .centerCrop()
                                    .into(park_detail_image);
                        }
                        // A null count hides its whole row; the text is still set below, and
                        // TextView.setText shows a null value as empty text.
                        if(pileInfo.Data.getTotalDeviceQuantity()==null){
                            number_of_cars.setVisibility(View.GONE);
                        }else {
                            number_of_cars.setVisibility(View.VISIBLE);
                        }
                        if(pileInfo.Data.getAvailableDeviceQuantity()==null ){
                            number_of_empty_cars.setVisibility(View.GONE);
                        }else {
                            number_of_empty_cars.setVisibility(View.VISIBLE);
                        }
                        space.setText(pileInfo.Data.getTotalDeviceQuantity());
                        available_device.setText(pileInfo.Data.getAvailableDeviceQuantity());
                    }
                }
            }

            // A failed request changes nothing, so the screen keeps the values taken from the
            // intent.
            @Override
            public void onFailure(String exception) {
            }

        }, "https://api.city-parking.example:5011/api/ChargingStations/GetChargingStation", new ChargingPileBean(), jsonObject, null);
    }
}
