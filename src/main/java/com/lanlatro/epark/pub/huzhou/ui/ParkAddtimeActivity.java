/*
 * Declares an activity with no members beyond those it inherits from BaseActivity.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import com.lanlatro.epark.pub.huzhou.global.BaseActivity;

public class ParkAddtimeActivity extends BaseActivity {
}
