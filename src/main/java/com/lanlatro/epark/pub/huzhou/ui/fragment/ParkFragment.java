/*
 * Drives the parking home tab. onCreateView wires the map, banner, order list and pull-down
 * listener, and refresh() is the single reload path, called from onResume, from onHiddenChanged
 * when the tab is shown, from pull-down and after an area change. refresh fetches banners and
 * shows either the order list (fetching orders) or the login panel, depending on sign-in. It then
 * either starts a one-shot location fix or, without location permission, asks for the nearby
 * counts straight away. The location callback updates the shared ParkLatLng point and always ends
 * by requesting the counts. The selected area lives in two public static fields that every request
 * reads.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetBanners;
import com.lanlatro.epark.pub.huzhou.bean.ResLoadOrderNew;
import com.lanlatro.epark.pub.huzhou.bean.ResParking;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.ChargingStationActivity;
import com.lanlatro.epark.pub.huzhou.ui.CouponActivity;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.ui.LoginActivity;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.MapActivity;
import com.lanlatro.epark.pub.huzhou.ui.adapter.PrakRvAdapter;
import com.lanlatro.epark.pub.huzhou.ui.freepayment.FreePaymentActivity;
import com.lanlatro.epark.pub.huzhou.ui.widget.LocationDialog;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home "停车" tab: area picker, banner, small map with nearby lot and roadside counts, quick
 * entries, and the order / vehicle / month-card cards (the login panel when signed out). Every
 * resume, show and pull-down reloads all of it.
 */
public class ParkFragment extends Fragment implements View.OnClickListener, AMapLocationListener {

    /**
     * The area picked here. Other screens read both, so they start as the default area.
     */
    public static String cityCode_whole_situation = Constants.citycode;
    /**
     * Changed only by setArea. Because the fields are static, they keep the last choice for the
     * life of the process, across recreations of this fragment.
     */
    public static String cityCodeName_whole_situation = "湖州";

    TextView enable_positioning_function;
    LinearLayout enable_positioning;
    LinearLayout ll_Height;
    TextureMapView mapView;
    Banner mBanner;
    RecyclerView recyclerView;
    LinearLayout park_ll_nologin;
    SmartRefreshLayout mRefreshLayout;
    TextView parkNum;
    TextView roadNum;
    TextView aoiName;
    LinearLayout scan_bg_ll;
    TextView common_right_img;

