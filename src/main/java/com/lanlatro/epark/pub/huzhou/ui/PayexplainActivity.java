/*
 * Shows a static explanation screen for payment methods. onCreate sets the layout, binds the three
 * header views and sets the title, and tapping the back area finishes the activity.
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

/*
 * 付费方式说明界面
 * */
public class PayexplainActivity extends BaseActivity {

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payexplain);
        // Binding must follow setContentView so the header views exist, and must precede
        // initViews, which uses them at once.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("付费方式说明");

        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                // Returns false so the touch still reaches the click listener that finishes the
                // activity; only the arrow's alpha is changed here.
                return false;
            }
        });
    }
}
