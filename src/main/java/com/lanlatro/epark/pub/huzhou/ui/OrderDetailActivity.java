/*
 * Shows one parking order passed in as an OutTimeInfo extra: berth, start time, amount due, amount
 * paid, duration, an end time when the fine status allows, and a collapsible list of payments.
 * initViews reads the extra and fills every field at once, so the extra must be present when the
 * activity starts. The payment list's open state is kept in the OutTimeInfo's isShowdetail flag,
 * which the header's click listener flips.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.OutTimeInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.ui.adapter.PaymentDetailListAdapter;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.orderdetail_berthcode)
    TextView berthcode;
    @BindView(R.id.orderdetail_starttime)
    TextView starttime;
    @BindView(R.id.orderdetail_payprice)
    TextView payprice;
    @BindView(R.id.orderdetail_payedprice)
    TextView payedprice;
    @BindView(R.id.orderdetail_timelong)
    TextView timelong;
    @BindView(R.id.orderdetail_outtimeview)
    View outtimeview;
    @BindView(R.id.orderdetail_endtime)
    TextView endtime;
    @BindView(R.id.orderdetail_detail)
    View detail;
    @BindView(R.id.orderdetail_detailview)
    View detailview;
    @BindView(R.id.orderdetail_detailarrow)
    ImageView detailarrow;
    @BindView(R.id.orderdetail_detaillist)
    ListView detaillist;
    private PaymentDetailListAdapter paymentDetailListAdapter;

    private OutTimeInfo outTimeInfo;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("订单详情");
        // No null check follows, and every field read below dereferences this object.
        outTimeInfo = (OutTimeInfo) getIntent().getSerializableExtra("outTimeInfo");
        // The parts are joined with hyphens; for example, SectionName S1, AreaName A2 and
        // BerthCode 007 show as S1-A2-007.
        berthcode.setText(outTimeInfo.SectionName + "-" +outTimeInfo.AreaName + "-" + outTimeInfo.BerthCode);
        starttime.setText(outTimeInfo.StartParkingTime);
        // The price string is parsed and turned back into text before formatting, so "5" arrives
        // at formatMoneyData as "5.0"; a non-numeric or null price throws.
        payprice.setText("￥" + MathsUtil.formatMoneyData(""+Double.parseDouble(outTimeInfo.ArrearsPrice)));
        payedprice.setText("￥" + MathsUtil.formatMoneyData(""+Double.parseDouble(outTimeInfo.PaiedPrice)));
        timelong.setText(MathsUtil.formateTime(outTimeInfo.ParkDuration));
        // FineStatus 1 hides the end-time row, and any other value shows it with EndParkingTime.
        if(outTimeInfo.FineStatus == 1){
            outtimeview.setVisibility(View.GONE);
        }else{
            outtimeview.setVisibility(View.VISIBLE);
            endtime.setText(outTimeInfo.EndParkingTime);
        }
        // The adapter is created and filled only for a non-empty list, while null and empty both
        // hide the whole detail section.
        if(outTimeInfo.paymentInfos == null){
            detail.setVisibility(View.GONE);
        }else if(outTimeInfo.paymentInfos.size() > 0){
            paymentDetailListAdapter = new PaymentDetailListAdapter(context);
            detaillist.setAdapter(paymentDetailListAdapter);
            paymentDetailListAdapter.setPaymentInfo(outTimeInfo.paymentInfos);
            detail.setVisibility(View.VISIBLE);
        }else{
            detail.setVisibility(View.GONE);
        }

        detailview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on outTimeInfo, so the open state is read from it on each click;
                // opening shows the list with a down arrow, and closing hides it with an up arrow.
                if(!outTimeInfo.isShowdetail){
                    outTimeInfo.isShowdetail = true;
                    detaillist.setVisibility(View.VISIBLE);
                    detailarrow.setImageResource(R.mipmap.icon_arrowdown_blue);
                }else{
                    outTimeInfo.isShowdetail = false;
                    detaillist.setVisibility(View.GONE);
                    detailarrow.setImageResource(R.mipmap.icon_arrowup_blue);
                }
            }
        });

        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false keeps the touch unconsumed, so the back area's click still finishes the
        // activity.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }
}
