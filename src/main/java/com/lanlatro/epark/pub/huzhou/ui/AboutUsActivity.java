/*
 * Shows the app name and build version under a fixed title. The back area works as on the other
 * simple pages, and views are found directly instead of bound.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.BuildConfig;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setFinishStyle(FinishStyle.FINISH_POP);
        ((TextView) findViewById(R.id.common_tiltle)).setText("关于我们");
        ((TextView) findViewById(R.id.aboutus_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.aboutus_version)).setText("版本：" + BuildConfig.VERSION_NAME);
        LoadH5Activity.initBack(this, (ImageView) findViewById(R.id.ic_common_back), findViewById(R.id.common_backview));
    }
}
