/*
 * Shows a parking order's payment screen, applies an optional voucher and then either opens a
 * payment-mode screen or pays directly. Intent extras fill the fields, and applytype (1 to 4)
 * picks the labels, the payment request and the success-screen type. On creation, a
 * voucher-eligibility check leads to a voucher fetch that fills the coupon lists and the available
 * count. For applytype 2, the pay button polls the order status every 3 seconds until the server
 * reports it finished or a 30-second timeout fires. A voucher chosen on the selection screen
 * lowers the shown price; when it covers the whole price, paystate turns false and the pay button
 * pays directly instead of opening the payment-mode screen.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CouponInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResCoupon;
import com.lanlatro.epark.pub.huzhou.bean.ResHavaArrear;
import com.lanlatro.epark.pub.huzhou.bean.ResRecharge;
import com.lanlatro.epark.pub.huzhou.bean.ResVoucheruse;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付
 */
public class AfterOrderpayActivity extends BaseActivity {

	@BindView(R.id.ic_common_back)
	ImageView back;
	@BindView(R.id.common_backview)
	View backview;
	@BindView(R.id.common_tiltle)
	TextView title;
	@BindView(R.id.afterorderpay_parkroad)
	TextView parkroad;
	@BindView(R.id.afterorderpay_parkprice)
	TextView parkprice;
	@BindView(R.id.afterorderpay_berthcode)
	TextView berthcode;
	@BindView(R.id.afterorderpay_parktime)
	TextView parktime;
	@BindView(R.id.afterorderpay_parktimelong)
	TextView parktimelong;
	@BindView(R.id.afterorderpay_btnpay)
	Button btnpay;
	@BindView(R.id.afterorderpay_couponview)
	View couponview;
	@BindView(R.id.afterorderpay_coupontext)
	TextView coupontext;
	@BindView(R.id.afterorderpay_couponpaytext)
	TextView couponpaytext;
	@BindView(R.id.afterorderpay_couponarrow)
	ImageView couponarrow;
	@BindView(R.id.afterorderpay_parktxt)
	TextView parktxt;
	@BindView(R.id.afterorderpay_roadtxt)
	TextView roadtxt;
	@BindView(R.id.afterorderpay_parktimetxt)
	TextView parktimetxt;
	AlertDialog paypwddDialog;
	private Context context;
	/**
	 * Filled once from intent extras in onCreate; str_parkprice goes through Double.parseDouble at
	 * several points, so it must hold numeric text or those points throw NumberFormatException.
	 */
	private String str_parkname, str_road, str_berthcode, str_ordercode, str_bargainordercode, str_parktime, str_parktimelong, str_parkprice;
	/**
	 * Set by the latest status poll; requestPay reads its ArrearsOrderCode, so that request is
	 * only reached after a poll has returned "finished".
	 */
	private ResHavaArrear resHavaArrear;
	/**
	 * Null whenever no polling runs; every cancel site also nulls it, so the pay button's null
	 * check can start a fresh timer on a later tap.
	 */
	private Timer order_timer = null;
	/**
	 * Selects labels, the pay path and the request sent; values other than 1 to 4 leave the
	 * layout's labels and make the pay button do nothing.
	 */
	private int applytype = 2;
	/**
	 * Set when a poll reports the order finished; the 30-second timeout checks it so no timeout
	 * message follows a successful finish.
	 */
	private boolean hasfinished = false;
	/**
	 * -1 and "-1" mean no voucher is selected; both are sent in every payment request and restored
	 * whenever the voucher is cancelled.
	 */
	private int VPNMId = -1;
	private String VoucherID = "-1";
	/**
	 * Passed to the voucher selection screen and replaced by its "type" result extra, which
	 * defaults to 1.
	 */
	private int vouchertype = 0;//优惠券使用类型
	/**
	 * From the "time" extra; it is formatted for display in types 1 and 3 and passed on as "time"
	 * and "timelong" for those types.
	 */
	private int overtime;
	/**
	 * Duration used only by applytype 4, for display, PayModeActivity and the success screen.
	 */
	private int timelong;
    private double discountcharge;//优惠金额
	/**
	 * True while something is still left to pay after the voucher; false when the voucher covers
	 * the full price, which sends the pay button to showpaypwdDialog.
	 */
	private Boolean paystate = true;
	/**
	 * Entries from the response's DiscountData whose PaymentType is 0 or equals applytype;
	 * setAvailableCount checks them against the price.
	 */
	private List<CouponInfo> reduceinfos = new ArrayList<>();
	/**
	 * reduceinfos followed by the matching Items entries; its size is the starting available
	 * count.
	 */
	private List<CouponInfo> couponInfos = new ArrayList<>();
	/**
	 * Amount of the selected voucher, sent as FreePrice; 0 when none is selected.
	 */
	private double couponprice;
	/**
	 * Count shown as "N张可用"; it starts at couponInfos.size() and is lowered by setAvailableCount.
	 */
	private int AvailableCount ;
	public static final int REQUEST_VOUCHER = 77;
	
