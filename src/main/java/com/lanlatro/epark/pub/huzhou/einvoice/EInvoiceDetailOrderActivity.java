/*
 * Shows the orders behind one electronic invoice, fetched once when the screen opens. onCreate
 * reads the invoice code and type from the launching intent, sets up the list, and posts a request
 * whose endpoint depends on the type. The success callback merges the returned items into
 * orderInfos, skipping any whose BargainOrderCode is already held. It then either refreshes
 * OrderListAdapter, which reads that same list, or swaps in the empty view. The type also decides
 * which fields each row displays.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.OrderRecordinfo;
import com.lanlatro.epark.pub.huzhou.bean.ResOrderRecord;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EInvoiceDetailOrderActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.einvoiceorder_empty)
    View empty;
    @BindView(R.id.einvoiceorder_list)
    PullToRefreshListView orderlist;

    /**
     * Backs the adapter. Only the response callback adds to it, and its entries are unique by
     * BargainOrderCode.
     */
    private List<OrderRecordinfo>  orderInfos = new ArrayList<>();
    private OrderListAdapter adapter;
    private Context context;

    /**
     * Both come from intent extras. EInvoiceType must be present, because requestEInvoiceDetail
     * and getView call equals on it.
     */
    private String mEInvoiceCode, EInvoiceType;

    /**
     * Holds the endpoint that requestEInvoiceDetail picks from the type.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_einvoiceorder);
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding comes after setContentView, because the lookups search the window content that
        // this call creates.
        ButterKnife.bind(this);
        context = this;
        mEInvoiceCode = getIntent().getStringExtra("EInvoiceCode");
        EInvoiceType = getIntent().getStringExtra("EInvoiceType");
        initViews();
        // This is the only load, because the list gets no refresh listener here.
        requestEInvoiceDetail();
    }

    private void initViews(){
        title.setText("开具发票");
        orderlist.setShowIndicator(false);
        adapter = new OrderListAdapter();
        orderlist.setAdapter(adapter);
        backview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Returning false leaves the touch unconsumed, so the click listener above still gets the
        // tap that finishes the screen.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageUtility.setImageAlpha(back,event.getAction());
                return false;
            }
        });
    }

    private void requestEInvoiceDetail(){

        // Type "1" selects the monthly endpoint. Any other value, such as "0", uses the per-order
        // endpoint.
        if(EInvoiceType.equals("1")){
            url = "https://app.parkapp.example:5011/api/Invoice/MonthEInvoiceDetail";
        } else {
            url = "https://app.parkapp.example:5011/api/Invoice/EInvoiceDetail";
        }

        // A JSONException from put is only printed, so the request still goes out with whatever
        // fields were set.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("EInvoiceCode", mEInvoiceCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is parsed into a fresh ResOrderRecord, and the callbacks update the views from
        // it.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object obj) {
                ResOrderRecord detail = (ResOrderRecord) obj;
                // RetCode 0 merges the items. RetCode 4 shows the empty view only when nothing is
                // held. Any other code leaves the screen unchanged.
                if(detail.RetCode == 0){
                    if(detail.Data.Items !=null){
                        for(OrderRecordinfo info: detail.Data.Items){
                            // Duplicates are dropped and the first copy is kept. For example,
                            // items A, B, A with nothing held leave the list as A, B.
                            if(!contains(info)){
                                orderInfos.add(info);
                            }
                        }
                    }

                    if (orderInfos != null){
                        // An empty merged list hides the list and shows the empty view; otherwise
                        // the adapter is told its data changed.
                        if(orderInfos.size()==0){
                            empty.setVisibility(View.VISIBLE);
                            orderlist.setVisibility(View.GONE);
                        }
                        else{
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        empty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.GONE);
                    }

                }else if(detail.RetCode == 4){
                    if(orderInfos.size()==0){
                        empty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure only shows the message, and the list keeps its current rows.
                toast(msg);
            }
        }, url, new ResOrderRecord(), object,context);
    }

    protected class OrderListAdapter extends BaseAdapter {
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return orderInfos != null ? orderInfos.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return orderInfos != null ? orderInfos.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The holder stores the row's TextViews in the view's tag, so findViewById runs only
            // for freshly inflated rows.
            final OrderRecordinfo orderrecordinfo = orderInfos.get(i);
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_einvoiceorder_list, null);
                viewHolder = new OrderListAdapter.ViewHolder();
                viewHolder.parkname = (TextView) view.findViewById(R.id.item_einvoiceorder_parkingname);
                viewHolder.ordertime = (TextView) view.findViewById(R.id.item_einvoiceorder_parktime);
                viewHolder.code = (TextView) view.findViewById(R.id.item_einvoiceorder_berthcode);
                viewHolder.deductedprice = (TextView) view.findViewById(R.id.item_einvoiceorder_deductedprice);
                viewHolder.license_plate_number = (TextView) view.findViewById(R.id.license_plate_number);
                view.setTag(viewHolder);
            } else {
                viewHolder = (OrderListAdapter.ViewHolder) view.getTag();
            }

            // Type "0" rows show the parking name, time, berth, actual price and, when present,
            // the plate. Every other type puts the plate in the name slot and shows the months
            // bought and the pay price, leaving license_plate_number untouched.
            if(EInvoiceType.equals("0")){
                viewHolder.parkname.setText(orderrecordinfo.ParkingName);
                viewHolder.ordertime.setText(orderrecordinfo.AddTime);
                viewHolder.code.setText("泊位号:"+orderrecordinfo.BerthCode);
                viewHolder.deductedprice.setText(orderrecordinfo.ActualPrice+"元");

                //车牌号码不为空时
                if(orderrecordinfo.PlateNumber !=null && !orderrecordinfo.PlateNumber.equals(" "))
                    viewHolder.license_plate_number.setText("车牌号:"+orderrecordinfo.PlateNumber);

            }else{
                viewHolder.ordertime.setText(orderrecordinfo.AddTime);
                viewHolder.parkname.setText("车牌号:"+orderrecordinfo.PlateNumber);
                viewHolder.code.setText("有效期:"+orderrecordinfo.BuyMonth+"个月");
                viewHolder.deductedprice.setText(orderrecordinfo.PayPrice +"元");
            }

            return view;
        }

        public class ViewHolder{
            TextView parkname;
            TextView ordertime;/*订单生成时间*/
            TextView code;/*泊位号*/
            TextView deductedprice;/*抵扣金额*/
            TextView license_plate_number;
        }
    }

    /**
     * Scans the list linearly by BargainOrderCode, so a merge costs items times held entries. The
     * incoming code must not be null, since equals is called on it.
     */
    private Boolean contains(OrderRecordinfo info){
        for (OrderRecordinfo n:orderInfos) {
            if(info.BargainOrderCode.equals(n.BargainOrderCode)){
                return true;
            }
        }
        return false;
    }
}
