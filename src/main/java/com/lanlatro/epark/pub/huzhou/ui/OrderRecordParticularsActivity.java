/*
 * Shows the details of one parking order and the payments made against it. onCreate reads the
 * order number from the launching intent, binds the views, sets up the list adapter and the back
 * control, then posts the access token and order number to the order endpoint. On a response with
 * RetCode 0, the callback fills the text views, masking the parking name and plate number with
 * formatHiddenString. It then passes any payment orders to OrderlistAdapter and resizes the list.
 * On failure it shows the message as a toast.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetParkingorderBean;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.CardListAdapter;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecordParticularsActivity extends BaseActivity {
    @BindView(R.id.orderrecord_back)
    ImageView back;
    @BindView(R.id.orderrecord_backview)
    View backview;
    @BindView(R.id.orderrecord_list)
    ListView order_list;

    private Context context;
    private View bottom;
    private OrderlistAdapter adapter;
    /**
     * Payment orders from the server are appended here, and the adapter is given this same list
     * instance rather than a copy.
     */
    private List<GetParkingorderBean.DataBean.PaymentOrdersBean> out_orderRecordinfos = new ArrayList<>();
    /*订单编号*/
    String OrderNo;
    @BindView(R.id.parking_type)
    TextView parking_type;
    @BindView(R.id.actualamount)
    TextView actualamount;
    @BindView(R.id.parking_name)
    TextView parking_name;
    @BindView(R.id.berth_code)
    TextView berth_code;
    @BindView(R.id.plate_number)
    TextView plate_number;
    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.start_parking_time)
    TextView start_parking_time;
    @BindView(R.id.end_parking_time)
    TextView end_parking_time;
    @BindView(R.id.paring_time)
    TextView paring_time;
    @BindView(R.id.actual_amount)
    TextView actual_amount;
    @BindView(R.id.NestedScrollView)
    ScrollView NestedScrollView;
    @BindView(R.id.shadow_id)
    LinearLayout shadow_id;
    @BindView(R.id.tingche_image_id)
    TextView tingche_image_id;
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderrecord_particulars);
        // The order number must come in the intent extra "OrderNo"; it is the only order-specific
        // key sent in the request.
        OrderNo = getIntent().getStringExtra("OrderNo");
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view, and must precede initviews, which uses order_list and backview.
        ButterKnife.bind(this);

        initviews();
        // The request starts only after initviews, so the adapter already exists when the success
        // callback hands it rows.
        requestOrderlist(context);
    }

    private void initviews() {

        bottom = LayoutInflater.from(context).inflate(R.layout.order_bottom, null);
        adapter = new OrderlistAdapter(context);
        order_list.setAdapter(adapter);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false leaves the event unconsumed, so the click listener above still fires;
        // the touch action only changes the alpha of the back image.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }


    /**
     * 加载订单详情
     *
     * @param context
     */
    private void requestOrderlist(Context context) {
        JSONObject data = new JSONObject();
        // A JSONException is only logged, and the request is still posted with whatever fields
        // were put before it.
        try {
            data.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            data.put("OrderNo", OrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {

                GetParkingorderBean response = (GetParkingorderBean) obj;
                // Only RetCode 0 fills the screen; any other code leaves the views as they are and
                // shows no message.
                if (response.RetCode == 0) {
                    // ParkingType 0 selects the parking-lot label and image; every other value is
                    // treated as on-street parking.
                    if (response.Data.ParkingType == 0) {
                        parking_type.setText("停车场停车");
                        tingche_image_id.setBackgroundResource(R.mipmap.tingcheer_image);
                    } else {
                        parking_type.setText("路内停车");
                        tingche_image_id.setBackgroundResource(R.mipmap.tingche_iocn);
                    }

                    // Concatenating with "" turns numbers into text and a null field into the text
                    // "null".
                    actualamount.setText("" + response.Data.ActualAmount);
                    // Masking runs on the concatenated text, so a null name becomes "null" and
                    // then "n**l".
                    parking_name.setText(formatHiddenString("" + response.Data.ParkingName));
                    berth_code.setText("" + response.Data.BerthCode);
                    plate_number.setText(formatHiddenString("" + response.Data.PlateNumber));
                    order_no.setText("" + response.Data.OrderNo);
                    // Replacing "T" turns a value shaped like yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd
                    // HH:mm:ss for display.
                    start_parking_time.setText(("" + response.Data.StartParkingTime).replace("T", " "));
                    end_parking_time.setText(("" + response.Data.EndParkingTime).replace("T", " "));
                    paring_time.setText(CommonUtility.formateTime(response.Data.ParingTime));
                    actual_amount.setText("￥" + response.Data.ActualAmount);
                    // When the payment list is null or empty, the adapter keeps its initial empty
                    // list and the list view shows no rows.
                    if (response.Data.PaymentOrders != null && response.Data.PaymentOrders.size() > 0) {
                        out_orderRecordinfos.addAll(response.Data.PaymentOrders);
                        adapter.setOrderRecordinfos(out_orderRecordinfos);
                        // The resize runs after setOrderRecordinfos so that it works with the new
                        // rows in place.
                        CardListAdapter.setListViewHeightBasedOnChildren(order_list);
                    }
                    // After filling, the outer ScrollView scrolls smoothly to a vertical offset of
                    // 20 pixels.
                    NestedScrollView.smoothScrollTo(0, 20);
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://app.parking-service.example:5011/api/Parkings/GetParkingOrder",
                new GetParkingorderBean(), data, context);
    }


    /**
     * Keeps the first and last character and masks the rest with '*'.
     */
    private String formatHiddenString(String needDealString){

        // Null or empty input yields an empty string rather than an exception.
        if (needDealString == null || needDealString.isEmpty()) {
            return "";
        }
        int strlen = needDealString.length();
        // Strings of one or two characters have nothing between the ends to mask, so "AB" stays
        // "AB".
        if (strlen <= 2) {
            return needDealString;
        }
        String first = needDealString.substring(0,1);
        String last = needDealString.substring(strlen - 1);

        StringBuilder sb = new StringBuilder(first);
        // The loop adds one star for each middle character, so "ABCDE" (length 5) becomes "A" +
        // "***" + "E".
        for (int i = 0; i < strlen - 2; i++) {
            sb.append('*');
        }
        sb.append(last);
        return sb.toString();
    }


}