	/**
	 * Message codes handled by handler: one triggers a status poll, the other ends polling with a
	 * message.
	 */
	private static final int REFRESH_ORDER=66;//刷新订单
	private static final int TIMEOUT=88;//超时

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_afterorderpay);
		context=this;

		// Binding must follow setContentView so the views exist, and must come before initViews,
		// which writes to them.
		ButterKnife.bind(this);
		setFinishStyle(FinishStyle.FINISH_POP);
		// The extras are read before initViews because it puts them straight into the views.
		str_berthcode=getIntent().getStringExtra("berthcode");
		str_parktime=getIntent().getStringExtra("parktime");
		str_parkname=getIntent().getStringExtra("parkname");
		str_parktimelong=getIntent().getStringExtra("parktimelong");
		str_parkprice=getIntent().getStringExtra("parkprice");
		str_ordercode=getIntent().getStringExtra("ordercode");
		str_bargainordercode=getIntent().getStringExtra("bargainordercode");
		str_road=getIntent().getStringExtra("sectionname");
		applytype=getIntent().getIntExtra("applytype", 2);
		overtime = getIntent().getIntExtra("time",0);
	    timelong = getIntent().getIntExtra("timelong",0);
	    discountcharge = getIntent().getDoubleExtra("discountcharge",0);
		initViews();
		// Starts the voucher chain: the eligibility check, and on success the voucher fetch.
		requestCheckVoucherUse();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending poll messages and the posted 30-second timeout runnable, and stops the
		// timer, so none of them reach this activity after it is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (order_timer != null) {
			order_timer.cancel();
			order_timer = null;
		}
	}

	private void initViews() {
		title.setText("支付");
		ButtonUtility.setButtonFocusChanged(btnpay);
		berthcode.setText(str_berthcode);
		parktime.setText(str_parktime);
		parkprice.setText("￥" + str_parkprice);
		parkroad.setText(str_road);
		parktime.setText(str_parktime);
		parkprice.setText("￥" + str_parkprice);
        //泊位编号，路段名称，停车时长
		if(applytype == 1){
            parktxt.setText("泊位编号");
            berthcode.setText(str_berthcode);
            roadtxt.setText("路段名称");
            parkroad.setText(str_road);
            parktimetxt.setText("超时时长");
            parktimelong.setText(CommonUtility.formateTime(overtime));
        }else if(applytype == 2){
            parktxt.setText("泊位编号");
            berthcode.setText(str_berthcode);
            roadtxt.setText("路段名称");
            parkroad.setText(str_road);
            parktimetxt.setText("停车时长");
            parktimelong.setText(str_parktimelong);
        } else if(applytype == 3) {
			parktxt.setText("泊位编号");
			berthcode.setText(str_berthcode);
			roadtxt.setText("路段名称");
			parkroad.setText(str_road);
			parktimetxt.setText("停车时长");
			parktimelong.setText(CommonUtility.formateTime(overtime));
		} else if(applytype == 4){
            parktxt.setText("订单编号");
            berthcode.setText(str_ordercode);
            roadtxt.setText("停车场名称");
            parkroad.setText(str_parkname);
            parktimetxt.setText("停车时长");
            parktimelong.setText(MathsUtil.formateTime(timelong));
        }

		
		btnpay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Applytype 2 cannot pay until the server reports the order finished, so the
				// button starts polling; the actual pay step happens in requestOrderHaveArrears.
				if (applytype==2) {
					if (order_timer == null) {
						order_timer = new Timer();
						// Delay 0 makes the first poll immediate, then one every 3000 ms;
						// TimerTask runs off the main thread, so it only posts a message for
						// handler to act on.
						order_timer.schedule(new TimerTask() {
							@Override
							public void run() {
								handler.sendEmptyMessage(REFRESH_ORDER);
							}
						}, 0, 3000);
					}
					
					// 30 s / 3 s gives roughly ten polls before this runnable fires; it reports a
					// timeout only if no poll has seen "finished".
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if (!hasfinished) {
								handler.sendEmptyMessage(TIMEOUT);
							}
						}
					}, 30 * 1000);
				
				} else if (applytype == 1) {
					// paystate true means an amount remains, so a payment mode must be chosen; the
					// PayModeActivity "type" extra (5, 6 or 2 below) tells it which order kind it
					// is paying.
					if(paystate){
						Intent intent = new Intent(context, PayModeActivity.class);
						intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));
						intent.putExtra("ordercode", str_ordercode);
						intent.putExtra("BargainOrderCode", str_bargainordercode);
						intent.putExtra("time", overtime);
						intent.putExtra("FreePrice", couponprice);
						intent.putExtra("VoucherID", VoucherID);
						intent.putExtra("VPNMId", VPNMId);
						intent.putExtra("type",5);

						pushActivity(intent);
					}else {
						// The voucher covers the whole price, so payment goes straight to the
						// server request for this applytype.
						showpaypwdDialog();
					}
                 
				} else if(applytype == 3){
					if(paystate){
						Intent intent = new Intent(context, PayModeActivity.class);
						intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));
						intent.putExtra("ordercode", str_ordercode);
						intent.putExtra("time", overtime);
						intent.putExtra("FreePrice", couponprice);
						intent.putExtra("VoucherID", VoucherID);
						intent.putExtra("VPNMId", VPNMId);
						intent.putExtra("type",6);
						pushActivity(intent);
					}else {
						showpaypwdDialog();
					}
				} else if (applytype == 4) {
					if(paystate){
						Intent intent = new Intent(context, PayModeActivity.class);
						// For applytype 4 the order code itself is passed as BargainOrderCode,
						// matching what requestOrder sends.
						intent.putExtra("BargainOrderCode", str_ordercode);
						intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));
						intent.putExtra("time", timelong);
						intent.putExtra("FreePrice", couponprice);
						intent.putExtra("VoucherID", VoucherID);
						intent.putExtra("VPNMId", VPNMId);
						intent.putExtra("type",2);
						pushActivity(intent);
					}else {
						showpaypwdDialog();
					}

				}
				
			}
		});
		
		couponview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current voucher choice and price are passed so the selection screen can show
				// them; its answer comes back in onActivityResult under REQUEST_VOUCHER.
				Intent intent = new Intent(context,ParkVouchersSelActivity.class);
				intent.putExtra("vouchertype", vouchertype);//优惠卷类型
				intent.putExtra("CouponId", VoucherID);
				intent.putExtra("VPNMId", VPNMId);
				intent.putExtra("parkprice", str_parkprice);
				intent.putExtra("applytype", applytype);
				startActivityForResult(intent, REQUEST_VOUCHER);
				AfterOrderpayActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		backview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AfterOrderpayActivity.this.finish();

			}
		});
		backview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dims or restores the back icon according to the touch action; returning false
				// leaves the event unconsumed, so the click listener still finishes the activity.
				ImageUtility.setImageAlpha(back, event.getAction());
				return false;
			}
		});
	}
	/**
	 * Lowers AvailableCount by each discount entry whose FSMoney exceeds the parking price.
	 * Example: 5 coupons in total, discount entries with FSMoney "20" and "5", price "10": only
	 * the first is subtracted and the text reads "4张可用". An entry whose numbers fail to parse is
	 * skipped and stays counted.
	 */
	private void setAvailableCount() {
		for (CouponInfo info : reduceinfos) {
			try {
				// Repeats the PaymentType filter already applied when reduceinfos was filled.
				if (info.PaymentType == 0 || info.PaymentType == applytype) {
					if (Double.parseDouble(info.FSMoney) > Double.parseDouble(str_parkprice)) {
						AvailableCount--;
					}
				}
			} catch (Exception e) {
			}
		}
		coupontext.setText(AvailableCount+"张可用");
	}
	/**
	 * Created on the main thread in field initialisation, so its messages run there; timer ticks
	 * become status polls and the timeout stops the timer and tells the user to retry.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == REFRESH_ORDER) {
				requestOrderHaveArrears();
			} else if(msg.what == TIMEOUT) {
				if (order_timer != null) {
					order_timer.cancel();
					order_timer = null;
				}
				toast("订单未正常结束，请重试");
			}
		}
	};
	/**
	 * Polls the order status by bargain order code. Status "1" with code "finished" stops polling
	 * and moves on to payment; status "1" with any other code leaves the timer running; status "0"
	 * and a failed request both stop polling and show the message.
	 */
	private void requestOrderHaveArrears(){
		
		JSONObject object = new JSONObject();
		try {
			object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			object.put("CityCode", Constants.citycode_select);
			object.put("BargainOrder", str_bargainordercode);// 订单编号

		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object resMsg) {
				resHavaArrear=(ResHavaArrear) resMsg;
				if (resHavaArrear.Data.status.equals("1")) {
					if (resHavaArrear.Data.code.equals("finished")) {
						if (order_timer != null) {
							order_timer.cancel();
							order_timer = null;
						}
						// Marks the finish before paying so the pending timeout stays silent.
						hasfinished=true;
						if(paystate){
							Intent intent = new Intent(context, PayModeActivity.class);
							intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));
							// The arrears order code from this response is passed on; requestPay
							// later reads it from resHavaArrear.
							intent.putExtra("ArrearsOrderCode", resHavaArrear.Data.data.ArrearsOrderCode);
							intent.putExtra("BargainOrderCode", str_bargainordercode);
							intent.putExtra("parktimelong", str_parktimelong);
							intent.putExtra("FreePrice", couponprice);
							intent.putExtra("VoucherID", VoucherID);
							intent.putExtra("VPNMId", VPNMId);
							intent.putExtra("type",1);
							pushActivity(intent);
						}else {
							showpaypwdDialog();
						}
					}

				} else if (resHavaArrear.Data.status.equals("0")) {
                    toast(resHavaArrear.Data.msg);
					if (order_timer != null) {
						order_timer.cancel();
						order_timer = null;
					}
				}

			}

			@Override
			public void onFailure(String resMsg) {
				toast(resMsg);
				if (order_timer != null) {
					order_timer.cancel();
					order_timer = null;
				}

			}
		}, "https://app.parking-city.example:5011/api/Transaction/OrderHaveArrears", new ResHavaArrear(), object,context);
	}

	private void requestVoucherInfo() {

		JSONObject object = new JSONObject();
		try {
			object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			// A page size of 999 with lastID 0 asks for the vouchers in one page; PayType limits
			// them to this order kind.
			object.put("pageSize", 999);
			object.put("VoucherStatus",1);
			object.put("lastID",0);
			object.put("UseType",1);
			object.put("PayType",applytype);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpClient.post(new OkHttpClient.OnApiResponse() {
			@Override
			public void onSuccess(Object resMsg) {
				ResCoupon responseInfo = (ResCoupon) resMsg;
				if (responseInfo.RetCode == 0) {
					for (CouponInfo data : responseInfo.Data.DiscountData) {
						if (data.PaymentType == 0) {
							reduceinfos.add(data);
						} else {
							if (data.PaymentType == applytype) {
								reduceinfos.add(data);
							}
						}
					}

					// DiscountData entries are copied first, so they come before the Items entries
					// in couponInfos.
					for (CouponInfo data : reduceinfos) {
						couponInfos.add(data);
					}

					for (CouponInfo data : responseInfo.Data.Items) {
						if (data.PaymentType == 0) {
							couponInfos.add(data);
						} else {
							if (data.PaymentType == applytype) {
								couponInfos.add(data);
							}
						}
					}

					// The server's count decides whether any coupon is offered; otherwise the
					// local count from the filtered list is used and then lowered for entries
					// above the price.
					if (responseInfo.Data.AvailableCount == 0) {
						coupontext.setText("无可用优惠券");
						couponarrow.setVisibility(View.GONE);
						couponview.setEnabled(false);
					} else {
						AvailableCount =couponInfos.size();
						setAvailableCount();
					}
				}
			}
			@Override
			public void onFailure(String t) {
				toast(t);
			}
		}, "https://app.parking-city.example:5011/api/Parkings/GetVoucherInfo", new ResCoupon(),
				object,context);
	}

	/**
	 * Direct payment for applytype 2, using the arrears order code from the finished poll together
	 * with the bargain order code. RetCode 0 opens the success screen as type 1 and closes this
	 * one; any other RetCode shows nothing.
	 */
	private void requestPay(String s_paypwd) {
		JSONObject object = new JSONObject();
		try {
			object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			object.put("PayPrice", str_parkprice);// 支付金额
			object.put("ordercode", resHavaArrear.Data.data.ArrearsOrderCode);
			object.put("bargainordercode", str_bargainordercode);
			// The password argument is hashed before sending; showpaypwdDialog passes an empty
			// string.
			object.put("paypwd", CommonUtility.md5(s_paypwd));
			object.put("trade_type", "1");
			object.put("paytype", 1);
			object.put("VoucherID", VoucherID);
			object.put("VPNMId", VPNMId);
			// FreePrice is sent as text by concatenation, e.g. 5.0 becomes "5.0"; FreeTime is
			// always 0.
			object.put("FreePrice", couponprice+"");
		    object.put("FreeTime",0);
		   	object.put("citycode", Constants.citycode_select);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object resMsg) {
				ResRecharge responseInfo = (ResRecharge)resMsg;
				if (responseInfo.RetCode == 0) {
					Intent intent=new Intent(context,PaySuccessActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("money", "0.0");
					intent.putExtra("timelong", str_parktimelong);
					pushActivity(intent);
					finish();
				}

			
			}

			@Override
			public void onFailure(String t) {
				toast(t);
			}
		}, "https://app.parking-city.example:5011/api/Transaction/ArrearsLastPay", new ResRecharge(),
				object, context);
	}
	/**
	 * Direct payment for applytype 1, sending both order codes; success opens type 5 with the
	 * overtime duration.
	 */
	private void requestArrearsPay(String s_paypwd) {
		JSONObject object = new JSONObject();
		try {
			object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			object.put("ordercode", str_ordercode);
			object.put("bargainordercode", str_bargainordercode);
			object.put("PayPrice", str_parkprice);// 支付金额
			object.put("trade_type", "1");
			object.put("paytype", 1);
			object.put("VoucherID", VoucherID);
			object.put("paypwd", CommonUtility.md5(s_paypwd));
			object.put("VPNMId", VPNMId);
			object.put("FreePrice", couponprice+"");
			object.put("FreeTime",0);
			object.put("citycode", Constants.citycode_select);


		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object resMsg) {
				ResRecharge responseInfo = (ResRecharge)resMsg;
				if (responseInfo.RetCode == 0) {
					Intent intent=new Intent(context,PaySuccessActivity.class);
					intent.putExtra("type", 5);
					intent.putExtra("money", 0.0);
					intent.putExtra("timelong", overtime);
					pushActivity(intent);
					finish();
				}


			}

			@Override
			public void onFailure(String t) {
				toast(t);
			}
		}, "https://app.parking-city.example:5011/api/Transaction/ArrearsPay", new ResRecharge(),
				object,context);
	}
	/**
	 * Direct payment for applytype 3, which sends only ordercode and no bargain order code;
	 * success opens type 6 with the overtime duration.
	 */
	private void requestNoApplyArrearspay(String s_paypwd) {
		JSONObject object = new JSONObject();
		try {
			object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			object.put("ordercode", str_ordercode);
			object.put("PayPrice", str_parkprice);// 支付金额
			object.put("paypwd", CommonUtility.md5(s_paypwd));
			object.put("trade_type", "1");
			object.put("paytype", 1);
			object.put("VoucherID", VoucherID);
			object.put("VPNMId", VPNMId);
			object.put("FreePrice", couponprice+"");
			object.put("FreeTime",0);
			object.put("citycode", Constants.citycode_select);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object resMsg) {
				ResRecharge responseInfo = (ResRecharge)resMsg;
				if (responseInfo.RetCode == 0) {
					Intent intent=new Intent(context,PaySuccessActivity.class);
					intent.putExtra("type", 6);
					intent.putExtra("money", 0.0);
					intent.putExtra("timelong", overtime);
					pushActivity(intent);
					finish();
				}

			}

			@Override
			public void onFailure(String t) {
				toast(t);
			}
		}, "https://app.parking-city.example:5011/api/Transaction/NoApplyArrearspay", new ResRecharge(),
				object,context);
	}
	
	/**
	 * Direct payment for applytype 4 with the user's mobile number and BillDetailsType 4; the
	 * order code goes out as BargainOrderCode, and success opens type 2 with timelong.
	 */
	private void requestOrder(String s_paypwd) {
		JSONObject object = new JSONObject();
		try {
			object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			object.put("MobilePhone", UserInfo.sharedUserInfo().mobilenumber);
			object.put("PayPrice", str_parkprice);// 支付金额
			object.put("BillDetailsType", 4);
			object.put("BargainOrderCode", str_ordercode);
			object.put("PayType", 1);
			object.put("paypwd", CommonUtility.md5(s_paypwd));
			object.put("trade_type","1");
			object.put("VoucherID", VoucherID);
			object.put("VPNMId", VPNMId);
			object.put("FreePrice", couponprice+"");
			object.put("FreeTime",0);
			object.put("citycode", Constants.citycode_select);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object resMsg) {
				ResRecharge responseInfo = (ResRecharge)resMsg;
				if (responseInfo.RetCode == 0) {
					Intent intent=new Intent(context,PaySuccessActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("money", "0.0");
					intent.putExtra("timelong", timelong);
					pushActivity(intent);
					finish();
				}

			
			}

			@Override
			public void onFailure(String t) {
				toast(t);
			}
		}, "https://app.parking-city.example:5011/api/UserParkingPay/ParkingPayNotice", new ResRecharge(),
				object, context);
	}

	/**
	 * 按订单类型直接发起支付（不输入密码）
	 */
	private void showpaypwdDialog() {
		// Reached only when paystate is false, and picks the request for the current applytype;
		// any other applytype sends nothing.
		if(applytype == 1){
			requestArrearsPay("");
		} else if (applytype == 2) {
			requestPay("");
		} else if (applytype == 3){
			requestNoApplyArrearspay("");
		} else if(applytype == 4){
			requestOrder("");
		}
	}

	/**
	 * 检查是否可用优惠券
	 */
	private void requestCheckVoucherUse() {

		JSONObject object = new JSONObject();
		try {
			object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
			// Types 3 and 4 identify the order by str_ordercode, types 1 and 2 by
			// str_bargainordercode, matching the code each pay request sends.
			if (applytype == 3 || applytype == 4) {
				object.put("BargainOrderCode", str_ordercode);// 订单编号
			} else {
				object.put("BargainOrderCode", str_bargainordercode);// 订单编号
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpClient.post(new OkHttpClient.OnApiResponse() {

			@Override
			public void onSuccess(Object resMsg) {
				ResVoucheruse res = (ResVoucheruse) resMsg;
				// UseStatus 0 allows vouchers and starts the voucher fetch; any other value
				// disables the coupon row, so the selection screen cannot be opened.
				if (res.Data.UseStatus == 0) {
					requestVoucherInfo();
				} else {
					//不可用优惠券
					coupontext.setText("无可用优惠券");
					couponarrow.setVisibility(View.GONE);
					couponview.setEnabled(false);
				}
			}

			@Override
			public void onFailure(String resMsg) {
				toast(resMsg);

			}
		}, "https://app.parking-city.example:5011/api/Parkings/CheckVoucherUse", new ResVoucheruse(), object,context);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful voucher-selection result is handled; data is dereferenced without a
		// null check, so the selection screen must return an Intent with RESULT_OK.
		if (resultCode == RESULT_OK) {
			if(requestCode == REQUEST_VOUCHER){
				// A "cancel" extra and an Id of "-1" both restore the undiscounted state: full
				// price, the available count, no voucher and paystate true.
				if(data.hasExtra("cancel")){
					//取消优惠券
					couponpaytext.setText("停车计费");
					parkprice.setText("￥" + str_parkprice);
					coupontext.setText(AvailableCount+"张可用");
					btnpay.setText("马上付款");
					VoucherID = "-1";
					couponprice = 0;
					VPNMId = -1;
					paystate = true;
					return;
				}else{
					// Id must be present, because equals is called on it directly.
					vouchertype = data.getIntExtra("type", 1);
					couponprice = data.getDoubleExtra("amount", 0);
					VoucherID = data.getStringExtra("Id");
					if(VoucherID.equals("-1")){
						couponpaytext.setText("停车计费");
						parkprice.setText("￥" + str_parkprice);
						coupontext.setText(AvailableCount+"张可用");
						btnpay.setText("马上付款");
						VoucherID = "-1";
						couponprice = 0;
						VPNMId = -1;
						paystate = true;
						return;
					}else{
						// VPNMId is reset to -1 even when a voucher is chosen, so only VoucherID
						// and couponprice carry the choice.
						VPNMId = -1;
						coupontext.setText("-"+couponprice+"元");
						couponpaytext.setText("还需支付");
						// Example: price "12.5" and a voucher of 5 show ￥7.5 formatted by
						// MathsUtil and keep paystate true; a voucher of 15 gives -2.5, which is
						// not above 0, so the price shows ￥0.00 and paystate becomes false, as
						// does an exact 0.
						if(Double.parseDouble(str_parkprice)-couponprice>0){
							parkprice.setText("￥"+MathsUtil.formatMoneyData((Double.parseDouble(str_parkprice)-couponprice)+""));
							btnpay.setText("马上付款");
							paystate = true;
						}else{
							parkprice.setText("￥0.00");
							btnpay.setText("马上付款");
							paystate = false;
						}
						return;
					}
				}
			}
		}
	}
}
