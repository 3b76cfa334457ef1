/*
 * Lists charging stations near a centre point passed in by the caller, and opens route navigation
 * to the one the user taps. onCreate reads the centre coordinates from the intent, wires the
 * views, then posts a range query. The success callback fills charg_station_Info and hands it to
 * the adapter. The click handler reads the same list by row position, so rows and list entries
 * share indices.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ChargingBean;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.ChargingStationListAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电站
 */
public class ChargingStationActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;

    @BindView(R.id.parklist)
    ListView parklist;

    private Context context;
    private ChargingStationListAdapter adapter;
    private ArrayList<ChargingBean.DataBean> charg_station_Info;

    /**
     * Kept as strings because they come in as string extras and go out unchanged into the JSON
     * request body.
     */
    String CenterLatitude;
    String CenterLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parklist);
        context = ChargingStationActivity.this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);

        // Both extras must be set by the launching activity; a missing one stays null and is put
        // into the request as it is.
        CenterLatitude=this.getIntent().getStringExtra("CenterLatitude");
        CenterLongitude=this.getIntent().getStringExtra("CenterLongitude");
        initViews();
        // Runs after initViews so the adapter exists by the time a response arrives.
        chargingPileInfo(CenterLongitude,CenterLatitude,1000);

    }

    private void initViews() {
        title.setText("充电站列表");
        adapter = new ChargingStationListAdapter(context);

        parklist.setAdapter(adapter);

        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returns false so the touch also reaches the click listener; the listener only dims or
        // restores the back icon for the touch action.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageUtility.setImageAlpha(back, motionEvent.getAction());
                return false;
            }
        });

        //导航
        parklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes charg_station_Info directly, which lines up with the adapter
                // only because both are filled from the same list. Coordinates are parsed with
                // Double.parseDouble, so a non-numeric value throws NumberFormatException.
                Intent intent = new Intent(context, RouteActivity.class);
                intent.putExtra("endlatitude", Double.parseDouble(charg_station_Info.get(position).Latitude));
                intent.putExtra("endlongitude", Double.parseDouble(charg_station_Info.get(position).Longitude));
                intent.putExtra("endaddr", charg_station_Info.get(position).ParkingName);
                pushActivity(intent);
            }
        });
    }

    public void chargingPileInfo(String lng, String lat, int range) {
        // Request body carries Radius, CenterLatitude and CenterLongitude; a JSONException here is
        // only printed and the request still goes out.
        final JSONObject joString = new JSONObject();
        try {
            joString.put("Radius", "1000");
            joString.put("CenterLatitude", lat);
            joString.put("CenterLongitude", lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String qryUrl = "https://api.parking.example:5011/api/ChargingStations/GetChargingStationsByRange";
        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                ChargingBean chargingBean = (ChargingBean) object;
                // Only RetCode 0 with non-null Data replaces the list; an empty Data list builds
                // an empty charg_station_Info but leaves the adapter untouched.
                if (chargingBean.RetCode == 0) {
                    if (chargingBean.Data != null) {
                        charg_station_Info = new ArrayList<>();
                        for (int i = 0; i < chargingBean.Data.size(); i++) {
                            charg_station_Info.add(chargingBean.Data.get(i));
                        }
                        if (charg_station_Info.size() > 0) {
                            adapter.setParkMapInfos(charg_station_Info);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        };

        // The success callback casts its result to ChargingBean, matching the empty instance
        // passed here; failures are ignored, leaving the list blank.
        OkHttpClient.post(onApiResponse, qryUrl, new ChargingBean(), joString, null);
    }
}
