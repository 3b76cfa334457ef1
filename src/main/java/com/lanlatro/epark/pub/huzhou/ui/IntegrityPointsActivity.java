/*
 * Screen whose creation only runs the base activity's onCreate and sets no layout.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.os.Bundle;

import com.lanlatro.epark.pub.huzhou.global.BaseActivity;

public class IntegrityPointsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
