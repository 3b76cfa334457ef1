/*
 * Shows the signed-in user's plates from the Cars/List request and lets the user pick one.
 * onCreate binds the list to an adapter over carnoInfos and then issues the request; the response
 * refills that shared list and also replaces MainnewActivity.resCarno. A tap returns PlateNumber
 * and PlateType to the caller as an OK result and finishes the screen. When the "type" extra is
 * "ordercar", OrderNewActivity is pushed with the same two extras first.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.CarListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择车牌：列出用户的车牌，点选后以"PlateNumber"/"PlateType"返回；
 * type为"ordercar"时直接打开该车牌的订单页面
 */
public class PlatePayActivity extends BaseActivity {
    private ListView listView;
    /**
     * The adapter is given this very list, so the list is changed in place and then
     * notifyDataSetChanged() is called. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    private final List<CarnoInfo> carnoInfos = new ArrayList<>();
    private CarListAdapter adapter;
    /**
     * null when the extra is absent. Only the exact string "ordercar" changes what a tap does.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platepay);
        setFinishStyle(FinishStyle.FINISH_POP);
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.common_tiltle)).setText("选择车牌");
        LoadH5Activity.initBack(this, (ImageView) findViewById(R.id.ic_common_back), findViewById(R.id.common_backview));
        listView = findViewById(R.id.platepay_list);
        adapter = new CarListAdapter(this, carnoInfos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes carnoInfos directly, which is valid because the adapter shows
                // exactly that list.
                select(carnoInfos.get(position));
            }
        });
        requestcarlist();
    }

    private void select(CarnoInfo info) {
        if ("ordercar".equals(type)) {
            // The finish style is switched away from the FINISH_POP set in onCreate before the
            // push and before the finish() below.
            setFinishStyle(FinishStyle.FINISH_NONE);
            Intent intent = new Intent(this, OrderNewActivity.class);
            intent.putExtra("PlateNumber", info.CarNo);
            intent.putExtra("PlateType", info.PlateType);
            pushActivity(intent);
        }
        // Runs for "ordercar" too, so that caller still receives the result after the order page
        // has been pushed.
        Intent data = new Intent();
        data.putExtra("PlateNumber", info.CarNo);
        data.putExtra("PlateType", info.PlateType);
        setResult(RESULT_OK, data);
        finish();
    }

    private void requestcarlist() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                ResCarno resCarno = (ResCarno) o;
                MainnewActivity.resCarno = resCarno;
                // Cleared before filling, so a repeated response replaces the rows rather than
                // adding them twice.
                carnoInfos.clear();
                // RetCode 4 means no plate is bound, and Data may then be absent.
                if (resCarno.Data != null) {
                    carnoInfos.addAll(resCarno.Data.Items);
                }
                adapter.notifyDataSetChanged();
                // An empty list covers both a missing Data and an empty Items list.
                if (carnoInfos.isEmpty()) {
                    toast("暂无车牌，请先添加车牌");
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the list keeps whatever rows it already had.
                toast(msg);
            }
        }, "https://app.parking.example:5011/api/Cars/List", new ResCarno(), jsonObject, this);
    }
}
