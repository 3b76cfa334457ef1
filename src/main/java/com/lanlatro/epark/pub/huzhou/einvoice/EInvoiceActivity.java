/*
 * Shows the invoice hub: a list of the user's invoice titles with an add-title footer, plus
 * entries for parking-order invoices, monthly-order invoices and invoice history. The title list
 * is loaded from the server in onCreate and reloaded in onActivityResult when AddTitleActivity
 * reports RESULT_OK. The loaded items go into TitleListAdapter.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResTitle;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.adapter.TitleListAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class EInvoiceActivity extends BaseActivity {

    @BindView(R.id.ic_common_back) ImageView back;
    @BindView(R.id.common_tiltle) TextView title;
    @BindView(R.id.common_backview) View backview;
    @BindView(R.id.einvoice_parkorder) View parkorder;
    @BindView(R.id.einvoice_history) View history;
    @BindView(R.id.monthly_order) View monthly_order;
    @BindView(R.id.einvoice_titlelist) ListView title_list;

    private Context context;
    /**
     * The add-title button lives in the list footer, not the activity layout, so it is found on
     * the inflated footer rather than bound by ButterKnife.
     */
    private View addtitle;
    private TitleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_einvoice);
        ButterKnife.bind(this);
        context = this;
        setFinishStyle(BaseActivity.FinishStyle.FINISH_POP);
        initViews();
        requestTitleList();
    }

    private void initViews(){
        title.setText("开具发票");

        // Inflating with a null parent ignores the footer root's layout params. The footer is
        // added before setAdapter, which older ListView versions require.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_title_list, null);
        addtitle = view.findViewById(R.id.add_title);
        title_list.addFooterView(view);
        adapter = new TitleListAdapter(context);
        title_list.setAdapter(adapter);
        addtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AddTitleActivity.class);
                // Request code 1 is passed, but onActivityResult checks only resultCode, so any
                // RESULT_OK return reloads the list.
                startActivityForResult(intent,1);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
        parkorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parking orders and monthly orders open the same OrderInvoiceActivity and differ
                // only in the "type" extra, 0 or 1.
                Intent intent = new Intent(context, OrderInvoiceActivity.class);
                intent.putExtra("type", 0);
                pushActivity(intent);
            }
        });
        monthly_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderInvoiceActivity.class);
                intent.putExtra("type", 1);
                // This entry uses plain startActivity, not pushActivity as the parking and history
                // entries do.
                startActivity(intent);
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,EInvoiceHistoryActivity.class);
                pushActivity(intent);
            }
        });

        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back,event.getAction());
                return false;
            }
        });
    }
//    点击添加后在次请求
    private void requestTitleList(){
        // The list request sends only the AccessToken; org.json drops a key whose value is null,
        // so a signed-out user sends an empty body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://app.parking-service.example:5011/api/Invoice/InvoiceTitleList";
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response_data) {
                final ResTitle res = (ResTitle) response_data;
                // Only a zero RetCode replaces the adapter's titles with res.Data.Items; other
                // codes leave the current list as it is.
                if(res.RetCode==0){
                    adapter.setTitleInfos(res.Data.Items);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure shows the message as a toast and keeps the list unchanged.
                toast(msg);
            }
        }, url, new ResTitle(), jsonObject, context);
    }
//    添加抬头后返回这个页面时，在刷新抬头信息列表[请求 获取抬头 ]
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is set by AddTitleActivity after a successful add. A back press gives
        // RESULT_CANCELED and no reload.
        if(resultCode==RESULT_OK){
            requestTitleList();
        }
    }
}
