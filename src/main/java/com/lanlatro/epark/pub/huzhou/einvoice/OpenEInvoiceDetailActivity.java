/*
 * Shows the details of one electronic invoice and then asks the server how many orders it covers.
 * onCreate binds the views and reads the invoice from the launching Intent's "invoiceQueryInfo"
 * extra. initViews fills the static fields, and onCreate then sends one of two POST requests,
 * chosen by EInvoiceType. Both requests put the order count into tv_more and copy the apply time
 * already on screen into timetotime. The invoice object is state shared by every method: checkmore
 * passes its type and code on to the order list, and resubmit passes the whole object to the
 * resubmit screen.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.InvoiceQueryInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResOrderRecord;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：电子发票开票详情
 */
public class OpenEInvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.invoicedetail_orderStatus)
    TextView mInvoicedetailOrderStatus;
    @BindView(R.id.invoicedetail_ss_addTime)
    TextView mInvoicedetailSsAddTime;
    @BindView(R.id.invoicedetail_email)
    TextView mInvoicedetailEmail;
    @BindView(R.id.invoicedetail_companyName)
    TextView mInvoicedetailCompanyName;
    @BindView(R.id.invoicedetail_taxpayernumber)
    TextView mInvoicedetailTaxpayernumber;
    @BindView(R.id.invoicedetail_price)
    TextView mInvoicedetailPrice;
    @BindView(R.id.invoicedetail_addTime)
    TextView mInvoicedetailAddTime;
    @BindView(R.id.item_history_checkmore)
    View checkmore;
    @BindView(R.id.item_history_time)
    TextView timetotime;
    @BindView(R.id.item_history_tv_checkmore)
    TextView tv_more;


    /**
     * Holds this activity; it is used as the Context for the Intents and the HTTP calls.
     */
    private Context context;
    @BindView(R.id.invoicedetail_sure)
    Button btn_sure;
    @BindView(R.id.opendetail_taxview)
    View taxview;

    /**
     * Assigned once in onCreate and read by every later method, so the launching Intent must carry
     * this extra, because initViews reads its fields at once.
     */
    private InvoiceQueryInfo invoiceQueryInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openeinvoicedetail);
        setFinishStyle(FinishStyle.FINISH_POP);
        // Must run after setContentView, since binding looks the views up in the window's content;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        context = OpenEInvoiceDetailActivity.this;
        // The cast relies on the sender storing an InvoiceQueryInfo under this key, which is the
        // same key resubmit uses when it forwards the object.
        invoiceQueryInfo = (InvoiceQueryInfo) getIntent().getSerializableExtra("invoiceQueryInfo");
        // initViews runs before either request so that mInvoicedetailAddTime already holds
        // Applytime when a success callback copies its text.
        initViews();
        // An EInvoiceType of exactly 1 sends requestEInvoiceDetailMonthCard, and any other value
        // sends requestEInvoiceDetail; both send the same request body.
        if (invoiceQueryInfo.EInvoiceType == 1) {
            requestEInvoiceDetailMonthCard();
        } else {
            requestEInvoiceDetail();
        }
    }

    private void initViews() {
        title.setText("电子发票详情");
        // Status 0 means pending, 1 means issued and 9999 means failed; any other code leaves the
        // label with whatever text the layout gives it.
        switch (invoiceQueryInfo.OrderStatus) {
            case 0:
                mInvoicedetailOrderStatus.setText("电子发票待开票");
                break;
            case 1:
                mInvoicedetailOrderStatus.setText("电子发票已开票");
                break;
            case 9999:
                mInvoicedetailOrderStatus.setText("电子发票开票失败");
                break;
        }
        mInvoicedetailEmail.setText(invoiceQueryInfo.EMail);
        mInvoicedetailCompanyName.setText(invoiceQueryInfo.TitleName);
        // Only TitleType 1 shows the taxpayer number; for any other type the whole tax row
        // (taxview) is hidden instead.
        if (invoiceQueryInfo.TitleType == 1) {
            mInvoicedetailTaxpayernumber.setText(invoiceQueryInfo.TaxpayerNumber);
        } else {
            taxview.setVisibility(View.GONE);
        }
        // The price's string form is followed by the currency character 元.
        mInvoicedetailPrice.setText(invoiceQueryInfo.InvoicePrice + "元");
        mInvoicedetailAddTime.setText(invoiceQueryInfo.Applytime);
        // The same apply time fills both the summary slot and the detail slot.
        mInvoicedetailSsAddTime.setText(invoiceQueryInfo.Applytime);

        // Tapping the back area closes this screen.
        backview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Dims or restores the back icon according to the touch action, and returns false so the
        // event still reaches the click listener above; returning true would stop finish() from
        // ever running.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    /**
     * 查看更多
     */
    @OnClick(R.id.item_history_checkmore)
    void checkmore() {
        // The type is sent as a String built by concatenation, so a type of 1 becomes "1", and the
        // receiver has to read it as a string extra.
        Intent intent = new Intent(context, EInvoiceDetailOrderActivity.class);
        intent.putExtra("EInvoiceType", invoiceQueryInfo.EInvoiceType + "");
        intent.putExtra("EInvoiceCode", invoiceQueryInfo.EInvoiceCode);
        pushActivity(intent);
    }

    /**
     * 重新提交
     */
    @OnClick(R.id.invoicedetail_sure)
    void resubmit() {
        // Forwards the whole invoice object under the same key this activity reads in onCreate.
        Intent intent = new Intent(context, OpEInvDetResubmitActivity.class);
        intent.putExtra("invoiceQueryInfo", invoiceQueryInfo);
        pushActivity(intent);
    }

    private void requestEInvoiceDetail() {
        // The body carries the user's access token and the invoice code; if a put fails, the
        // exception is only printed and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("EInvoiceCode", invoiceQueryInfo.EInvoiceCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                // The cast matches the new ResOrderRecord() passed as the third argument of post.
                ResOrderRecord bean = (ResOrderRecord) result;
                // A null Items list changes nothing on screen. With 3 items, tv_more reads
                // "1张发票,含3个订单" and timetotime copies the apply time. An empty list shows a count
                // of 0 and leaves timetotime as it was.
                if (bean.Data.Items!=null) {
                    tv_more.setText("1张发票,含" + bean.Data.Items.size() + "个订单");
                    if (bean.Data.Items.size() > 0) {
                        String invoiceTime = mInvoicedetailAddTime.getText().toString();
                        timetotime.setText(invoiceTime);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Shows the failure message passed to the callback as a toast.
                toast(msg);
            }
        }, "https://api.einvoice-app.example:5011/api/Invoice/EInvoiceDetail", new ResOrderRecord(), jsonObject, context);
    }

    /**
     * Builds the same body and handles the response in the same way as requestEInvoiceDetail; only
     * the endpoint in the post call differs.
     */
    private void requestEInvoiceDetailMonthCard() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("EInvoiceCode", invoiceQueryInfo.EInvoiceCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                ResOrderRecord bean = (ResOrderRecord) result;
                if (bean.Data.Items!=null) {
                    tv_more.setText("1张发票,含" + bean.Data.Items.size() + "个订单");
                    if (bean.Data.Items.size() > 0) {
                        String invoiceTime = mInvoicedetailAddTime.getText().toString();
                        timetotime.setText(invoiceTime);
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://api.einvoice-app.example:5011/api/Invoice/MonthEInvoiceDetail", new ResOrderRecord(), jsonObject, context);
    }
}
