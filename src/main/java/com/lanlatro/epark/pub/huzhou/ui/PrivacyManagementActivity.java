/*
 * Menu screen whose five rows each open one page about the user agreement, privacy, collected
 * data, third-party SDKs or app permissions.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;

/**
 * 隐私管理：用户协议、隐私政策、个人信息收集清单、第三方SDK目录和应用权限说明的入口
 */
public class PrivacyManagementActivity extends BaseActivity {
    /**
     * IDS and PAGES are parallel arrays: the row with IDS[i] opens PAGES[i]. Both must keep the
     * same order and length, or a row opens the wrong page or the loop reads past the end of
     * PAGES.
     */
    private static final int[] IDS = {R.id.privacy_protocol, R.id.privacy_yinsi, R.id.privacy_collect,
            R.id.privacy_sdk, R.id.privacy_permission};
    private static final Class<?>[] PAGES = {ProtocolActivity.class, YinsiActivity.class,
            PersonalInformationCollectionInventoryActivity.class, ThirdPartysSdkDirectaryActivity.class,
            ApplicationPermissionDescriptionActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_management);
        setFinishStyle(FinishStyle.FINISH_POP);
        ((TextView) findViewById(R.id.common_tiltle)).setText("隐私管理");
        LoadH5Activity.initBack(this, (ImageView) findViewById(R.id.ic_common_back), findViewById(R.id.common_backview));
        for (int i = 0; i < IDS.length; i++) {
            // Copied into a final local so that each listener captures its own page, since the
            // loop index i cannot be captured.
            final Class<?> page = PAGES[i];
            findViewById(IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pushActivity(new Intent(PrivacyManagementActivity.this, page));
                }
            });
        }
    }
}