    private PrakRvAdapter adapter;
    private AMapLocationClient locationClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park, container, false);
        // Binding must come before any view field is used. After that, mapView needs onCreate
        // before the lifecycle calls forwarded below.
        ButterKnife.bind(this, view);
        // TextureMapView does not follow the fragment lifecycle on its own, so onCreate, onResume,
        // onPause, onSaveInstanceState and onDestroy are each forwarded by hand in this class.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // The adapter is attached to the RecyclerView only when the first order response arrives,
        // in requestOrders.
        adapter = new PrakRvAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The banner starts with an empty list and receives its data from requestBanners.
        mBanner.setAdapter(new BannerImageAdapter<GetBanners.DataBean>(new ArrayList<GetBanners.DataBean>()) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBanners.DataBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.ImageUrl).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener(new OnBannerListener<GetBanners.DataBean>() {
                    @Override
                    public void OnBannerClick(GetBanners.DataBean data, int position) {
                        // A banner without a link is shown but does nothing when tapped.
                        if (!TextUtils.isEmpty(data.SkipLinks)) {
                            Intent intent = new Intent(getActivity(), LoadH5Activity.class);
                            intent.putExtra("title", data.BannerName);
                            intent.putExtra("url", data.SkipLinks);
                            start(intent);
                        }
                    }
                });
        // Shows the area kept from an earlier choice, since the static name outlives the fragment.
        common_right_img.setText(cityCodeName_whole_situation);
        scan_bg_ll.setOnClickListener(this);
        enable_positioning_function.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloads on every resume, so returning from login, payment or any other screen refreshes
        // the whole tab.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // With show/hide tab switching, onResume does not run again, so becoming visible is
        // treated as a resume here.
        super.onHiddenChanged(hidden);
        if (hidden) {
            mapView.onPause();
        } else {
            mapView.onResume();
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aoiname:
            case R.id.common_right_ll:
                areaDialog();
                break;
            case R.id.enable_positioning_function:
                // The stored state defaults to "0" when no answer was ever saved, which lets the
                // prompt appear.
                String state = PrefUtils.getString("positioning_function", "0");
                // Once the user has cancelled or denied, this entry makes no further prompt and
                // only shows a toast pointing to system settings.
                if (state.equals(MapFragment.POSITIONING_ONE) || state.equals(MapFragment.POSITIONING_THREE)) {
                    Toast.makeText(getActivity(), "该功能需要使用的权限已被您拒绝，如需打开请前往设置-隐私管理-系统权限管理允许权限", Toast.LENGTH_LONG).show();
                } else {
                    askLocation();
                }
                break;
            case R.id.park_ll_findpark:
                start(new Intent(getActivity(), MapActivity.class));
                break;
            case R.id.park_ll_nosecretpay:
                start(new Intent(getActivity(), FreePaymentActivity.class));
                break;
            case R.id.park_ll_lubian:
                ((MainnewActivity) getActivity()).requestcarnoinfo(getActivity(), 1);
                break;
            case R.id.park_ll_coupon:
                start(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.prak_bt_login:
                start(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.charging_station:
                Intent intent = new Intent(getActivity(), ChargingStationActivity.class);
                // Six decimals are formatted in Locale.US so the decimal separator is always a
                // dot, whatever the device locale.
                intent.putExtra("CenterLatitude", String.format(Locale.US, "%1.6f", ParkLatLng.gpsPoint().latitude));
                intent.putExtra("CenterLongitude", String.format(Locale.US, "%1.6f", ParkLatLng.gpsPoint().longitude));
                start(intent);
                break;
        }
    }

    private void start(Intent intent) {
        startActivity(intent);
        // Must follow startActivity so the slide animation applies to the transition just started.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void refresh() {
        // The banner request runs on every refresh and is the one that ends the pull-down spinner,
        // whatever the other requests do.
        requestBanners();
        boolean signed = UserInfo.isSignIned();
        // Exactly one of the login panel and the order list is visible at a time.
        park_ll_nologin.setVisibility(signed ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(signed ? View.VISIBLE : View.GONE);
        if (signed) {
            requestOrders();
        }
        // Only fine location is checked. Without it, the counts use whatever point ParkLatLng
        // already holds.
        boolean located = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        enable_positioning.setVisibility(located ? View.GONE : View.VISIBLE);
        if (located) {
            locate();
        } else {
            requestCounts();
        }
    }

    private void areaDialog() {
        // The ids array lists the clickable views. btn_close has no case below, so tapping it only
        // dismisses the sheet.
        BottomDialog dialog = new BottomDialog(getActivity(), R.layout.dialog_select_city, new int[]{R.id.tv_zhili, R.id.tv_nanxun, R.id.tv_huzhou, R.id.tv_wuxing, R.id.btn_close});
        dialog.show();
        dialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
            @Override
            public void onBottomItemClick(BottomDialog dialog, View view) {
                // Dismissed before the switch, so every choice, including close, shuts the sheet.
                dialog.dismiss();
                switch (view.getId()) {
                    case R.id.tv_zhili:
                        setArea(Constants.citycode_zhili, "织里");
                        break;
                    case R.id.tv_nanxun:
                        setArea(Constants.citycode_nanxun, "南浔");
                        break;
                    case R.id.tv_huzhou:
                        setArea(Constants.citycode, "湖州");
                        break;
                    case R.id.tv_wuxing:
                        setArea(Constants.citycode_wuxing, "吴兴");
                        break;
                }
            }
        });
    }

    private void setArea(String code, String name) {
        cityCode_whole_situation = code;
        cityCodeName_whole_situation = name;
        common_right_img.setText(name);
        // Refreshing reruns the order and count requests with the new city code.
        refresh();
    }

    /**
     * Same prefs state as MapFragment: cancel writes ONE (no more prompts), a denial THREE, a grant
     * TWO.
     */
    private void askLocation() {
        // This dialog explains the need first. The system permission prompt appears only after its
        // first button is tapped.
        final LocationDialog dialog = new LocationDialog(getActivity(), HttpUrl.LocationPermissionsRemind);
        dialog.setBt1OnclickListener(new LocationDialog.onBtnclickListener() {
            @Override
            public void onBtClick() {
                dialog.dismiss();
                Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                PrefUtils.putString("positioning_function", MapFragment.POSITIONING_TWO);
                                // On grant, the hint bar is hidden and a fix starts at once,
                                // without waiting for the next refresh.
                                enable_positioning.setVisibility(View.GONE);
                                locate();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                PrefUtils.putString("positioning_function", MapFragment.POSITIONING_THREE);
                            }
                        });
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                PrefUtils.putString("positioning_function", MapFragment.POSITIONING_ONE);
            }
        });
        dialog.show();
    }

    private void locate() {
        try {
            // The client is built once and reused. The once-location option makes each
            // startLocation deliver a single fix and stop, which is why every refresh calls it
            // again.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getActivity().getApplicationContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocation(true);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(this);
            }
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One fix per refresh: centres the small map on it, then counts the lots around it (around the
     * last known point when the fix failed).
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            // The fix replaces the shared point that requestCounts and the charging-station entry
            // read.
            ParkLatLng.build(location.getLatitude(), location.getLongitude());
            // Falls back to the full address when the fix has no area-of-interest name.
            aoiName.setText(TextUtils.isEmpty(location.getAoiName()) ? location.getAddress() : location.getAoiName());
            AMap aMap = mapView.getMap();
            // Clearing first keeps a single marker on the map across repeated fixes.
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(ParkLatLng.gpsPoint().latLng())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker)));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ParkLatLng.gpsPoint().latLng(), 16));
        }
        // Runs even after a failed fix, using the previous point in that case.
        requestCounts();
    }

    private void requestBanners() {
        OkHttpClient.post(new OkHttpClient.OnApiResponse<GetBanners>() {
            @Override
            public void onSuccess(GetBanners res) {
                // Ends the pull-down spinner on success and failure alike. The order and count
                // requests never touch it.
                mRefreshLayout.finishRefresh();
                // A response without Data leaves the previous banners in place.
                if (res.Data != null) {
                    mBanner.setDatas(res.Data);
                }
            }

            @Override
            public void onFailure(String msg) {
                mRefreshLayout.finishRefresh();
            }
        }, HttpUrl.GetBanners, new GetBanners(), new JSONObject(), null);
    }

    private void requestOrders() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // The area code is read at call time, so an area switch applies from the next refresh
            // on.
            obj.put("CityCode", cityCode_whole_situation);
            obj.put("Source", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse<ResLoadOrderNew>() {
            @Override
            public void onSuccess(ResLoadOrderNew res) {
                // RetCode 4 (no order) may come without Data; the cards then show their empty state.
                if (res.Data == null) {
                    res.Data = new ResLoadOrderNew.DataBean();
                }
                adapter.setData(res);
                // The adapter is attached on the first response only. Later responses reach the
                // list through setData on the already attached adapter.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
            }

            // A failed order request leaves the last shown orders unchanged.
            @Override
            public void onFailure(String msg) {
            }
        }, HttpUrl.GetParkRPOrderList_Url, new ResLoadOrderNew(), obj, null);
    }

    /**
     * Lots (ParkingType 1) and roadside sections near the current point. This URL is the one
     * OkHttpClient hands over as raw text.
     */
    private void requestCounts() {
        JSONObject obj = new JSONObject();
        try {
            // The radius is sent as the bare number 15, and the server decides its unit.
            obj.put("Radius", 15);
            obj.put("CityCode", cityCode_whole_situation);
            // Longitude comes first: a point at latitude 30.9 and longitude 120.1 is sent as
            // "120.100000,30.900000".
            obj.put("Centerpoint", String.format(Locale.US, "%1.6f", ParkLatLng.gpsPoint().longitude) + "," + String.format(Locale.US, "%1.6f", ParkLatLng.gpsPoint().latitude));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                // Each item with ParkingType 1 counts as a lot, and any other type counts as a
                // roadside section.
                int lots = 0, roads = 0;
                try {
                    // The raw response text is parsed here. A null response becomes the text
                    // "null", which fails to parse and leaves both counts at 0.
                    JSONArray items = new JSONObject(o + "").getJSONObject("Data").getJSONArray("Items");
                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).getInt("ParkingType") == 1) {
                            lots++;
                        } else {
                            roads++;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed item stops the loop, but the counts reached so far are still
                    // shown: for example, 2 lots and 1 roadside if the fourth item lacks
                    // ParkingType.
                    e.printStackTrace();
                }
                parkNum.setText(String.valueOf(lots));
                roadNum.setText(String.valueOf(roads));
            }

            // A failed count request keeps the previous numbers on screen.
            @Override
            public void onFailure(String msg) {
            }
        }, "https://app.citypark.example:5011/api/Parkings/GetParkingCurrentPointInfo", new ResParking(), obj, null);
    }
}
