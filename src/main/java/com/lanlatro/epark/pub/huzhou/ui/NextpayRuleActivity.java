/*
 * Shows a static rules page with a title and a back control, and loads nothing beyond the layout.
 * initViews sets the title and wires the back area to finish the activity.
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

public class NextpayRuleActivity extends BaseActivity {

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nextpayrule);
        // Binding must follow setContentView because the annotated views are looked up in that
        // layout.
        ButterKnife.bind(this);
        setFinishStyle(FinishStyle.FINISH_POP);
        initViews();
    }

    private void initViews() {
        title.setText("次日续时规则");
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener still closes the page
        // after the back icon's alpha changes.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }
}
