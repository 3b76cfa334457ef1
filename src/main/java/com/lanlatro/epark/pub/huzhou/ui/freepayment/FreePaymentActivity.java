/*
 * Lists the user's vehicles for convenient payment and lets the user add one. On each resume, it
 * posts the stored access token to the car list endpoint. A zero return code stores the response
 * in MainnewActivity's static field and shows its items through FreePaymentRvAdapter, while code 4
 * shows the empty layout instead. The add button opens CreatePlateActivity for a result, a
 * RESULT_OK reply reloads the list, and the banner image opens an in-app web page.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.CreatePlateActivity;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.freepayment.adapter.FreePaymentRvAdapter;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FreePaymentActivity extends BaseActivity implements View.OnTouchListener {
    public android.content.Context context;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.empty_rl)
    View empty_rl;
    @BindView(R.id.bt_add_platenum)
    Button bt_add_platenum;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the response's Items list on each successful load.
     */
    private List<CarnoInfo> carnoInfos = new ArrayList<>();
    private FreePaymentRvAdapter freePaymentRvAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freepayment);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        init();
        setOnListener();
    }

    private void init() {
        title.setText("便捷支付");
        ButtonUtility.setButtonFocusChanged(bt_add_platenum);
        ImageView iv_shop_activity = findViewById(R.id.iv_shop_activity);
        // The banner height is 0.26666668 of the screen width, about a 15:4 ratio; a
        // 1080-pixel-wide screen gives 288 pixels after the int cast.
        iv_shop_activity.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(this) * 0.26666668F);
        Glide.with(this).load(R.drawable.non_inductive_pay).into(iv_shop_activity);
        iv_shop_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreePaymentActivity.this.context, LoadH5Activity.class);
                intent.putExtra("title", "建行无感支付");
                String url = "https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?CCB_IBSVersion=V6&TXCODE=MMZF08&Crdt_TpCd=&Crdt_No=&Cst_AccNo_ShrtNm=&Sign_MblPh_No=&Auto_No_Region=";
                intent.putExtra("url", url);
                pushActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here but attached to the RecyclerView only when a successful
        // response arrives, so nothing is listed before then.
        freePaymentRvAdapter=new FreePaymentRvAdapter(FreePaymentActivity.this);
    }

    private void setOnListener() {
        backview.setOnTouchListener(this);
    }

    @OnClick({R.id.common_backview, R.id.bt_add_platenum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_backview:
                finish();
                break;
            case R.id.bt_add_platenum:
                Intent intent = new Intent(context, CreatePlateActivity.class);
                // Request code 1 is passed, but onActivityResult looks only at the result code.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }


    private void getData() {
        requestcarnoinfo();
    }

    /**
     * Loading in onResume fetches the list on first display and again whenever this screen comes
     * back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * 请求车牌信息
     */
    private void requestcarnoinfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If putting the token fails, the exception is printed and the request is still sent.
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback, the endpoint, a ResCarno instance, the JSON body and a null last argument
        // go to the app's OkHttpClient; onSuccess casts its result to ResCarno.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object info) {

                ResCarno resCarno = (ResCarno) info;
                // The response is published to MainnewActivity's static field before the return
                // code is checked, so it is stored even when the code is not zero.
                MainnewActivity.resCarno = resCarno;

                // Code 0 hides the empty layout and shows the list, code 4 shows the empty layout,
                // and any other code leaves the screen unchanged.
                if (resCarno.RetCode == 0) {
                    empty_rl.setVisibility(View.GONE);
                    MainnewActivity.resCarno = resCarno;
                    // Takes the Items list from the Data field and hands the same reference to the
                    // adapter.
                    carnoInfos = MainnewActivity.resCarno.Data.Items;
                    recyclerView.setAdapter(freePaymentRvAdapter);
                    freePaymentRvAdapter.setData(carnoInfos);
                } else if (resCarno.RetCode == 4) {
                    empty_rl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(FreePaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, "https://app.parking.example:5011/api/Cars/List", new ResCarno(), jsonObject, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.common_backview) {
            ImageUtility.setImageAlpha(back, event.getAction());
        }
        // Returning false leaves the touch unconsumed, so the back area still receives its click.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads the list; a cancelled add leaves it as it was.
        switch (resultCode) {
            case RESULT_OK:
                getData();
                break;
        }
    }
}
