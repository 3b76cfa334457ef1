/*
 * Shows the privacy-policy screen with the app's installed version name: onCreate inflates the
 * layout, sets the finish style, binds the header and version views, then fills them in initViews.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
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

/**
 * 说明:隐私政策
 */

public class YinsiActivity extends BaseActivity {

    @BindView(R.id.ic_common_back) ImageView back;
    @BindView(R.id.common_tiltle) TextView title;
    @BindView(R.id.common_backview) View backview;
    @BindView(R.id.version) TextView version;


    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        // context is kept so initViews can query the package manager for this app's own package.
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("隐私政策");
        try {
            // Flag 0 asks for basic package info only; if the lookup fails, the exception is
            // printed and the version text stays as the layout left it.
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            version.setText("版本："+versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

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
                // Returning false lets the touch continue on to the click listener, which finishes
                // the activity.
                return false;
            }
        });
    }
}
