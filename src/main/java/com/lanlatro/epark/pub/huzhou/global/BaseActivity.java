/*
 * Base for the app's screens. Each instance registers with the shared ActivityManager in onCreate
 * and unregisters in onDestroy. finish picks its exit animation from the current FinishStyle. One
 * Toast is reused, and push, present, pop and dismiss helpers pair a start or finish with matching
 * slide transitions. Subclasses call setFinishStyle before the page is finished.
 */
package com.lanlatro.epark.pub.huzhou.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;

/**
 * 所有页面的基类：登记到ActivityManager，统一进出场动画和提示
 */
public class BaseActivity extends Activity {

    public enum FinishStyle {
        FINISH_NONE, FINISH_POP, FINISH_DISMISS
    }

    protected String TAG = getClass().getSimpleName();
    /**
     * Defaults to POP, so a page that never sets a style still slides out to the right. With NONE,
     * finish adds no override.
     */
    private FinishStyle finishStyle = FinishStyle.FINISH_POP;
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.sharedManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.sharedManager().removeActivity(this);
        super.onDestroy();
    }

    public void setFinishStyle(FinishStyle style) {
        finishStyle = style;
    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow the finish call to apply to this close, so the
        // animation is chosen after super.finish.
        super.finish();
        if (finishStyle == FinishStyle.FINISH_POP) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (finishStyle == FinishStyle.FINISH_DISMISS) {
            overridePendingTransition(R.anim.none, R.anim.slide_out_bottom);
        }
    }

    public void toast(String msg) {
        // The first call creates the toast and later calls only swap its text. Repeated messages
        // replace each other instead of queueing.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public void pushActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void presentActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.none);
    }

    /**
     * CLEAR_TOP returns to an existing instance of the target and closes the pages above it. The
     * finish() call then also runs this page's own FinishStyle override.
     */
    public void popToActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Same as popToActivity but with the slide-down exit. The finish() here likewise applies this
     * page's FinishStyle.
     */
    public void dismissToActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.none, R.anim.slide_out_bottom);
        finish();
    }

    public boolean isSigned() {
        return UserInfo.isSignIned();
    }
}
