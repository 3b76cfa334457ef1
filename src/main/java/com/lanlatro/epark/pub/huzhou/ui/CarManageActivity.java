/*
 * Shows the user's plates and lets them add more, up to five. The list comes from the static field
 * MainnewActivity.resCarno. It is reused when already loaded, and fetched from Cars/List when it
 * is null or the intent carries a root extra; the response then replaces the static value. A plate
 * returned by CreatePlateActivity is appended to that same list, and the adapter receives a
 * Handler through which a message with what 1 brings the add button back.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.CarmanageAdapter;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarManageActivity extends BaseActivity {
    // 标题栏
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_text)
    TextView manage;
    @BindView(R.id.common_backview)
    View backview;

    // 车牌列表
    @BindView(R.id.carmanage_carlist)
    ListView carlist;
    @BindView(R.id.carmanage_empty)
    View empty;
    @BindView(R.id.carmanager_bt_add)
    Button addcar;
    private CarmanageAdapter adapter;
    private List<CarnoInfo> carnoInfos = new ArrayList<>();
    private Context context;

    private int state;
    private String plateNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carmanage);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
        // A root extra forces a fresh request even when the shared result is already loaded.
        if(getIntent().hasExtra("root")){
            requestcarnoinfo();
        }else{
            if (MainnewActivity.resCarno == null) {
                requestcarnoinfo();
            } else {
                // Reuses the shared result without a request, under the same visibility rules as a
                // successful fetch: no items shows the empty view, otherwise the list and manage
                // appear.
                if (MainnewActivity.resCarno.Data.Items.size() == 0) {
                    carlist.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    manage.setVisibility(View.GONE);
                } else {
                    carlist.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    // carnoInfos now refers to the shared list object itself, not a separate list.
                    carnoInfos = MainnewActivity.resCarno.Data.Items;
                    adapter.setCarnoInfos(carnoInfos);
                    manage.setVisibility(View.VISIBLE);
                    // Five is the cap. With 5 or more plates the add button is hidden, so 5 items
                    // hide it and 4 leave it visible.
                    if (carnoInfos.size() >= 5) {
                        addcar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void initViews() {
        title.setText("车牌管理");
        // manage starts hidden and is shown only once a non-empty list is displayed.
        manage.setVisibility(View.GONE);
        ButtonUtility.setButtonFocusChanged(addcar);
        // The adapter gets handler so it can post back to this activity; see handleMessage.
        adapter = new CarmanageAdapter(context, handler);
        carlist.setAdapter(adapter);
        addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreatePlateActivity.class);
                // Request code 1 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarManageActivity.this.finish();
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

    private void requestcarnoinfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {
                ResCarno resCarno = (ResCarno) obj;
                // The shared result is replaced before RetCode is checked, so any decoded
                // response, even one with a non-zero code, becomes what later reads of
                // MainnewActivity.resCarno see.
                MainnewActivity.resCarno = resCarno;
                if (resCarno.RetCode == 0) {
                    if (MainnewActivity.resCarno.Items.size() == 0) {
                        carlist.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                        manage.setVisibility(View.GONE);
                    } else {
                        carlist.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        carnoInfos = MainnewActivity.resCarno.Data.Items;
                        adapter.setCarnoInfos(carnoInfos);
                        manage.setVisibility(View.VISIBLE);
                        if (carnoInfos.size() >= 5) {
                            addcar.setVisibility(View.GONE);
                        }
                    }
                } else if (resCarno.RetCode == 4) {
                    empty.setVisibility(View.VISIBLE);
                    carlist.setVisibility(View.GONE);
                    manage.setVisibility(View.GONE);
                }
            }

            // On failure the message is shown, and the views stay as initViews left them, with
            // manage hidden.
            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking.example:5011/api/Cars/List", new ResCarno(), jsonObject, context);
    }
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, and its
     * messages are handled there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is the only message acted on. Showing addcar here is the only shown path that
            // undoes the five-plate hide.
            if(msg.what==1){
                addcar.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Reads the plate from the carno extra. PlateType defaults to 0 when absent.
            String carnocode = data.getStringExtra("carno");
            int carnotype = data.getIntExtra("PlateType",0);
            CarnoInfo carnoinfo = new CarnoInfo();
            carnoinfo.CarNo = carnocode;
            carnoinfo.PlateType = carnotype;
            // The shared result must already be loaded here. The first plate added to an empty
            // list gets Bind 1 and every later one gets Bind 0: adding to 0 plates gives Bind 1,
            // and adding to 2 plates gives Bind 0.
            if (MainnewActivity.resCarno.Data.Items.size() == 0) {
                carnoinfo.Bind = 1;
            } else {
                carnoinfo.Bind = 0;
            }
            // The new plate goes into the shared list, so any later read of
            // MainnewActivity.resCarno includes it without another request.
            MainnewActivity.resCarno.Data.Items.add(carnoinfo);
            carnoInfos = MainnewActivity.resCarno.Data.Items;
            adapter.setCarnoInfos(carnoInfos);
            if (carnoInfos.size() >= 5) {
                addcar.setVisibility(View.GONE);
            }
            // When leaving the empty state, if the list was hidden, it and manage are shown and
            // the empty view is hidden.
            if (carlist.getVisibility() != View.VISIBLE) {
                carlist.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                manage.setVisibility(View.VISIBLE);
            }
        }
    }
}
