/*
 * Shows the confirmation screen after an electronic invoice is requested, with a back area and a
 * button that opens the invoice history. onCreate sets the layout, binds the views and then calls
 * initViews, which sets the title and the back-area behaviour.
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
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

/**
 * description：开具电子发票结果页面
 */
public class OpenEInvoiceResultActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;

    /**
     * Holds this activity, used as the Context for the history Intent.
     */
    private Context context;
    @BindView(R.id.open_einvoice_result_history)
    Button btn_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openeinvoiceresult);
        ButterKnife.bind(this);
        context = OpenEInvoiceResultActivity.this;
        initViews();
    }

    private void initViews() {
        title.setText("开具电子发票");
        backview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns false so the click listener above still receives the tap after the icon's alpha
        // changes.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    /**
     * 开票记录
     */
    @OnClick(R.id.open_einvoice_result_history)
    void history() {
        // Opens the history list and then finishes this screen, so pressing back from the history
        // list skips this page.
        Intent intent = new Intent(context, EInvoiceHistoryActivity.class);
        pushActivity(intent);
        finish();
    }
}
