/*
 * Shows a payment-success screen whose content depends on an integer "type" extra, and sends a
 * payment-order query to the server as soon as it is created. onCreate sets the pop finish style,
 * reads the type and binds the views. initViews then fills the amount and duration from the intent
 * extras and wires the exits. The back arrow, the confirm button and the hardware back key share
 * one routing rule: types 0 and 3 open the parking-order list and finish, and every other type
 * goes to MainnewActivity through popToActivity. The type field is state shared by all these
 * handlers.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResRechargeNew;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 支付成功界面
 * 
 * */
public class PaySuccessActivity extends BaseActivity {
//支付成功类型
    private int type;

    /**
     * Set to this in onCreate before GetPaymentOrder runs; the request and every click handler use
     * it to build calls and intents.
     */
    private Context context;
    
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    //支付金额
    @BindView(R.id.pay_success_money)
    TextView money;
    //时长
    @BindView(R.id.pay_success_timelong)
    TextView timelong;
    @BindView(R.id.pay_success_sure)
    Button sure;
    @BindView(R.id.pay_success_aftersure)
    Button aftersure;
    @BindView(R.id.pay_success_preview)
    View preview;
    @BindView(R.id.pay_success_paytext)
    TextView paytext;
    @BindView(R.id.pay_success_afterview)
    View afterview;
    //支付金额
    private double price;
    //时长
    private int time;
    /**
     * Duration text used only by type 1, which passes it as a ready string instead of an int to be
     * formatted.
     */
    private String str_timelong;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        context = this;
        // Runs before the type extra is read and before the views are bound. It needs only
        // context, which the previous line sets, so the two lines must keep this order.
        GetPaymentOrder();
        setFinishStyle(FinishStyle.FINISH_POP);
        // A missing extra gives type 0, so a caller that omits it gets the parking-order routing
        // and the formatted duration.
        type = getIntent().getIntExtra("type", 0);
        Log.i("type", "" + type);

        // Binding must happen before initViews, which dereferences every bound view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("停车订单");
        ButtonUtility.setButtonFocusChanged(sure);
        ButtonUtility.setButtonFocusChanged(aftersure);
        // 返回按钮
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For types 0 and 3, the finish style is switched from the FINISH_POP set in
                // onCreate to FINISH_NONE before the order list is presented and this activity
                // finishes.
                if (type == 0 || type == 3) {
                    setFinishStyle(FinishStyle.FINISH_NONE);
                    Intent intent = new Intent(context, OrderNewActivity.class);// 停车订单
                    presentActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, MainnewActivity.class);
                    popToActivity(intent);
                }
            }
        });

        // 提交
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the back arrow and the hardware back key, so a change here has
                // to be matched in both.
                if (type == 0 || type == 3) {
                    setFinishStyle(FinishStyle.FINISH_NONE);
                    Intent intent = new Intent(context, OrderNewActivity.class);// 停车订单
                    presentActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, MainnewActivity.class);
                    popToActivity(intent);
                }
            }
        });
        
        //支付成功提交
        aftersure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other exits, types 0 and 3 open MainnewActivity here instead of the
				// parking-order list.
				if (type == 0 || type == 3) {
                    setFinishStyle(FinishStyle.FINISH_NONE);
                    Intent intent = new Intent(context, MainnewActivity.class);
                    presentActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, MainnewActivity.class);
                    popToActivity(intent);
                }
			}
		});

        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                // Returning false leaves the touch unconsumed, so the click listener above still
                // fires; this listener only changes the arrow's alpha for each touch action.
                return false;
            }
        });
        // Each type reads its own extras. Types not listed here, for example 4, keep price 0 and
        // the layout's default visibility and text.
        if (type == 1) {
            // Type 1 receives the duration as text and shows it unchanged, while types 0, 2, 5 and
            // 6 receive an int that goes through CommonUtility.formateTime.
            str_timelong = getIntent().getStringExtra("timelong");
            price = getIntent().getDoubleExtra("money", 0);

            preview.setVisibility(View.VISIBLE);
            afterview.setVisibility(View.GONE);

            timelong.setText("停车时长：" + str_timelong);

        } else if (type == 0) {
            preview.setVisibility(View.VISIBLE);
            afterview.setVisibility(View.GONE);
            
            time = getIntent().getIntExtra("timelong", 0);
            price = getIntent().getDoubleExtra("money", 0);
            timelong.setText("停车时长：" + CommonUtility.formateTime(time));
        } else if (type == 2) {
            price = getIntent().getDoubleExtra("money", 0);
            time = getIntent().getIntExtra("timelong", 0);
            
            preview.setVisibility(View.VISIBLE);
            afterview.setVisibility(View.GONE);
            timelong.setText("停车时长：" + CommonUtility.formateTime(time));
        } else if (type == 3) {
            // Type 3 shows only the after-payment panel and reads no amount, so price stays 0.
            preview.setVisibility(View.GONE);
            afterview.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            time = getIntent().getIntExtra("timelong", 0);
            price = getIntent().getDoubleExtra("money", 0);
            
            preview.setVisibility(View.VISIBLE);
            afterview.setVisibility(View.GONE);
            // Types 5 to 8 replace the heading with the back-payment text; type 5 also labels the
            // duration as overtime instead of parking time.
            paytext.setText("补缴成功");
            timelong.setText("超时时长："+CommonUtility.formateTime(time));
        }else if (type == 6) {
            time = getIntent().getIntExtra("timelong", 0);
            price = getIntent().getDoubleExtra("money", 0);
            
            preview.setVisibility(View.VISIBLE);
            afterview.setVisibility(View.GONE);
            paytext.setText("补缴成功");
            timelong.setText("停车时长："+CommonUtility.formateTime(time));
        }else if (type == 7) {
            price = getIntent().getDoubleExtra("money", 0);
            paytext.setText("补缴成功");
            preview.setVisibility(View.VISIBLE);
            afterview.setVisibility(View.GONE);
            
            // Types 7 and 8 carry no duration, so the duration line is hidden.
            timelong.setVisibility(View.GONE);
        }else if (type == 8) {
            price = getIntent().getDoubleExtra("money", 0);
            paytext.setText("补缴成功");
            preview.setVisibility(View.VISIBLE);
            afterview.setVisibility(View.GONE);
            
            timelong.setVisibility(View.GONE);
        }
        // A negative amount is shown as ￥0.00. Otherwise the double is concatenated directly, so
        // 5.0 shows as ￥5.0, 12.5 as ￥12.5, and an unread price as ￥0.0.
        if(price<0){
        	money.setText("￥0.00");
        }else{
            money.setText("￥" + price);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 0 || type == 3) {
                setFinishStyle(FinishStyle.FINISH_NONE);
                Intent intent = new Intent(context, OrderNewActivity.class);// 停车订单
                presentActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, MainnewActivity.class);
                popToActivity(intent);
            }
            // Returning true consumes the back key, so the default back handling does not also run
            // after the routing above.
            return true;
        } else {
            // Keys other than back keep the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
    /*
	 * 支付完成后向服务器查询订单
	 * */
	private void GetPaymentOrder() {
        // Builds the body from the shared user's AccessToken and the order number held in
        // HttpUrl.OrderId. A JSONException is only printed, and the request is still sent with
        // whatever fields were added.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jObj.put("PaymentOrderNo",HttpUrl.OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://app.parking-service.example:5011/api/Transaction/GetPaymentOrder";
        // A ResRechargeNew instance is passed as the response type. onSuccess does nothing with
        // the result, so only a failure reaches the user, as a toast with the returned message.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {
            }
            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, url, new ResRechargeNew(), jObj, context);
    }
}
