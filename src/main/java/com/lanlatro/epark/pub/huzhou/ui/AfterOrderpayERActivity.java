/*
 * Shows one parking order's details and settles its payment, with `applytype` from the launching
 * intent selecting one of four order kinds: 1 overtime, 2 pre-pay, 3 no-application, 4 instant.
 * `onCreate` reads the extras, fills the views, then asks the server whether a voucher may be used
 * and, if so, loads the user's vouchers to count the usable ones. The pay button either opens
 * `PayModeActivity` or, when a chosen voucher covers the whole price (`paystate` false), posts
 * directly to the payment endpoint for the order kind. Pre-pay orders first poll the arrears
 * endpoint every 3 seconds until the server reports the order finished, with a 30-second timeout
 * that stops the polling.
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
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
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
 * 订单支付页面
 */
public class AfterOrderpayERActivity extends BaseActivity {
    /**
     * Message code sent by the polling timer; the handler turns it into one arrears-status
     * request.
     */
    private static final int REFRESH_ORDER = 66;// 刷新订单
    /**
     * Message code that cancels the polling timer and tells the user the order did not end.
     */
    private static final int TIMEOUT = 88;// 超时处理
    /**
     * Request code for the voucher picker; `onActivityResult` acts on results only under this
     * code.
     */
    public static final int REQUEST_VOUCHER = 77;

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.afterorderpay_parktxt)
    TextView parktxt;
    @BindView(R.id.afterorderpay_berthcode)
    TextView berthcode;
    @BindView(R.id.afterorderpay_parktime)
    TextView parktime;//订单时间
    @BindView(R.id.afterorderpay_roadtxt)
    TextView roadtxt;
    @BindView(R.id.afterorderpay_parkroad)
    TextView parkroad;
    @BindView(R.id.afterorderpay_coupontext)
    TextView coupontext;//优惠券
    @BindView(R.id.afterorderpay_couponpaytext)
    TextView couponpaytext;
    @BindView(R.id.afterorderpay_couponarrow)
    ImageView couponarrow;
    @BindView(R.id.afterorderpay_parktimetxt)
    TextView parktimetxt;//订单时长
    @BindView(R.id.afterorderpay_parktimelong)
    TextView parktimelong;//订单时长
    @BindView(R.id.afterorderpay_parkprice)
    TextView parkprice;
    @BindView(R.id.afterorderpay_btnpay)
    Button btnpay;
    @BindView(R.id.afterorderpay_couponview)
    View couponview;
    private Context context;
    private String str_berthcode;
    private String str_parktime;
    private String str_road;
    private String str_parkname;//停车场名称
    private String str_parktimelong;
    /**
     * Read from the "time" extra; shown and sent as the duration for order kinds 1 and 3.
     */
    private int overtime; // 用于欠费缴费
    /**
     * Read from the "timelong" extra; shown and sent as the duration for order kind 4 only.
     */
    private int timelong;
    private String str_parkprice;
    private String str_ordercode;
    private String str_bargainordercode;// 临时订单号
    private Timer order_timer = null;// 订单状态更新定时器
    private boolean hasfinished = false;// 是否已完成
    /**
     * -1 together with `VoucherID` "-1" means no voucher is applied; both are reset to these
     * values whenever a selection is cancelled.
     */
    private int VPNMId = -1;
    private String VoucherID = "-1";
    /**
     * Face value of the chosen voucher; subtracted from the parsed price in `onActivityResult` and
     * sent as "FreePrice" in every payment request.
     */
    private double couponprice;//优惠券金额
    private int vouchertype = 0; // 0:无抵用券 1:代金券
    /**
     * Defaults to 2 (pre-pay) when the intent has no "applytype" extra; any value outside 1–4
     * leaves the labels at their layout defaults and makes the pay button do nothing.
     */
    private int applytype = 2;
    private List<CouponInfo> reduceinfos;//减免
    private List<CouponInfo> couponInfos;
    /**
     * Starts as the size of `couponInfos` and is lowered by `setAvailableCount` for discounts
     * whose minimum spend exceeds the price.
     */
    private int AvailableCount;// 可用优惠券数量
    /**
     * True while an amount is still owed after the voucher, sending payment through
     * `PayModeActivity`; false when the voucher covers the full price, so the pay button posts the
     * payment request directly.
     */
    private Boolean paystate = true;
    AlertDialog paypwddDialog;
    /**
     * Set by each successful poll; `requestPay` reads its arrears order code, so it holds data
     * only after the server has answered at least once.
     */
    private ResHavaArrear resHavaArrear;
    private double discountcharge;//应减免金额

    /**
     * Created with no looper argument during construction, so it binds to the main thread's
     * looper; the timer thread's messages are thus handled on the main thread, where the request
     * starts and views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_ORDER) {
                requestOrderHaveArrears();
            } else if (msg.what == TIMEOUT) {
                // Null-checked because a failed or rejected poll may already have cancelled and
                // cleared the timer.
                if (null != order_timer) {
                    order_timer.cancel();
                    order_timer = null;
                }

                toast("订单未正常结束，请重试");
            }
        }
    };

    /**
     * `initViews` must run after `ButterKnife.bind` so the bound views exist. The voucher check
     * then starts, and it uses `applytype` and the order codes read just above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afterorderpay);
        context = this;
        ButterKnife.bind(this);
        setFinishStyle(FinishStyle.FINISH_POP);
        reduceinfos = new ArrayList<>();
        couponInfos = new ArrayList<>();
        str_berthcode = getIntent().getStringExtra("berthcode");
        str_parktime = getIntent().getStringExtra("parktime");
        str_parkname = getIntent().getStringExtra("parkname");
        str_parktimelong = getIntent().getStringExtra("parktimelong");
        str_parkprice = getIntent().getStringExtra("parkprice");
        str_ordercode = getIntent().getStringExtra("ordercode");
        str_bargainordercode = getIntent().getStringExtra("bargainordercode");
        str_road = getIntent().getStringExtra("sectionname");
        applytype = getIntent().getIntExtra("applytype", 2);
        overtime = getIntent().getIntExtra("time", 0);
        timelong = getIntent().getIntExtra("timelong", 0);
        discountcharge = getIntent().getDoubleExtra("discountcharge", 0);
        initViews();
        requestCheckVoucherUse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 30-second timeout runnable and any queued refresh messages, so none
        // run after the screen is gone. The timer is then cancelled so it stops posting to the
        // handler.
        handler.removeCallbacksAndMessages(null);
        if (null != order_timer) {
            order_timer.cancel();
            order_timer = null;
        }
    }

    /**
     * Writes the shared labels first, then lets the `applytype` branch overwrite the two header
     * rows and the duration row. Kind 4 puts the order code in the berth field and the park name
     * in the road field, and formats `timelong` with `MathsUtil`. Kinds 1 and 3 format `overtime`
     * with `CommonUtility`, while kind 2 shows the preformatted duration string.
     */
    private void initViews() {
        title.setText("支付");
        ButtonUtility.setButtonFocusChanged(btnpay);
        berthcode.setText(str_berthcode);
        parktime.setText(str_parktime);
        parkprice.setText("￥" + str_parkprice);
        parkroad.setText(str_road);
        // 订单时间
        parktime.setText(str_parktime);
        parkprice.setText("￥" + str_parkprice);
        if (applytype == 1) {
            parktxt.setText("泊位编号");
            berthcode.setText(str_berthcode);
            roadtxt.setText("路段名称");
            parkroad.setText(str_road);
            parktimetxt.setText("超时时长");
            parktimelong.setText(CommonUtility.formateTime(overtime));
        } else if (applytype == 2) {// 预支付
            parktxt.setText("泊位编号");
            berthcode.setText(str_berthcode);
            roadtxt.setText("路段名称");
            parkroad.setText(str_road);
            parktimetxt.setText("停车时长");
            parktimelong.setText(str_parktimelong);
        } else if (applytype == 3) {// 免申请支付订单
            parktxt.setText("泊位编号");
            berthcode.setText(str_berthcode);
            roadtxt.setText("路段名称");
            parkroad.setText(str_road);
            parktimetxt.setText("停车时长");
            parktimelong.setText(CommonUtility.formateTime(overtime));
        } else if (applytype == 4) {// 即时订单
            parktxt.setText("订单编号");
            berthcode.setText(str_ordercode);
            roadtxt.setText("停车场名称");
            parkroad.setText(str_parkname);
            parktimetxt.setText("停车时长");
            parktimelong.setText(MathsUtil.formateTime(timelong));
        }
        btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pre-pay does not open a payment screen right away. It polls until the server
                // marks the order finished, and `requestOrderHaveArrears` then moves to payment.
                // The null check keeps a second tap from starting a second timer, though each tap
                // still schedules its own 30-second timeout.
                if (applytype == 2) {// 预支付
                    if (order_timer == null) {
                        order_timer = new Timer();
                        order_timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(REFRESH_ORDER);
                            }
                        }, 0, 3000); // 3秒去查询一次订单状态
                    }
                    // 30秒后订单还没完成就提示超时
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // `hasfinished` is set only when a poll returns code "finished". If
                            // that has not happened within 30 seconds, TIMEOUT cancels the timer
                            // and shows the retry message.
                            if (!hasfinished) {
                                handler.sendEmptyMessage(TIMEOUT);
                            }
                        }
                    }, 30 * 1000);
                } else if (applytype == 1) {
                    // The "type" extra sent to `PayModeActivity` identifies the order kind: 5 for
                    // overtime here, 6 for no-application, 2 for instant and 1 for pre-pay after
                    // polling. The success screens in the direct-payment methods use the same
                    // numbers.
                    if (paystate) {
                        Intent intent = new Intent(context, PayModeActivity.class);
                        intent.putExtra("citycode", ParkFragment.cityCode_whole_situation);
                        // `Double.parseDouble` throws on a null or non-numeric price, so the
                        // "parkprice" extra must be a decimal string for every order kind that
                        // reaches this screen.
                        intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));// 停车费用
                        intent.putExtra("ordercode", str_ordercode);
                        intent.putExtra("BargainOrderCode", str_bargainordercode);
                        intent.putExtra("time", overtime);// 超时时长
                        intent.putExtra("FreePrice", couponprice);// 优惠券面额
                        intent.putExtra("VoucherID", VoucherID);// 优惠券ID
                        intent.putExtra("VPNMId", VPNMId);
                        intent.putExtra("type", 5);
                        pushActivity(intent);
                    } else {
                        showpaypwdDialog();
                    }
                } else if (applytype == 3) {// 免申请支付订单
                    if (paystate) {
                        Intent intent = new Intent(context, PayModeActivity.class);
                        intent.putExtra("citycode", ParkFragment.cityCode_whole_situation);
                        intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));// 停车费用
                        intent.putExtra("ordercode", str_ordercode);
                        intent.putExtra("time", overtime);// 停车时长
                        intent.putExtra("FreePrice", couponprice);// 优惠券面额
                        intent.putExtra("VoucherID", VoucherID);// 优惠券ID
                        intent.putExtra("VPNMId", VPNMId);
                        intent.putExtra("type", 6);
                        pushActivity(intent);
                    } else {
                        showpaypwdDialog();
                    }
                } else if (applytype == 4) {// 即时订单
                    if (paystate) {
                        Intent intent = new Intent(context, PayModeActivity.class);
                        intent.putExtra("citycode", ParkFragment.cityCode_whole_situation);
                        intent.putExtra("BargainOrderCode", str_ordercode);
                        intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));
                        intent.putExtra("time", timelong);
                        intent.putExtra("FreePrice", couponprice);// 优惠券面额
                        intent.putExtra("VoucherID", VoucherID);// 优惠券ID
                        intent.putExtra("VPNMId", VPNMId);
                        intent.putExtra("type", 2);
                        pushActivity(intent);
                    } else {
                        showpaypwdDialog();
                    }
                }
            }
        });
        // Passes the current voucher state and price to the picker so it can mark the selected
        // voucher. The result comes back in `onActivityResult` under `REQUEST_VOUCHER`.
        couponview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ParkVouchersSelActivity.class);
                intent.putExtra("vouchertype", vouchertype); // 优惠券类型
                intent.putExtra("CouponId", VoucherID); // 优惠券ID
                intent.putExtra("VPNMId", VPNMId);
                intent.putExtra("parkprice", str_parkprice);
                intent.putExtra("applytype", applytype);
                startActivityForResult(intent, REQUEST_VOUCHER);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener above still runs; the
        // touch only changes the back icon's alpha for press feedback.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageUtility.setImageAlpha(back, motionEvent.getAction());
                return false;
            }
        });
    }

    /**
     * Lowers the count for each discount entry that applies to this order kind but whose minimum
     * spend `FSMoney` exceeds the price. Example: with 3 coupons, price "5.00" and one discount
     * with `FSMoney` "10", 10 > 5 gives 3 − 1 = 2, so the label reads "2张可用". Entries whose
     * amounts fail to parse are skipped by the empty catch and still count as usable.
     */
    private void setAvailableCount() {
        // 还要判断优惠券的最少消费金额
        for (CouponInfo couponInfo : reduceinfos) {
            try {
                // PaymentType 0 applies to every order kind; any other value must equal
                // `applytype`.
                if (couponInfo.PaymentType == 0 || couponInfo.PaymentType == applytype) {
                    if (Double.parseDouble(couponInfo.FSMoney) > Double.parseDouble(str_parkprice)) {
                        AvailableCount = AvailableCount - 1;
                    }
                }
            } catch (Exception e) {
            }
        }

        coupontext.setText(AvailableCount + "张可用");
    }


    // 查询欠费订单查询
    private void requestOrderHaveArrears() {
        // Builds the status query around the temporary bargain order code. This runs once per
        // timer tick while a pre-pay order is being polled.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonobj.put("CityCode", ParkFragment.cityCode_whole_situation);
            jsonobj.put("BargainOrder", str_bargainordercode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                resHavaArrear = (ResHavaArrear) object;
                // Status "1" with any code other than "finished" leaves the timer running, so the
                // next tick polls again; status "0" ends polling with the server's message.
                if (resHavaArrear.Data.status.equals("1")) {
                    if (resHavaArrear.Data.code.equals("finished")) {
                        if (null != order_timer) {
                            order_timer.cancel();
                            order_timer = null;
                        }
                        // Set before leaving this screen so the pending 30-second check sees the
                        // order as done and does not fire TIMEOUT.
                        hasfinished = true;
                        // Only this success path leads to payment for pre-pay orders, so
                        // `resHavaArrear` is always filled before `requestPay` reads it.
                        if (paystate) {
                            Intent intent = new Intent(context, PayModeActivity.class);
                            intent.putExtra("citycode", ParkFragment.cityCode_whole_situation);
                            intent.putExtra("PayPrice", Double.parseDouble(str_parkprice));// 停车费用
                            intent.putExtra("ArrearsOrderCode", resHavaArrear.Data.data.ArrearsOrderCode);
                            intent.putExtra("BargainOrderCode", str_bargainordercode);
                            intent.putExtra("parktimelong", str_parktimelong);// 停车时长
                            intent.putExtra("FreePrice", couponprice);// 优惠券面额
                            intent.putExtra("VoucherID", VoucherID);// 优惠券ID
                            intent.putExtra("VPNMId", VPNMId);
                            intent.putExtra("type", 1);
                            pushActivity(intent);
                        } else {
                            showpaypwdDialog();
                        }
                    }
                } else if (resHavaArrear.Data.status.equals("0")) {
                    toast(resHavaArrear.Data.msg);
                    if (null != order_timer) {
                        order_timer.cancel();
                        order_timer = null;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Any transport or parsing failure also stops polling; the user must tap pay again
                // to restart it.
                toast(msg);
                // 这是是网络异常或者解析异常，但非服务器逻辑返回
                if (null != order_timer) {
                    order_timer.cancel();
                    order_timer = null;
                }
            }
        }, "https://app.parking-pay.example:5011/api/Transaction/OrderHaveArrears", new ResHavaArrear(), jsonobj, context);
    }


    // 优惠券使用情况
    private void requestVoucherInfo() {
        // `pageSize` 999 with `lastID` 0 asks for the first page only, sized so that normally
        // every voucher arrives in one reply; `PayType` narrows the reply to this order kind.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonobj.put("pageSize", 999);
            jsonobj.put("VoucherStatus", 1);
            jsonobj.put("lastID", 0);
            jsonobj.put("UseType", 1);
            jsonobj.put("PayType", applytype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            /**
             * 获取会员优惠券信息
             */
            @Override
            public void onSuccess(Object object) {
                ResCoupon o = (ResCoupon) object;
                if (o.RetCode == 0) {
                    // Keeps only discounts with PaymentType 0 or equal to `applytype`. The kept
                    // discounts are then copied into `couponInfos` ahead of the filtered regular
                    // vouchers from `Items`, so `couponInfos` is the combined usable list and
                    // `reduceinfos` its discount-only part.
                    for (CouponInfo couponInfo : o.Data.DiscountData) {
                        if (couponInfo.PaymentType != 0) {
                            if (couponInfo.PaymentType == applytype) {
                                reduceinfos.add(couponInfo);
                            }
                        } else {
                            reduceinfos.add(couponInfo);
                        }
                    }
                    for (CouponInfo couponInfo : reduceinfos) {
                        couponInfos.add(couponInfo);
                    }
                    for (CouponInfo couponInfo : o.Data.Items) {
                        if (couponInfo.PaymentType != 0) {
                            if (couponInfo.PaymentType == applytype) {
                                couponInfos.add(couponInfo);
                            }
                        } else {
                            couponInfos.add(couponInfo);
                        }
                    }
                    // The server's own count decides the empty case. When it is 0 the voucher row
                    // is disabled even if filtered entries were collected, and `setAvailableCount`
                    // is skipped.
                    if (o.Data.AvailableCount == 0) {
                        coupontext.setText("无可用优惠券");
                        couponarrow.setVisibility(View.GONE);
                        couponview.setEnabled(false);
                        return;
                    }
                    // Seeds the count with the combined list size before `setAvailableCount`
                    // lowers it for discounts whose minimum spend exceeds the price.
                    AvailableCount = couponInfos.size();
                    setAvailableCount();

                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking-pay.example:5011/api/Parkings/GetVoucherInfo", new ResCoupon(), jsonobj, context);
    }

    /**
     * 预支付
     */
    private void requestPay(String paypwd) {
        // Used for pre-pay orders after polling has seen "finished". It pays the arrears order
        // code returned by that poll, together with the bargain order code.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonobj.put("PayPrice", str_parkprice);
            jsonobj.put("ordercode", resHavaArrear.Data.data.ArrearsOrderCode);
            jsonobj.put("bargainordercode", str_bargainordercode);
            // The password is MD5-hashed by `CommonUtility` before sending; `showpaypwdDialog`
            // passes an empty string here.
            jsonobj.put("paypwd", CommonUtility.md5(paypwd));
            jsonobj.put("trade_type", "1");
            jsonobj.put("paytype", 1);
            jsonobj.put("VoucherID", VoucherID);// 优惠券id
            jsonobj.put("VPNMId", VPNMId);
            jsonobj.put("FreePrice", "" + couponprice);// 所减金额
            jsonobj.put("FreeTime", 0);// 所减时间
            jsonobj.put("citycode", ParkFragment.cityCode_whole_situation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                // Only RetCode 0 moves on to the success screen and closes this one; any other
                // code leaves the screen open with no message.
                ResRecharge o = (ResRecharge) object;
                if (o.RetCode == 0) {
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("money", "0.0");
                    intent.putExtra("timelong", str_parktimelong);
                    pushActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking-pay.example:5011/api/Transaction/ArrearsLastPay", new ResRecharge(), jsonobj, context);
    }

    /**
     * 欠费缴纳
     */
    private void requestArrearsPay(String paypwd) {
        // Overtime payment for order kind 1, keyed by both the order code and the bargain order
        // code. It is reached from the pay button only when the voucher covers the full price.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonobj.put("ordercode", str_ordercode);
            jsonobj.put("bargainordercode", str_bargainordercode);
            jsonobj.put("PayPrice", str_parkprice);
            jsonobj.put("trade_type", "1");// 充值付款类型
            jsonobj.put("paytype", 1);
            jsonobj.put("VoucherID", VoucherID);// 优惠券id
            jsonobj.put("paypwd", CommonUtility.md5(paypwd));
            jsonobj.put("VPNMId", VPNMId);
            jsonobj.put("FreePrice", "" + couponprice);// 所减金额
            jsonobj.put("FreeTime", 0);// 所减时间
            jsonobj.put("citycode", ParkFragment.cityCode_whole_situation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                ResRecharge o = (ResRecharge) object;
                if (o.RetCode == 0) {
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("type", 5);
                    intent.putExtra("money", 0.0);
                    // Sends the overtime duration in seconds as an int, where the pre-pay path
                    // sends the display string `str_parktimelong` under the same key.
                    intent.putExtra("timelong", overtime);
                    pushActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking-pay.example:5011/api/Transaction/ArrearsPay", new ResRecharge(), jsonobj, context);
    }

    /**
     * 非申请制欠费支付 免申请欠费
     */
    private void requestNoApplyArrearspay(String paypwd) {
        // Payment for order kind 3. It sends only `str_ordercode` and no bargain code, and is
        // reached when the voucher covers the full price.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonobj.put("ordercode", str_ordercode);
            jsonobj.put("PayPrice", str_parkprice);
            jsonobj.put("paypwd", CommonUtility.md5(paypwd));
            jsonobj.put("trade_type", "1");// 缴费类型
            jsonobj.put("paytype", 1);
            jsonobj.put("VoucherID", VoucherID);// 优惠券id
            jsonobj.put("VPNMId", VPNMId);
            jsonobj.put("FreePrice", "" + couponprice);// 所减金额
            jsonobj.put("FreeTime", 0);// 所减时间
            jsonobj.put("citycode", ParkFragment.cityCode_whole_situation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                ResRecharge o = (ResRecharge) object;
                if (o.RetCode == 0) {
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("type", 6);
                    intent.putExtra("money", 0.0);
                    intent.putExtra("timelong", overtime);
                    pushActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking-pay.example:5011/api/Transaction/NoApplyArrearspay", new ResRecharge(), jsonobj, context);
    }

    /**
     * 停车订单支付
     */
    private void requestOrder(String paypwd) {
        // Payment for order kind 4. `str_ordercode` goes out as "BargainOrderCode" with the user's
        // phone number, and the city code comes from `Constants.citycode_select` rather than
        // `ParkFragment`.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonobj.put("MobilePhone", UserInfo.sharedUserInfo().mobilenumber);
            jsonobj.put("PayPrice", str_parkprice);// 停车费用
            jsonobj.put("BillDetailsType", 4); // 停车金额
            jsonobj.put("BargainOrderCode", str_ordercode);// 订单号
            jsonobj.put("PayType", 1);// 支付方式
            jsonobj.put("paypwd", CommonUtility.md5(paypwd));
            jsonobj.put("trade_type", "1");// 充值付款类型
            jsonobj.put("VoucherID", VoucherID);// 优惠券id
            jsonobj.put("VPNMId", VPNMId);
            jsonobj.put("FreePrice", "" + couponprice);// 所减金额
            jsonobj.put("FreeTime", 0);// 所减时间
            jsonobj.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                ResRecharge o = (ResRecharge) object;
                if (o.RetCode == 0) {
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("money", "0.0");
                    intent.putExtra("timelong", timelong);
                    pushActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking-pay.example:5011/api/UserParkingPay/ParkingPayNotice", new ResRecharge(), jsonobj, context);
    }

    /**
     * Despite its name it shows no dialog. It routes to the direct payment request for the current
     * order kind with an empty password, and is called only when `paystate` is false, i.e. the
     * voucher covers the whole price.
     */
    private void showpaypwdDialog() {
        if (applytype == 1) {// 欠费缴纳
            requestArrearsPay("");
        } else if (applytype == 2) {// 预支付
            requestPay("");
        } else if (applytype == 3) {// 免申请欠费
            requestNoApplyArrearspay("");
        } else if (applytype == 4) {
            requestOrder("");
        }
    }


    /**
     * The result decides whether the voucher row stays enabled. Only UseStatus 0 together with a
     * matching city goes on to `requestVoucherInfo`; every other outcome disables the row with a
     * fixed label.
     */
    private void requestCheckVoucherUse() {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // Kinds 3 and 4 identify the order by `str_ordercode`; kinds 1 and 2 use the temporary
            // bargain order code.
            if (applytype == 3 || applytype == 4) {// 即时订单和免申请支付订单
                jsonobj.put("BargainOrderCode", str_ordercode);
            } else {
                jsonobj.put("BargainOrderCode", str_bargainordercode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object object) {
                ResVoucheruse o = (ResVoucheruse) object;
                if (o.Data.UseStatus == 0) {
                    // Vouchers are offered only when the city chosen in `ParkFragment` equals
                    // `Constants.citycode`.
                    if (ParkFragment.cityCode_whole_situation.equals(Constants.citycode)) {
                        requestVoucherInfo();
                    } else {
                        coupontext.setText("当前区域不可使用优惠卷");
                        couponarrow.setVisibility(View.GONE);
                        couponview.setEnabled(false);
                    }
                } else {
                    coupontext.setText("无可用优惠券");
                    couponarrow.setVisibility(View.GONE);
                    couponview.setEnabled(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking-pay.example:5011/api/Parkings/CheckVoucherUse", new ResVoucheruse(), jsonobj, context);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out of the picker, leave the
        // current voucher state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_VOUCHER) {
                // A "cancel" extra clears the voucher and restores the full price, the available
                // count label and the remote-payment path.
                if (data.hasExtra("cancel")) {
                    couponpaytext.setText("停车计费");
                    parkprice.setText("￥" + str_parkprice);
                    coupontext.setText(AvailableCount + "张可用");
                    btnpay.setText("马上付款");
                    VoucherID = "-1";
                    couponprice = 0;
                    VPNMId = -1;
                    paystate = true;
                } else {// 优惠券（包含代金券和折扣券）
                    vouchertype = data.getIntExtra("type", 1);
                    couponprice = data.getDoubleExtra("amount", 0);
                    VoucherID = data.getStringExtra("Id");
                    // An Id of "-1" from the picker is treated like a cancel and restores the same
                    // no-voucher state.
                    if (VoucherID.equals("-1")) {
                        couponpaytext.setText("停车计费");
                        parkprice.setText("￥" + str_parkprice);
                        coupontext.setText(AvailableCount + "张可用");
                        btnpay.setText("马上付款");
                        VoucherID = "-1";
                        couponprice = 0;
                        VPNMId = -1;
                        paystate = true;
                    } else {
                        // A voucher picked here always clears `VPNMId` to -1; only `VoucherID` and
                        // the amount identify it in later requests.
                        VPNMId = -1;

                        coupontext.setText("-" + couponprice + "元");
                        couponpaytext.setText("还需支付");
                        // Example: price "8.00" with a 3.0 voucher gives 5.0 > 0, so the screen
                        // shows the `MathsUtil.formatMoneyData` result for "5.0" and keeps
                        // `paystate` true. With a 10.0 voucher, 8 − 10 = −2 is not above 0, so the
                        // price shows ¥0.00 and `paystate` turns false.
                        if (Double.parseDouble(str_parkprice) - couponprice > 0) {
                            parkprice.setText("￥" + MathsUtil.formatMoneyData("" + (Double.parseDouble(str_parkprice) - couponprice)));
                            btnpay.setText("马上付款");
                            paystate = true;
                        } else {
                            parkprice.setText("￥0.00");
                            btnpay.setText("马上付款");
                            paystate = false;
                        }
                    }
                }
            }
        }
    }
}
