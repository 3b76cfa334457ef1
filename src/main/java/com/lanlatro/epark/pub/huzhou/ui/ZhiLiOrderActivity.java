/*
 * Lists a vehicle's unpaid parking orders and pays them, either the one ongoing order or a batch
 * of selected arrears orders, by account balance, WeChat Pay or Alipay. OutTimeSearch fetches one
 * page of arrears plus any current order; the page fills outTimeInfos, which the list adapter
 * shares, and the current order fills billcode and payPrcie. Selection flags live on each
 * HistoryOrderBean; updateSelectUi turns them into the count, the total in cents (mCountPrice) and
 * the pay button state. The pay buttons open a bottom dialog whose three choices call
 * payCurrentOrder or payHistoryOrders with pay type 1, 2 or 3. Alipay results come back through
 * handler, and the other two paths open PaySuccessActivity directly.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.HistoryOrderBean;
import com.lanlatro.epark.pub.huzhou.bean.PayBackInfo;
import com.lanlatro.epark.pub.huzhou.bean.PayResult;
import com.lanlatro.epark.pub.huzhou.bean.ResAccount;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.ResRecharge;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.bean.ZhiliBean;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiLiOrderActivity extends BaseActivity {

    @BindView(R.id.common_backview)
    View backview;

    @BindView(R.id.ic_common_back)
    ImageView back;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.rl_list)
    RelativeLayout rl_list;

    @BindView(R.id.payment_ed_carnum)
    TextView carnum;

    @BindView(R.id.payment_query)
    Button query;

    @BindView(R.id.payment_view_query)
    View queryview;

    @BindView(R.id.now_order)
    LinearLayout now_order;

    @BindView(R.id.item_paymentnew_berthcode)
    TextView item_paymentnew_berthcode;

    @BindView(R.id.item_paymentnew_starttime)
    TextView item_paymentnew_starttime;

    @BindView(R.id.item_paymentnew_endtime)
    TextView item_paymentnew_endtime;

    @BindView(R.id.item_paymentnew_payprice)
    TextView item_paymentnew_payprice;

    @BindView(R.id.item_paymentnew_pay)
    Button item_paymentnew_pay;

    @BindView(R.id.outtime_totalnum)
    TextView totalnum;

    @BindView(R.id.outtime_pagenum)
    TextView pagenum;

    @BindView(R.id.outtime_img_page)
    ImageView img_page;

    @BindView(R.id.outtime_page_sel)
    View pagesel;

    @BindView(R.id.outtime_pageselview)
    View pageselview;

    @BindView(R.id.outtime_selordernum)
    TextView selordernum;

    @BindView(R.id.outtime_selorderprice)
    TextView selorderprice;

    @BindView(R.id.outtime_list)
    PullToRefreshListView outtime_list;

    @BindView(R.id.outtime_btnpay)
    Button btnpay;

    /**
     * Not read or written anywhere else in this activity.
     */
    private List<PayBackInfo> payBackInfos = new ArrayList<>();
    /**
     * The arrears orders of the page last loaded. OutTimeSearch replaces the whole list on each
     * successful response, and the adapter is given this same list object, so isSelect flags set
     * here show in the rows after notifyDataSetChanged.
     */
    private List<HistoryOrderBean> outTimeInfos = new ArrayList<>();

    /**
     * Page number sent as pageIndex. query resets it to 1, a pull-up adds 1, and a failed pull-up
     * request takes that 1 back off.
     */
    private int pageindex = 1;// 列表使用
    /**
     * Set just before a pull-up request and read once by OutTimeSearch, which then clears it, so
     * only that one request knows it came from a pull-up.
     */
    private boolean pullUpLoading = false;
    /**
     * True while the whole-page selection toggle is on. clearData resets it whenever a new list
     * arrives.
     */
    private boolean curpage = false;// 当前页标志
    private String plateNumber = "";
    /**
     * The ongoing order's bill code and its price as a yuan string. OutTimeSearch sets both, and
     * payCurrentOrder sends them unchanged.
     */
    private String billcode, payPrcie;
    /**
     * The amount in yuan handed to PaySuccessActivity as "money". Each pay method sets it before
     * its request is posted.
     */
    private Double payNum = 0d;

    // 支付宝支付结果消息
    private static final int SDK_PAY_FLAG = 1;

    // 支付宝支付结果
    Handler handler = new Handler() {
        // Runs on the main thread: the handler is created while the activity is constructed, so
        // messages sent from the Alipay worker thread arrive here, where toasts and activity
        // changes are allowed.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2, which the worker thread posts
                    // with what set to SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ZhiLiOrderActivity.this.setFinishStyle(FinishStyle.FINISH_NONE);
                        // Type 8 and the payNum amount set by whichever pay method started this
                        // payment go to the success screen, and this activity then closes.
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        intent.putExtra("money", payNum);
                        intent.putExtra("type", 8);
                        pushActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            toast("取消支付");
                        } else {
                            toast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, because every view initViews touches is a
        // bound field that is null until binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_zhili);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
        // The WeChat API object is only used later, inside pay callbacks, so creating it after
        // initViews is enough.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constants.WX_APP_ID);
    }

    @SuppressWarnings("all")
    private void initViews() {
        ButtonUtility.setButtonFocusChanged(query);
        ButtonUtility.setButtonFocusChanged(btnpay);

        // The adapter starts with an empty list of its own and gets outTimeInfos only when
        // OutTimeSearch succeeds.
        outTimeListAdapter = new OutTimeListAdapter(context);
        outtime_list.setShowIndicator(false);
        outtime_list.setAdapter(outTimeListAdapter);

        // 默认按传入的车牌查询
        plateNumber = getIntent().getStringExtra("plateNumber");
        carnum.setText(plateNumber);
        // The first search uses the plate passed in the starting intent, with plateType still 0
        // because no plate type has been picked yet.
        query();

        carnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The plate picker reads the car list cached in the static
                // MainnewActivity.resCarno. When that cache is empty, requestcarnoinfo loads it
                // first and then opens the picker itself.
                if (MainnewActivity.resCarno == null) {
                    requestcarnoinfo();
                } else {
                    Intent intent = new Intent(context, PlatePayActivity.class);
                    intent.putExtra("type", "outtimecar");
                    // Request code 1. onActivityResult checks only resultCode, not this code.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // plateNumber comes from the intent or the picker. When it is null or empty the
                // user is asked to pick a plate instead of searching.
                if (TextUtils.isEmpty(plateNumber)) {
                    Toast.makeText(context, "请选择车牌", Toast.LENGTH_LONG).show();
                } else {
                    query();
                }
            }
        });

        // Pays the single ongoing order shown in the now_order card, through the no-argument
        // bottomDialog.
        item_paymentnew_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog();
            }
        });

        pagesel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // 选择多页
                if (!curpage) {
                    curpage = true;
                    img_page.setSelected(true);
                    clearSelect();
                    pageSelect();

                } else {
                    curpage = false;
                    img_page.setSelected(false);
                    clearSelect();
                }

                // After the flags change, the totals and pay button are recomputed and the adapter
                // is told to redraw every row's check mark.
                List<HistoryOrderBean> selectList = getOuttimeInfoList();
                updateSelectUi(selectList);
                outTimeListAdapter.setOutTimeInfos(outTimeInfos);
            }
        });

        btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCountPrice is in cents, and payHistoryOrders does the conversion to yuan.
                List<HistoryOrderBean> selectList = getOuttimeInfoList();
                bottomDialog(mCountPrice, selectList);
            }
        });

        outtime_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the texts of the footer loading view, which is the one pull-up uses.
                refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");// 刚下拉时，显示的提示
                refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");// 下来达到一定距离时，显示的提示
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");// 刷新时
                pageindex++;
                pullUpLoading = true;
                // Passes null as the context, and OutTimeSearch reads pullUpLoading to know this
                // was a pull-up.
                OutTimeSearch(plateNumber, null);
            }
        });

        outtime_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Flips the check mark on the tapped row's view directly, so the whole list does
                // not have to be redrawn.
                ImageView imgsel = (ImageView) view.findViewById(R.id.item_paymentnew_img_ordersel);
                // At 20 selected orders, a tap can only deselect: a selected row is cleared, and
                // an unselected row gets the limit toast and stays unselected.
                if (getOuttimeInfoList().size() >= 20) {
                    // The position counts the pull-to-refresh list's header row, so position - 1
                    // is the index into outTimeInfos.
                    if (outTimeInfos.get(position - 1).isSelect) {
                        outTimeInfos.get(position - 1).isSelect = !outTimeInfos.get(position - 1).isSelect;
                        imgsel.setSelected(outTimeInfos.get(position - 1).isSelect);
                        List<HistoryOrderBean> selectList = getOuttimeInfoList();
                        updateSelectUi(selectList);
                    } else {
                        toast("合并支付订单数已达到限制");
                    }
                } else {
                    outTimeInfos.get(position - 1).isSelect = !outTimeInfos.get(position - 1).isSelect;
                    imgsel.setSelected(outTimeInfos.get(position - 1).isSelect);
                    List<HistoryOrderBean> selectList = getOuttimeInfoList();
                    updateSelectUi(selectList);
                }

            }
        });

        //返回
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //返回
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });

    }

    /**
     * A new search always starts again at page 1 with nothing selected.
     */
    private void query() {

        // clearData runs before the request, so totals and the pay button show zero until results
        // arrive.
        clearData();

        pageindex = 1;
        OutTimeSearch(plateNumber, context);
    }

    // 选择当前页
    int selectNum = 0;

    /**
     * Marks at most 20 rows as selected, the same limit the row tap enforces. Example: with 25
     * rows, indices 0 to 19 are selected and the `continue` skips 20 to 24. Callers run
     * clearSelect first, so those five stay unselected.
     */
    public void pageSelect() {

        selectNum = 0;
        for (int i = 0; i < outTimeInfos.size(); i++) {

            if (selectNum == 20)
                continue;
            outTimeInfos.get(i).isSelect = true;
            selectNum++;
        }

    }

    // 不选择
    public void clearSelect() {

        for (int i = 0; i < outTimeInfos.size(); i++) {
            outTimeInfos.get(i).isSelect = false;
        }

    }

    /**
     * Puts selection back to its empty state: the toggle is off, no flags are set, the count and
     * total are zero, and the pay button is disabled through updateSelectUi.
     */
    private void clearData() {

        curpage = false;

        img_page.setSelected(false);
        clearSelect();

        List<HistoryOrderBean> selectList = getOuttimeInfoList();
        updateSelectUi(selectList);
    }

    /**
     * Joins the bill codes of the selected orders with commas and drops the trailing comma.
     * Example: selected A and B give "A,B". Nothing selected gives "".
     */
    public String orderCodeList() {

        String ordercodelist = "";
        for (int i = 0; i < outTimeInfos.size(); i++) {
            HistoryOrderBean historyorder = outTimeInfos.get(i);
            if (historyorder.isSelect) {
                ordercodelist += historyorder.billCode + ",";
            }
        }

        if (ordercodelist.endsWith(",")) {
            ordercodelist = ordercodelist.substring(0, ordercodelist.length() - 1);
        }

        return ordercodelist;
    }

    /**
     * Builds a new list of the selected beans each time it is called. The beans are the same
     * objects held in outTimeInfos.
     */
    private List<HistoryOrderBean> getOuttimeInfoList() {
        List<HistoryOrderBean> selectList = new ArrayList<>();

        for (int i = 0; i < outTimeInfos.size(); i++) {
            HistoryOrderBean historyorder = outTimeInfos.get(i);
            if (historyorder.isSelect) {
                selectList.add(historyorder);
            }
        }

        return selectList;
    }

    @SuppressLint("SetTextI18n")
    private void updateSelectUi(List<HistoryOrderBean> selectList) {

        // Sums arrearsFee of the selected orders, which is in cents. Example: two orders of 300
        // and 450 give count 2 and total 750, which is shown formatted from 7.5.
        int selorderNum = 0;
        float selorderPrice = 0.0f;
        for (HistoryOrderBean information : selectList) {
            if (information.isSelect) {
                selorderNum++;
                selorderPrice += Double.parseDouble("" + information.arrearsFee);
            }
        }

        selordernum.setText(selorderNum + "");
        selorderprice.setText(MathsUtil.format(selorderPrice / 100));

        // mCountPrice keeps the total in cents; payHistoryOrders divides it by 100 itself, so it must
        // not be scaled here.
        mCount = selorderNum;
        mCountPrice = selorderPrice;

        // The pay button is active only while at least one order is selected.
        if (selorderNum > 0) {
            btnpay.setEnabled(true);
            btnpay.setBackgroundResource(R.drawable.login_btn_shape);
        } else {
            btnpay.setBackgroundResource(R.drawable.unclick_btn_shape);
            btnpay.setEnabled(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. Otherwise the plate text, the plate number and the
        // plate type are all updated, and the search starts again at page 1.
        if (resultCode == RESULT_OK) {
            carnum.setText(data.getStringExtra("PlateNumber"));
            plateNumber = data.getStringExtra("PlateNumber");
            plateType = data.getIntExtra("PlateType", 0);
            query();

        }
    }

    private OutTimeListAdapter outTimeListAdapter;

    /**
     * Renders the arrears rows. The adapter keeps a reference to the list passed to
     * setOutTimeInfos rather than its own copy, so selection changes made by the activity show
     * after notifyDataSetChanged.
     */
    public class OutTimeListAdapter extends BaseAdapter {

        private List<HistoryOrderBean> outTimeInfos = new ArrayList<>();
        private Boolean currentstate = false;
        /**
         * Holds the holder of the row bound most recently. setSelect writes to this field, so it
         * is only correct when called inside getView after the field has been set.
         */
        ViewHolder viewHolder;
        Context context;


        public OutTimeListAdapter(Context context) {

            this.context = context;

        }

        public void setOutTimeInfos(List<HistoryOrderBean> outTimeInfos) {
            this.outTimeInfos = outTimeInfos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return outTimeInfos.size();

        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean. The click handler reads outTimeInfos directly
            // instead of calling this.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final HistoryOrderBean info = outTimeInfos.get(position);
            if (convertView == null) {

                // A new row is inflated only when no recycled view is offered, and its child views
                // are looked up once and stored in the tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_list_zhili, null);
                viewHolder = new ViewHolder();
                viewHolder.berthcode = (TextView) convertView.findViewById(R.id.item_paymentnew_berthcode);
                viewHolder.payprice = (TextView) convertView.findViewById(R.id.item_paymentnew_payprice);
                viewHolder.starttime = (TextView) convertView.findViewById(R.id.item_paymentnew_starttime);
                viewHolder.outtime = (TextView) convertView.findViewById(R.id.item_paymentnew_endtime);
                viewHolder.orderdetail = (TextView) convertView.findViewById(R.id.item_paymentnew_orderdetail);
                viewHolder.imgsel = (ImageView) convertView.findViewById(R.id.item_paymentnew_img_ordersel);
                viewHolder.outtimetext = (TextView) convertView.findViewById(R.id.item_paymentnew_outtimetext);
                viewHolder.outtimeview = convertView.findViewById(R.id.item_paymentnew_outtimeview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.berthcode.setText(info.parkCode);
            viewHolder.starttime.setText(CommonUtility.longDateToStr(info.arrearsTime, "yyyy-MM-dd HH:mm:ss"));
            // The field named outtime shows the plate number here, not an end time.
            viewHolder.outtime.setText(info.plateNo + "");
            // arrearsFee is in cents. Example: 1250 becomes "12.5" before formatting, and is shown
            // after the ￥ sign.
            viewHolder.payprice.setText("￥" + MathsUtil.formatMoneyData("" + info.arrearsFee / 100.0));

            // Set on every bind because recycled views keep the previous row's check state.
            if (info.isSelect) {
                setSelect(1);
            } else {
                setSelect(0);
            }


            return convertView;

        }

        private void setSelect(int isSel) {

            if (isSel == 1) {
                viewHolder.imgsel.setSelected(true);
            } else {
                viewHolder.imgsel.setSelected(false);
            }
        }

        public class ViewHolder {

            TextView berthcode;
            TextView payprice;
            TextView starttime;
            TextView outtime;
            TextView outtimetext;
            TextView orderdetail;
            ImageView imgsel;
            View outtimeview;

        }

    }

    private IWXAPI api;
    private BottomDialog areadialog;
    /**
     * Selected order count and selected total in cents, both written by updateSelectUi. The
     * multi-order pay button reads mCountPrice.
     */
    private int mCount;
    private double mCountPrice = 0.0;
    /**
     * The Alipay order string from the server. It is a field because the worker Runnable reads it
     * after the response callback has returned.
     */
    private String orderInfo = "";
    /**
     * The plate type the picker returned, sent as PlateType on every search. It stays 0 until a
     * plate is picked.
     */
    private int plateType;// 车牌类型

    /**
     * Pays the ongoing order using billcode and payPrcie from the last search. payType 1 is
     * balance, 2 is WeChat and 3 is Alipay, matching the dialog buttons.
     */
    private void payCurrentOrder(final int payType) {

        JSONObject bodyobj = new JSONObject();
        try {

            bodyobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            bodyobj.put("BillCode", billcode);
            bodyobj.put("PayPrice", payPrcie);
            bodyobj.put("PayType", payType);
            bodyobj.put("TradeType", 1);
            bodyobj.put("cityCode", Constants.citycode_zhili);


            // Parses the yuan string set by OutTimeSearch, so payNum is in yuan. Example: "12.5"
            // becomes 12.5.
            payNum = Double.valueOf(payPrcie);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                outtime_list.onRefreshComplete();

                ResRecharge bean = (ResRecharge) result;

                // RetCode -1 or 4 shows the server message. Only 0 goes on to pay, and any other
                // code does nothing visible.
                if (bean.RetCode == -1 || bean.RetCode == 4) {
                    toast(bean.Message);
                } else if (bean.RetCode == 0) {
                    if (payType == 2) {
                        // The yuan amount and type 8 are stored on the shared UserInfo before the
                        // WeChat request is sent, since the result of that request does not come
                        // back through this activity.
                        UserInfo.sharedUserInfo().PayPrice = Double.valueOf(payPrcie);

                        UserInfo.sharedUserInfo().paytype = 8;
                        PayReq request = new PayReq();
                        Logutil.e("kx", request.toString());

                        // Each field of the WeChat pay request is copied from WxResponse as the
                        // server returned it. The request is then handed to the WeChat app
                        // registered in onCreate.
                        request.appId = bean.Data.result.WxResponse.appid;
                        request.partnerId = bean.Data.result.WxResponse.partnerid;
                        request.prepayId = bean.Data.result.WxResponse.prepayid;
                        request.packageValue = bean.Data.result.WxResponse.Package;
                        request.nonceStr = bean.Data.result.WxResponse.noncestr;
                        request.timeStamp = bean.Data.result.WxResponse.timestamp;
                        request.sign = bean.Data.result.WxResponse.sign;
                        api.sendReq(request);
                        //微信支付
                    } else if (payType == 3) {
                        //支付宝
                        orderInfo = bean.Data.result.AliResponse.Content;
                        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new
                        // thread and hands its result to handler.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ZhiLiOrderActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Logutil.i("msp", result.toString());
                                Logutil.i("info", orderInfo);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Intent intent = new Intent(ZhiLiOrderActivity.this, PaySuccessActivity.class);
                        intent.putExtra("type", 8);
                        intent.putExtra("money", payNum);
                        pushActivity(intent);
                        finish();
                    }

                }

            }

            @Override
            public void onFailure(String failure) {

                outtime_list.onRefreshComplete();

                toast(failure);
            }

        }, "https://app.citypark.example:5011/api/Transaction/CurrentOrderPayZhiLi", new ResRecharge(), bodyobj, null);

    }

    /**
     * Pays several arrears orders at once. money is the selected total in cents, and selectList
     * supplies each bill code and its own price.
     */
    private void payHistoryOrders(final double money, List<HistoryOrderBean> selectList, final int payType) {

        JSONObject bodyobj = new JSONObject();
        JSONArray orderArray = new JSONArray();
        // Each order gets its own yuan PayPrice. An entry that throws is logged and left out of
        // Orders, while the total is still the money passed in.
        for (int i = 0; i < selectList.size(); i++) {
            try {
                JSONObject item = new JSONObject();

                item.put("BillCode", selectList.get(i).billCode);
                item.put("PayPrice", MathsUtil.formatMoneyData(selectList.get(i).arrearsFee / 100.0 + ""));
                orderArray.put(item);
            } catch (Exception e) {
                Logutil.d(TAG, "payHistoryOrders: " + e.getMessage());
            }
        }

        try {

            bodyobj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            bodyobj.put("Orders", orderArray);
            // Converts cents to yuan for the total and for payNum. Example: orders of 500 and 750
            // give money 1250, so the total is formatted from "12.5" and payNum is 12.5.
            bodyobj.put("TotalPayPrice", MathsUtil.formatMoneyData(money / 100.0 + ""));
            bodyobj.put("PayType", payType);
            bodyobj.put("TradeType", 1);
            bodyobj.put("cityCode", Constants.citycode_zhili);

            payNum = money / 100.0;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                outtime_list.onRefreshComplete();

                ResRecharge bean = (ResRecharge) result;

                // Same outcome rules as payCurrentOrder, with the yuan total computed from money
                // in place of the parsed current-order price.
                if (bean.RetCode == -1 || bean.RetCode == 4) {
                    toast(bean.Message);
                } else if (bean.RetCode == 0) {
                    if (payType == 2) {
                        UserInfo.sharedUserInfo().PayPrice = money / 100.0;

                        UserInfo.sharedUserInfo().paytype = 8;
                        PayReq request = new PayReq();
                        Logutil.e("kx", request.toString());

                        request.appId = bean.Data.result.WxResponse.appid;
                        request.partnerId = bean.Data.result.WxResponse.partnerid;
                        request.prepayId = bean.Data.result.WxResponse.prepayid;
                        request.packageValue = bean.Data.result.WxResponse.Package;
                        request.nonceStr = bean.Data.result.WxResponse.noncestr;
                        request.timeStamp = bean.Data.result.WxResponse.timestamp;
                        request.sign = bean.Data.result.WxResponse.sign;
                        api.sendReq(request);
                        //微信支付
                    } else if (payType == 3) {
                        //支付宝
                        orderInfo = bean.Data.result.AliResponse.Content;
                        Logutil.i("TAG", orderInfo);
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ZhiLiOrderActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Logutil.i("msp", result.toString());
                                Logutil.i("info", orderInfo);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Intent intent = new Intent(ZhiLiOrderActivity.this, PaySuccessActivity.class);
                        intent.putExtra("type", 8);
                        intent.putExtra("money",payNum);
                        pushActivity(intent);
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(String failure) {

                outtime_list.onRefreshComplete();

                toast(failure);
            }

        }, "https://app.citypark.example:5011/api/Transaction/ArrearsOrdersPayZhiLi", new ResRecharge(), bodyobj, null);

    }

    /**
     * Loads page pageindex of arrears for the plate, 20 per page, together with any ongoing order.
     * The context argument is not passed on, because the post call receives null.
     */
    private void OutTimeSearch(String selcarnum, Context context) {
        // The flag is copied to a final local and reset right away, so the failure callback can
        // tell whether this was a pull-up even after later requests have changed the field.
        final boolean pullUp = pullUpLoading;
        pullUpLoading = false;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);// 令牌
            jsonObject.put("plateNumber", selcarnum);
            jsonObject.put("PlateType", plateType);
            jsonObject.put("pageSize", 20);
            jsonObject.put("pageIndex", pageindex);
            jsonObject.put("cityCode", Constants.citycode_zhili);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                outtime_list.onRefreshComplete();
                ZhiliBean responseInfo = (ZhiliBean) result;
                // RetCode -1 or 4 hides the list but leaves ll_empty as it was, and the current
                // order card is not changed.
                if (responseInfo.RetCode == -1 || responseInfo.RetCode == 4) {
                    rl_list.setVisibility(View.GONE);
                } else if (responseInfo.RetCode == 0) {

                    ll_empty.setVisibility(View.GONE);
                    rl_list.setVisibility(View.VISIBLE);

                    // The response page replaces the list instead of being added to it, and
                    // clearData then drops any earlier selection, which matches the new rows.
                    outTimeInfos = responseInfo.Data.historyOrders;
                    outTimeListAdapter.setOutTimeInfos(outTimeInfos);
                    clearData();

                    // With no current order, the card is hidden and billcode and payPrcie keep
                    // whatever values they had before.
                    if (responseInfo.Data.currentOrder != null) {
                        billcode = responseInfo.Data.currentOrder.billCode;
                        // payMoney is in cents and is kept as a yuan string. Example: 1250 gives
                        // "12.5", which payCurrentOrder later sends as PayPrice and parses into payNum.
                        payPrcie = responseInfo.Data.currentOrder.payMoney / 100d + "";

                        now_order.setVisibility(View.VISIBLE);
                        item_paymentnew_berthcode.setText(responseInfo.Data.currentOrder.parkName);

                        // enterTime is used as epoch milliseconds and formatted with the device's
                        // default time zone.
                        Date curDate = new Date(responseInfo.Data.currentOrder.enterTime);
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String enterTime = format1.format(curDate);
                        item_paymentnew_starttime.setText(enterTime);
                        // parkPeriodTime is split into a quotient and a remainder by 60. Example:
                        // 135 shows as 2时15分.
                        item_paymentnew_endtime.setText(responseInfo.Data.currentOrder.parkPeriodTime / 60 + "时" + responseInfo.Data.currentOrder.parkPeriodTime % 60 + "分");

                        item_paymentnew_payprice.setText(MathsUtil.formatMoneyData(payPrcie) + "元");
                    } else {
                        now_order.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(String failure) {
                outtime_list.onRefreshComplete();
                toast(failure);
                // Takes back the page increment made by a pull-up that failed, so the next pull-up
                // asks for the same page again.
                if (pullUp) {
                    pageindex--;
                }

            }

        }, "https://app.citypark.example:5011/api/Transaction/GetArrearsListZhiLi", new ZhiliBean(), jsonObject, null);

    }

    // 获取车牌列表
    private void requestcarnoinfo() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);// 令牌
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                // Caches the car list in the static MainnewActivity.resCarno so later taps on the
                // plate skip this request, then opens the picker. On failure nothing happens.
                MainnewActivity.resCarno = (ResCarno) result;
                Intent intent = new Intent(context, PlatePayActivity.class);
                intent.putExtra("type", "outtimecar");
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }

            @Override
            public void onFailure(String failure) {

            }

        }, "https://app.citypark.example:5011/api/Cars/List", new ResCarno(), jsonObject, context);

    }

    // 支付方式选择
    private PayZhiLiDialog payDialog = null;

    /**
     * Multi-order pay dialog. The parameter money (cents) shadows the balance field, so the
     * balance text has to use this.money.
     */
    private void bottomDialog(final double money, final List<HistoryOrderBean> selectList) {
        payDialog = new PayZhiLiDialog(context);

        //用于点击物理返回键
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

            // Any key event, not only back, dismisses the dialog and clears the reference.
            // Returning false lets the dialog still handle the key itself.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                payDialog.dismiss();
                payDialog = null;
                return false;
            }
        };

        payDialog.setOnKeyListener(keylistener);

        payDialog.setCanceledOnTouchOutside(false);// 外部点击不取消
        // 设置宽度为屏幕的宽度

        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setAttributes(lp);

        payDialog.show();

        ((TextView) payDialog.findViewById(R.id.paymode_balance)).setText("(剩余￥" + this.money + ")");

        LinearLayout paymode_balance_pay = (LinearLayout) payDialog.findViewById(R.id.paymode_balance_pay);
        LinearLayout paymode_weixin_pay = (LinearLayout) payDialog.findViewById(R.id.paymode_weixin_pay);
        LinearLayout paymode_ali_pay = (LinearLayout) payDialog.findViewById(R.id.paymode_ali_pay);

        payDialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });

        // Each choice closes the dialog first and then pays with its type: balance is 1, WeChat is
        // 2 and Alipay is 3.
        paymode_balance_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                payHistoryOrders(money, selectList, 1);
            }
        });

        paymode_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                payHistoryOrders(money, selectList, 2);
            }
        });

        paymode_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                payHistoryOrders(money, selectList, 3);
            }
        });

    }

    /**
     * Same dialog as the multi-order version, but each choice calls payCurrentOrder. Here money
     * needs no this because nothing shadows it.
     */
    private void bottomDialog() {
        payDialog = new PayZhiLiDialog(context);

        //用于点击物理返回键
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                payDialog.dismiss();
                payDialog = null;
                return false;
            }
        };

        payDialog.setOnKeyListener(keylistener);

        payDialog.setCanceledOnTouchOutside(false);// 外部点击不取消
        // 设置宽度为屏幕的宽度

        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setAttributes(lp);

        payDialog.show();

        ((TextView) payDialog.findViewById(R.id.paymode_balance)).setText("(剩余￥" + money + ")");
        LinearLayout paymode_balance_pay = (LinearLayout) payDialog.findViewById(R.id.paymode_balance_pay);
        LinearLayout paymode_weixin_pay = (LinearLayout) payDialog.findViewById(R.id.paymode_weixin_pay);
        LinearLayout paymode_ali_pay = (LinearLayout) payDialog.findViewById(R.id.paymode_ali_pay);

        payDialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });

        paymode_balance_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                payCurrentOrder(1);
            }
        });

        paymode_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                payCurrentOrder(2);
            }
        });

        paymode_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                payCurrentOrder(3);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity comes back, for example after the WeChat app returns, the current
        // page is reloaded and the balance refreshed. Pages loaded this way keep pull-up state
        // unchanged.
        OutTimeSearch(plateNumber, null);
        getbalance();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * A null or empty balance shows as "0.00". Anything else is formatted by
     * MathsUtil.formatMoneyData.
     */
    private void setUserMoneyText(String money) {
        String mMoney = "0.00";
        if (money != null && !money.equals("")) {
            mMoney = MathsUtil.formatMoneyData(money + "");
        }
        this.money = mMoney;
    }

    /**
     * The formatted balance string shown in the pay dialogs. It is "" until the first balance
     * response arrives.
     */
    String money = "";

    /**
     * 获取用户余额
     */
    private void getbalance() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                // Stores the amount on the shared UserInfo and formats it into money. A failed
                // request leaves both unchanged.
                ResAccount bean = (ResAccount) result;
                UserInfo.sharedUserInfo().balance = bean.Data.Amount;
                setUserMoneyText(UserInfo.sharedUserInfo().balance + "");
            }

            @Override
            public void onFailure(String failure) {

            }
        }, "https://app.citypark.example:5011/api/Accounts/Amount", new ResAccount(), jsonObject, null);
    }

}
