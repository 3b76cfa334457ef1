/*
 * Shows the user's wallet balance with buttons that open RechargeMoneyActivity, WithdrawalActivity
 * and BagDetailActivity. onCreate binds the views and fills the balance from the value cached in
 * UserInfo; each onResume then requests the current amount from the server and, on success, writes
 * it back to UserInfo and redraws it. The cache lets the screen show a value at once, and the
 * request brings it up to date.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResAccount;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BagActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.bag_balance)
    TextView balance;
    @BindView(R.id.bag_recharge)
    LinearLayout recharge;
    @BindView(R.id.bag_tixian)
    LinearLayout tixian;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.bag_ll_detial)
    LinearLayout bag_ll_detial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bag);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The amount is fetched again each time the screen returns to the foreground, including
        // after a pushed screen closes.
        getbalance();
    }

    private void initViews() {
        // Shows the cached value straight away; the request from onResume replaces it when it
        // succeeds.
        setUserMoneyText("" + UserInfo.sharedUserInfo().balance);
        title.setText("我的钱包");

        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BagActivity.this.context, RechargeMoneyActivity.class);
                BagActivity.this.pushActivity(intent);

            }
        });
        tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BagActivity.this.context, WithdrawalActivity.class);
                BagActivity.this.pushActivity(intent);
            }
        });

        bag_ll_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BagActivity.this.context, BagDetailActivity.class);
                BagActivity.this.pushActivity(intent);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Dims the back icon while the back area is pressed
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageUtility.setImageAlpha(back, motionEvent.getAction());
                // Returning false leaves the event unconsumed, so the click listener above still
                // receives the tap and finishes.
                return false;
            }
        });


    }

    private void setUserMoneyText(String data) {
        // Default for empty input: setUserMoneyText("") shows 0.00 without calling
        // formatMoneyData.
        String val = "0.00";
        if (data != null && !data.equals("")) {
            val = MathsUtil.formatMoneyData("" + data);
        }
        balance.setText(val);
    }

    private void getbalance() {
        JSONObject o = new JSONObject();
        // On a JSONException the stack trace is printed and the request is still sent with
        // whatever the object holds.
        try {
            o.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object rspData) {
                ResAccount res = (ResAccount) rspData;
                // Updating the shared UserInfo keeps the cached balance in step, so the next
                // BagActivity created starts from this value.
                UserInfo.sharedUserInfo().balance = res.Data.Amount;
                setUserMoneyText("" + UserInfo.sharedUserInfo().balance);
            }

            @Override
            public void onFailure(String eMsg) {

            }
        }, "https://app.citypark.example:5011/api/Accounts/Amount", new ResAccount(), o, null);
    }

}
