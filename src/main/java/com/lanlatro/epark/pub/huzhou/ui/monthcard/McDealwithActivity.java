/*
 * Runs the screen for buying a new month card or renewing an existing one, chosen by the RenewMC
 * extra. onCreate binds views, init fills the fixed fields for a renewal, and getData fetches the
 * policy list in the background into mData. The user then picks a plate, an area (result 101), a
 * time band (result 99), a month count and accepts the agreement. Each pick updates shared state
 * (mCardPrice, mMCTypePostion, monthNum, plateNumberType, carNo) and clears later choices. goPay
 * checks that state and hands it to PayModeActivity.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.CreatePlateActivity;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.PayModeActivity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetMonthCardPolicyBean;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetUserMonthCardBean;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.widget.BottomCirTraDialog;
import com.lanlatro.epark.pub.huzhou.ui.widget.MonthCardAccountDialog;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class McDealwithActivity extends BaseActivity implements View.OnTouchListener {


    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.mc_dw_tv_platenumber)
    TextView platenumber;
    @BindView(R.id.mc_dw_tv_protocol)
    LinearLayout protocol;
    @BindView(R.id.mc_dw_tv_communityname)
    TextView communityname;
    @BindView(R.id.time_quantum)
    TextView time_quantum;
    @BindView(R.id.mc_dw_check)
    CheckBox check;

    @BindView(R.id.mc_dw_tv_platenumbertype)
    TextView platenumbertype;
    @BindView(R.id.mc_dw_tv_mcardprice)
    TextView mcardprice;
    @BindView(R.id.mc_dw_tv_paynum)
    TextView paynum;
    @BindView(R.id.mc_dw_bt)
    Button bt;
    @BindView(R.id.mc_dw_tv_time)
    TextView time;

    /**
     * Price of one month for the chosen policy; 0 means no time band is chosen yet, and the price
     * click handler relies on that.
     */
    private double mCardPrice;
    /**
     * Months bought, 1-based, set from the month dialog and read by getDate and goPay.
     */
    private int monthNum;
    /**
     * Plate type code "1" to "5", in the same order as the list in showPlateNumberType, which
     * stores index plus one.
     */
    private String plateNumberType="1";
    /**
     * Policy response from getData; stays null until the request succeeds, so every picker that
     * reads it checks for null first.
     */
    private GetMonthCardPolicyBean mData;
    /**
     * Mirrors the agreement checkbox; goPay refuses to continue while it is false.
     */
    private boolean isChcek=false;
    /**
     * Index of the chosen entry: into the renewal Data list when renewing, otherwise into
     * mData.Data.Items.
     */
    private int mMCTypePostion;
    public Context context;
    private boolean renewMC;
    /**
     * Error text from a failed policy request, shown when a picker finds mData empty.
     */
    private String responseString;
    private int maxRenewMonth;
    private int surplusDay;
    /**
     * Raw renewal JSON from the caller, forwarded unchanged as the payment data.
     */
    private String mDataRenewMc;
    private Intent pickerIntent;
    private String carNo;
    /**
     * Policy response serialized back to JSON, forwarded as the payment data for a new card.
     */
    private String mDataString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_dealwith);
        context=McDealwithActivity.this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        init();
        setOnListener();
        getData();
    }

    private void init() {
        title.setText("月卡办理");
        Intent intent = getIntent();
        // In renewal mode the plate, type, area and time band come from the caller and stay
        // locked; onViewClicked ignores clicks on them.
        renewMC = intent.getBooleanExtra("RenewMC", false);
        if (renewMC){
            title.setText("月卡续费");
            EndTime=intent.getStringExtra("EndTime");
            mDataRenewMc = intent.getStringExtra("RenewMCdata");
            GetUserMonthCardBean getUserMonthCardBean  = JSON.parseObject(mDataRenewMc, GetUserMonthCardBean.class);
            // The caller must pass a valid index into the Data list, because the entry is read
            // right after without a check.
            mMCTypePostion = intent.getIntExtra("RenewMCPosition", -1);
            surplusDay = intent.getIntExtra("SurplusDay", 0);
            GetUserMonthCardBean.DataBean dataBean = getUserMonthCardBean.Data.get(mMCTypePostion);
            maxRenewMonth = dataBean.MaxRenewMonth;
            mCardPrice = dataBean.MCardPrice;
            carNo = dataBean.PlateNumber;
            communityname.setText(dataBean.CommunityName);
            platenumber.setText(dataBean.PlateNumber);
            plateNumberType = dataBean.PlateNumberType+"";
            String plateType="";
            // Codes outside 1 to 5 leave the type label empty.
            switch (plateNumberType){
                case "1":
                    plateType="蓝牌车";
                    break;
                case "2":
                    plateType="黄牌车";
                    break;
                case "3":
                    plateType="小型新能源车";
                    break;
                case "4":
                    plateType="大型新能源车";
                    break;
                case "5":
                    plateType="其他";
                    break;
            }
            platenumbertype.setText(plateType);
            String mcType="";
            // Per McConstant, 0 is all day, 1 is the day card and 2 is the night card; any other
            // value shows nothing.
            if (dataBean.MonthCardType == 0){
                mcType="全天";
            }
            if (dataBean.MonthCardType == 1){
                mcType="日卡";
            }
            if (dataBean.MonthCardType == 2){
                mcType="夜卡";
            }
            time_quantum.setText(mcType);
        }

    }

    private void setOnListener() {
        backview.setOnTouchListener(this);
        // The agreement dialog also changes this box through setChecked, which fires this
        // listener, so isChcek follows both routes.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChcek = isChecked;
                Logutil.i("TAG",isChcek+"");
            }
        });
    }

    private void getData() {
        JSONObject params=new JSONObject();
        // A failed put is only logged; the request is still sent with whatever parameters were
        // added.
        try {
            params.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            params.put("CityCode", Constants.citycode_select);
            params.put("CardStatus", 1);
            params.put("IsQueryAllType", 1);//查询全天，日卡，夜卡


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback runs later, so right after onCreate mData can still be null and
        // responseString can still be unset.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // The empty GetMonthCardPolicyBean passed below tells the client what type to
                // produce, which is why this cast holds.
                mData = (GetMonthCardPolicyBean) response;
                mDataString = JSON.toJSONString(response);
            }

            @Override
            public void onFailure(String ErrMsg) {
                responseString=ErrMsg;
                Toast.makeText(context, ErrMsg, Toast.LENGTH_LONG).show();

            }

        }, "https://app.parking.example:5011/api/Coupon/GetMonthCardPolicy", new GetMonthCardPolicyBean(), params, context);

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the back view gets touch feedback: the icon alpha follows the touch action.
        int vId=v.getId();
        switch (vId){
           case R.id.common_backview:
                ImageUtility.setImageAlpha(back,event.getAction());
            break;
        }
        // Returning false leaves the event unconsumed, so the click still reaches onViewClicked.
        return false;
    }

    @OnClick({R.id.common_backview, R.id.mc_dw_tv_communityname, R.id.time_quantum, R.id.mc_dw_tv_mcardprice, R.id.mc_dw_tv_platenumber,  R.id.mc_dw_tv_protocol,R.id.mc_dw_bt,R.id.mc_dw_tv_platenumbertype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_backview:
                finish();
                break;
            case R.id.mc_dw_tv_mcardprice:
                // The checks run in order plate, then area, then time band, so the user is pointed
                // at the first missing choice.
                if (TextUtils.isEmpty(platenumber.getText().toString())){
                    Toast.makeText(context, "请选择车牌", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(communityname.getText().toString())){
                    Toast.makeText(context, "请选择开通片区！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A price of 0 means no time band was picked; choosing a new area resets it to 0.
                if (mCardPrice==0){
                    Toast.makeText(context, "请选择开通时段！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showMCPrice();
                break;
            case R.id.mc_dw_tv_platenumber:
               if (!renewMC) showPlateNumber();
                break;
            case R.id.mc_dw_tv_platenumbertype:
                if (!renewMC) {
                    if (TextUtils.isEmpty(platenumber.getText().toString())) {
                        Toast.makeText(context, "请选择车牌", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showPlateNumberType();
                }
                break;
            case R.id.mc_dw_tv_protocol:

                MonthCardAccountDialog monthCardAccountDialog = new MonthCardAccountDialog(this);
                monthCardAccountDialog.setBt1OnclickListener(new MonthCardAccountDialog.onBtnclickListener() {
                    @Override
                    public void onBtClick() {
                        monthCardAccountDialog.dismiss();
                        // Confirming sets the box, which updates isChcek through the listener set
                        // in setOnListener.
                        check.setChecked(true);
                    }

                    @Override
                    public void onCancel() {
                        //取消
                        check.setChecked(false);
                        monthCardAccountDialog.dismiss();
                    }
                });
                monthCardAccountDialog.show();
                break;
            case R.id.mc_dw_tv_communityname:
                if (!renewMC) {
                    if (TextUtils.isEmpty(platenumber.getText().toString())){
                        Toast.makeText(context, "请选择车牌", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    names = new ArrayList<>();
                    if (mData != null && mData.Data != null) {
                        // The area picker gets the whole policy list as JSON and answers through
                        // onActivityResult with request 101.
                        pickerIntent = new Intent(this, OpenCommunityAcitivity.class);
                        pickerIntent.putExtra("data", JSON.toJSONString(mData));
                        startActivityForResult(pickerIntent, 101);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        Toast.makeText(context, responseString, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.time_quantum:
                if (!renewMC) {
                    if (TextUtils.isEmpty(platenumber.getText().toString())){
                        Toast.makeText(context, "请选择车牌", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(communityname.getText().toString())){
                        Toast.makeText(context, "请选择开通片区！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mData != null && mData.Data != null) {
                        pickerIntent = new Intent(this, TermOfValidityAcitivity.class);
                        // The time-band picker needs the chosen area id so it can offer the bands
                        // for that area; it answers with request 99.
                        pickerIntent.putExtra("CommunityID", CommunityID);
                        pickerIntent.putExtra("data", JSON.toJSONString(mData));
                        startActivityForResult(pickerIntent, 99);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        Toast.makeText(context, responseString, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.mc_dw_bt:
                goPay();
                break;

        }
    }

    private void toH5() {
        Intent intent = new Intent(this, LoadH5Activity.class);
        intent.putExtra("title", "湖州智慧停车月卡使用规则");
        intent.putExtra("url", "http://wx.parking.example/index/info/agreement.html");
        pushActivity(intent);
    }

    private void showCommunityNameDalog() {
        BottomCirTraDialog dialog=new BottomCirTraDialog(this, new BottomCirTraDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
               communityname.setText(mData.Data.Items.get(position).CommunityName);
               mCardPrice=Double.parseDouble(mData.Data.Items.get(position).MCardPrice);
               mMCTypePostion = position;
            }
        },names,"请选择片区");
        if (!this.isFinishing()){
            dialog.show();
        }
    }
    private void showPlateNumber() {
        List<String> strings = new ArrayList<>();
        // Plates come from the static list held by MainnewActivity, which must already be loaded.
        for (int i = 0; i < MainnewActivity.resCarno.Data.Items.size(); i++) {
            strings.add(MainnewActivity.resCarno.Data.Items.get(i).CarNo);
        }
       BottomCirTraDialog dialog=new BottomCirTraDialog(this, new BottomCirTraDialog.SelectDialogListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a plate also takes its type, so the type field follows the plate unless
                // the user changes it.
                platenumber.setText(MainnewActivity.resCarno.Data.Items.get(i).CarNo);
               plateNumberType=MainnewActivity.resCarno.Data.Items.get(i).PlateType + "";
               carNo = MainnewActivity.resCarno.Data.Items.get(i).CarNo;
           }
       }, new BottomCirTraDialog.SelectDialogBtListener() {
           @Override
           public void onBtClick(View view) {
               // The add-plate button opens CreatePlateActivity with request 77; onActivityResult
               // adds the new plate to the shared list and reopens this dialog.
               Intent intent = new Intent(context, CreatePlateActivity.class);
               startActivityForResult(intent, 77);
               overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

           }
       },strings,"请选择开通的车牌");
        if (!this.isFinishing()){
            dialog.show();

        }
    }
    private void showPlateNumberType() {
        List<String> strings = new ArrayList<>();
        strings.add("蓝牌车");
        strings.add("黄牌车");
        strings.add("小型新能源车");
        strings.add("大型新能源车");
        strings.add("其他");
       BottomCirTraDialog dialog=new BottomCirTraDialog(this, new BottomCirTraDialog.SelectDialogListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               platenumbertype.setText(strings.get(i));
               // Position 0 maps to code "1", matching the switch in init.
               plateNumberType=String.valueOf(i+1);
           }
       },strings,"请选择车牌类型");
        if (!this.isFinishing()){
            dialog.show();

        }

    }





    private List<String> names;
    //选择购买月数价格
    private void showMCPrice(){
        // The list runs from 1 to MaxMonth, each row priced as months times mCardPrice. For
        // example, a price of 150 and MaxMonth 3 gives rows for 150, 300 and 450. A MaxMonth of 0
        // gives an empty list.
        List<String> strings = new ArrayList<>();
        // mMCTypePostion must already point at the item matched in the result-99 handler; the
        // price guard before this call makes sure a band was chosen.
        int MaxMonth = renewMC ? maxRenewMonth : mData.Data.Items.get(mMCTypePostion).MaxMonth  ;
        for (int i = 1; i < MaxMonth + 1; i++) {
            strings.add(i+"月 "+ MathsUtil.formatMoneyData(i * mCardPrice + "")+"元");
        }
        BottomCirTraDialog dialog=new BottomCirTraDialog(this, new BottomCirTraDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog position is 0-based, so adding one gives the month count.
                monthNum=i+1;
                mcardprice.setText(strings.get(i));
                paynum.setText(MathsUtil.formatMoneyData((i+1) * mCardPrice + "")+"元");
                time.setText(getDate());
                // The pay button only becomes active once a month count is chosen.
                bt.setBackgroundResource(R.drawable.shape3_solid_maincolor);
                bt.setEnabled(true);
            }
        },strings,"选择购买月数及金额");
        if (!this.isFinishing()){
            dialog.show();
        }
    }

    /**
     * Builds the expiry text by stepping the start date forward one calendar month per bought
     * month and adding " 00:00". A renewal starts from EndTime; a new card starts from today. Only
     * counts 1 to 3 for renewals, or 1 to 6 for new cards, produce a date; any other count returns
     * an empty string.
     */
    public  String getDate() {
        Calendar cd= Calendar.getInstance();
        cd.clear();
        cd.set(2020,0,1,0,0,0);
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (renewMC){
            // EndTime only needs to start with yyyy-MM-dd; nextMonth parses from position 0 and
            // ignores any text after the date.
            String format = EndTime;
            String time = "";
            if (this.monthNum == 1) {
                time = nextMonth(format)+" 00:00";
            }
            if (this.monthNum == 2) {
                time = nextMonth(nextMonth(format))+" 00:00";
            }
            if (this.monthNum == 3) {
                time = nextMonth(nextMonth(nextMonth(format)))+" 00:00";
            }
            return time;
        }else {
            Calendar date=Calendar.getInstance();
            date.add(Calendar.MONTH,0);
            // Today's date, as yyyy-MM-dd, is the base for a new card.
            String format=df.format(date. getTime());
            String time = "";
            if (this.monthNum == 1) {
                time = nextMonth(format)+" 00:00";
            }
            if (this.monthNum == 2) {
                time = nextMonth(nextMonth(format))+" 00:00";
            }
            if (this.monthNum == 3) {
                time = nextMonth(nextMonth(nextMonth(format)))+" 00:00";
            }
            if (this.monthNum == 4) {
                time = nextMonth(nextMonth(nextMonth(nextMonth(format))))+" 00:00";
            }
            if (this.monthNum == 5) {
                time = nextMonth(nextMonth(nextMonth(nextMonth(nextMonth(format)))))+" 00:00";
            }
            if (this.monthNum == 6) {
                time = nextMonth(nextMonth(nextMonth(nextMonth(nextMonth(nextMonth(format))))))+" 00:00";
            }
            return time;
        }
    }
    /**
     * Returns the same day one month later as yyyy-MM-dd. If the text does not start with a date,
     * parse returns null and the next format call fails.
     */
    public  String nextMonth(String d) {
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(d, new ParsePosition(0));
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
        int month = Integer.parseInt(new SimpleDateFormat("MM").format(date))+1;
        int day = Integer.parseInt(new SimpleDateFormat("dd").format(date));

        // December rolls over to January of the next year, so 2023-12-15 gives 2024-01-15.
        if (Integer.parseInt(new SimpleDateFormat("MM").format(date)) + 1 > 12) {
            month = month - 12;
            year ++;
        }

        if (month == 0) {
            month = 12;
            year --;
        } else {
            // A day of 28 or more is clamped to the length of the target month. For example,
            // 2023-01-31 gives 2023-02-28 and 2024-01-30 gives 2024-02-29. Chained calls keep the
            // clamped day, so 2023-01-31 stepped twice gives 2023-03-28.
            if (day >= 28) {// 做特殊处理
                if (month == 2) {
                    // Gregorian leap-year rule: divisible by 400, or by 4 but not by 100.
                    if ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0))) {
                        day = Math.min(day, 29);
                    } else {
                        day = 28;
                    }
                } else if((month==4 || month==6 ||month==9||month==11) && (day==31)){
                    day=30;
                }else if((month==1 || month==3 || month==5 ||month==7||month==8||month==10||month==12) && (day==31)){
                    day = 31;
                }
            }
        }

        // Month and day are padded to two digits so the result can be parsed again by the next
        // call in getDate.
        return year + "-" + (month < 10 ? ("0" + month) : ("" + month)
        ) + "-" + (day < 10 ? ("0" + day) : ("" + day));
    }
    private void goPay() {
        // A renewal skips the plate and area checks because init already filled them from the
        // caller.
        if (!renewMC) {
            if (TextUtils.isEmpty(platenumber.getText())) {
                Toast.makeText(context, "请选择车牌", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(communityname.getText())) {
                Toast.makeText(context, "请选择开通片区", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (TextUtils.isEmpty(mcardprice.getText())) {
            Toast.makeText(context, "请选择购买月数及金额", Toast.LENGTH_LONG).show();
            return;
        }
        if (!isChcek) {
            Toast.makeText(context, "请阅读并同意月卡服务协议", Toast.LENGTH_LONG).show();
            return;
        }
        // Type 15 means a new purchase and 16 a renewal. In both cases the index, month count,
        // plate and plate type tell the payment screen which entry of the passed JSON to charge.
        Intent intent = new Intent(this, PayModeActivity.class);
        if (!renewMC) {
            intent.putExtra("type", 15);
            intent.putExtra("data", mDataString);

        } else {
            intent.putExtra("type", 16);
            intent.putExtra("data", mDataRenewMc);

        }
        intent.putExtra("choicePositonMC", mMCTypePostion);
        intent.putExtra("monthNum",monthNum);
        intent.putExtra("PlateNumber",carNo);
        intent.putExtra("PlateNumberType",plateNumberType);

        pushActivity(intent);
    }
    /**
     * Start date for a renewal's expiry, taken from the caller's EndTime extra.
     */
    String EndTime="";
    private int carDayNum=31;
    /**
     * Area id chosen in the area picker; it is sent to the time-band picker and matched in the
     * result-99 handler.
     */
    String CommunityID="";
    String MonthCardType="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent is ignored; resultCode is not checked, so any
        // returned intent is processed.
        if (data==null){
            return;
        }
        switch (requestCode) {
            case 77:
                String carno = data.getStringExtra("carno");
                int PlateType = data.getIntExtra("PlateType", 0);
                CarnoInfo carnoInfo = new CarnoInfo();
                carnoInfo.CarNo = carno;
                carnoInfo.PlateType = PlateType;
                // The new plate is added to the shared static list, so the reopened dialog and
                // other screens that read that list see it.
                MainnewActivity.resCarno.Data.Items.add(carnoInfo);
                showPlateNumber();
                break;
            case 99:
                int mMonthCardType=data.getIntExtra("MonthCardType",-1);
                String text = data.getStringExtra("text");
                time_quantum.setText(text);
                if (mData!=null&&mData.Data!=null){
                    // Finds the policy item for this area and band. If several match, the last one
                    // wins. If none match, the previous index and price stay as they were.
                    for (int i = 0; i < mData.Data.Items.size(); i++) {
                        if (mData.Data.Items.get(i).CommunityID.equals(CommunityID)&&mData.Data.Items.get(i).MonthCardType==mMonthCardType){
                              mMCTypePostion = i;
                              mCardPrice=Double.parseDouble(mData.Data.Items.get(mMCTypePostion).MCardPrice);
                        }
                    }
                }
                MonthCardType=""+mMonthCardType;
                // Month count, expiry and total are cleared because they depended on the old
                // band's price.
                mcardprice.setText("");
                time.setText("");
                paynum.setText("");
                break;
            case 101:
                CommunityID="";
                CommunityID = data.getStringExtra("CommunityID");
                String name= data.getStringExtra("CommunityName");
                communityname.setText(name);
                // Changing the area clears the band and everything after it. Setting the price to
                // 0 makes the price click ask for a time band again.
                time_quantum.setText("");
                mcardprice.setText("");
                time.setText("");
                paynum.setText("");
                mCardPrice=0;
                break;

        }
    }


}
