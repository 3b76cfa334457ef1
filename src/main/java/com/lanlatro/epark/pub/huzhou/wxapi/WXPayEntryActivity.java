/*
 * Receives WeChat Pay results through the WeChat open SDK and sends the user to the matching
 * screen. onCreate passes the launching intent to the shared IWXAPI held in MainnewActivity.api,
 * which calls back onResp on this activity. onResp fires a payment-order status request, then
 * routes on errCode and on the paystate and paytype values that other screens left in the UserInfo
 * singleton before starting the payment.
 */
package com.lanlatro.epark.pub.huzhou.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResRechargeNew;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivity;
import com.lanlatro.epark.pub.huzhou.ui.PayModeActivity;
import com.lanlatro.epark.pub.huzhou.ui.PaySuccessActivity;
import com.lanlatro.epark.pub.huzhou.ui.RechargeMoneyActivity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivity;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        setFinishStyle(FinishStyle.FINISH_NONE);
        // Kept as a field so the delayed Runnable and the HTTP callback can build intents and
        // toasts from this activity.
        this.context = this;

        // MainnewActivity.api must already be created and registered; handleIntent reads the SDK
        // result from the intent and dispatches it to onReq or onResp here.
        MainnewActivity.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int respType = resp.getType();
        // Responses other than a pay result are only logged, and the activity finishes.
        if(respType == ConstantsAPI.COMMAND_PAY_BY_WX){//微信支付返回的结果

            //请求一下订单支付状态
            GetPaymentOrder();
            Logutil.i("WX", "errcode: "+resp.errCode);
            if(resp.errCode == 0){
                // paystate 1 marks a wallet recharge; it returns to the recharge screen instead of
                // the generic success page.
                if(UserInfo.sharedUserInfo().paystate == 1){//充值跳转
                    Intent intent = new Intent(context, RechargeMoneyActivity.class);
                    intent.putExtra("paystate", "success");
                    popToActivity(intent);
                }else {

                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("paystate", "success");
                    // Paytypes 1, 3, 4 and 5 show PayPrice minus FreePrice as the amount; 2, 6, 7
                    // and 8 show the full PayPrice. Paytype 1 reads the duration from
                    // str_parktimelong, and Integer.valueOf throws if that string is not numeric.
                    if(UserInfo.sharedUserInfo().paytype==1){
                        intent.putExtra("type", 2);
                        intent.putExtra("money", CommonUtility.sub(UserInfo.sharedUserInfo().PayPrice, UserInfo.sharedUserInfo().FreePrice));
                        intent.putExtra("timelong", Integer.valueOf( UserInfo.sharedUserInfo().str_parktimelong ));
                    }else if(UserInfo.sharedUserInfo().paytype==3||UserInfo.sharedUserInfo().paytype==4){
                        intent.putExtra("money", CommonUtility.sub(UserInfo.sharedUserInfo().PayPrice, UserInfo.sharedUserInfo().FreePrice));
                        intent.putExtra("timelong", UserInfo.sharedUserInfo().timeNum);
                        intent.putExtra("type", 0);
                    }else if(UserInfo.sharedUserInfo().paytype==5){
                        intent.putExtra("type", 5);
                        intent.putExtra("money", CommonUtility.sub(UserInfo.sharedUserInfo().PayPrice,UserInfo.sharedUserInfo().FreePrice));
                        intent.putExtra("timelong", UserInfo.sharedUserInfo().timeNum);
                    }else if(UserInfo.sharedUserInfo().paytype==6 || UserInfo.sharedUserInfo().paytype==7){
                        intent.putExtra("type", 6);
                        intent.putExtra("money", UserInfo.sharedUserInfo().PayPrice);
                        intent.putExtra("timelong", UserInfo.sharedUserInfo().timeNum);
                    }else if(UserInfo.sharedUserInfo().paytype==2){
                        intent.putExtra("type", 2);
                        intent.putExtra("money", UserInfo.sharedUserInfo().PayPrice);
                        intent.putExtra("timelong", UserInfo.sharedUserInfo().timeNum);
                    }else if(UserInfo.sharedUserInfo().paytype==8){
                        intent.putExtra("type", 8);
                        intent.putExtra("money", UserInfo.sharedUserInfo().PayPrice);
                    } else if (UserInfo.sharedUserInfo().paytype == 15 || UserInfo.sharedUserInfo().paytype == 16){//月卡
                        Intent intent2 = new Intent(context, MonthCardManagerActivity.class);
                        Toast.makeText(context,"支付成功",Toast.LENGTH_LONG).show();
                        popToActivity(intent2);
                        return;
                    }
                    // A paytype matching no branch still opens the success page, carrying only the
                    // "paystate" extra.
                    popToActivity(intent);
                }
            }else{
                // The Handler is bound to the main thread's looper because onResp runs there, so
                // the routing below runs on the UI thread about 500 ms later.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        if(UserInfo.sharedUserInfo().paystate == 1){//充值跳转
                            Intent intent = new Intent(context, RechargeMoneyActivity.class);
                            intent.putExtra("paystate", "fail");
                            popToActivity(intent);
                        }else if(UserInfo.sharedUserInfo().paystate == 2){
                            Intent intent = new Intent( context, PayModeActivity.class );
                            intent.putExtra("paystate", "fail");
                            popToActivity(intent);
                        }else if (UserInfo.sharedUserInfo().paystate == 3) {
                            // paystate 3 has no screen to return to; the activity just closes.
                            finish();
                        } else {
                            // Any other paystate is overwritten with 44 before opening the parking
                            // order page, so later screens can see that this failure path was
                            // taken.
                            UserInfo.sharedUserInfo().paystate = 44;
                            Intent intent = new Intent(context, ParkOrderInfoActivity.class);
                            intent.putExtra("paystate", "fail");
                            popToActivity(intent);
                        }
                    }
                }, 500);
            }
        }else{
            Logutil.e("WX", "onResp: "+resp.errStr);
            finish();
        }
    }

    /**
     * Builds the query from the stored access token and the static HttpUrl.OrderId. A
     * JSONException is only printed, and the request is still sent with whatever fields were
     * added.
     */
    private void GetPaymentOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken",UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("PaymentOrderNo", HttpUrl.OrderId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse(){
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String errormsg) {
                // Only failures reach the user, as a toast; the parsed ResRechargeNew result is
                // not used.
                toast(errormsg);
            }
        },"https://app.parking.example:5011/api/Transaction/GetPaymentOrder", new ResRechargeNew(),jsonObject,context);
    }
}
