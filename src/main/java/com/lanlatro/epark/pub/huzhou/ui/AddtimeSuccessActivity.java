/*
 * Shows the current roadside parking order after time was added. onCreate binds the views and
 * fills the fixed labels and the time unit from UserInfo. requestOrder then posts the access token
 * and the city code, and on RetCode 0 fills the section, berth, duration and amount. The cancel
 * button only closes the page.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResLoadOrder;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已预约时的续时页面：显示当前路内订单的路段、泊位、停车时长和金额，及UserInfo中的续时单位
 */
public class AddtimeSuccessActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.addtime_success_parkname)
    TextView parkname;
    @BindView(R.id.addtime_success_duration)
    TextView duration;
    @BindView(R.id.addtime_success_timelong)
    TextView timelong;
    @BindView(R.id.addtime_success_price)
    TextView price;
    @BindView(R.id.addtime_success_rmb)
    TextView rmb;
    @BindView(R.id.addtime_success_cancel)
    Button cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtimesuccess);
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("续时成功");
        // minUnit is read from the shared UserInfo once, when the page is built.
        duration.setText("续时单位：" + CommonUtility.formateTime(UserInfo.sharedUserInfo().minUnit));
        rmb.setText("元");
        LoadH5Activity.initBack(this, back, backview);
        ButtonUtility.setButtonFocusChanged(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sent last, after every label and listener is set up, so the reply always finds the views
        // ready.
        requestOrder();
    }

    /** The current roadside order gives the section, berth, bought time and amount. */
    private void requestOrder() {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("CityCode", ParkFragment.cityCode_whole_situation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes a fresh ResLoadOrder, and onSuccess casts its result back to that type.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object res) {
                ResLoadOrder order = (ResLoadOrder) res;
                // Only RetCode 0 fills the order fields. Any other code leaves them blank and
                // shows no message.
                if (order.RetCode == 0) {
                    parkname.setText(order.Data.SectionName + "-" + order.Data.BerthCode + "泊位");
                    // ApplyActualDuration is text and is parsed to int here, so non-numeric text
                    // throws NumberFormatException inside the callback.
                    timelong.setText("停车时长：" + CommonUtility.formateTime(Integer.parseInt(order.Data.ApplyActualDuration)));
                    // Appending "" turns ApplyPrice into a string, whatever its type, before
                    // formatMoneyData formats it.
                    price.setText(MathsUtil.formatMoneyData(order.Data.ApplyPrice + ""));
                }
            }

            @Override
            public void onFailure(String message) {
                // Network or server failures show their message as a toast and leave the fields
                // blank.
                toast(message);
            }
        }, "https://app.parkpay.example:5011/api/UserParkingPay/GetParkRPOrderList", new ResLoadOrder(), object, this);
    }
}
