/*
 * Shows the user-agreement screen: onCreate inflates the layout, binds the three header views
 * through ButterKnife, then sets the title and the back behaviour.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; without it initViews would hit null fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("湖州停车用户使用协议");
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
                // Returning false leaves the event unconsumed, so the click listener above still
                // fires and finishes the activity.
                return false;
            }
        });
    }
}
