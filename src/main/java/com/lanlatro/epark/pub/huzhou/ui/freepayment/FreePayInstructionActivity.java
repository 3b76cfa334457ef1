/*
 * Shows a static instruction screen. After the layout is set, ButterKnife binds the header views,
 * init fills in the title text and setOnListener adds a touch listener to the back area. A tap on
 * that area finishes the activity, and each touch on it passes its action to ImageUtility to
 * change the back icon's alpha.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

public class FreePayInstructionActivity  extends BaseActivity implements View.OnTouchListener{
    public android.content.Context context;
    @BindView(R.id.common_tiltle)TextView title;
    @BindView(R.id.common_backview) View backview;
    @BindView(R.id.ic_common_back) ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freepaymentinstruction);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding must come after setContentView, because the lookups search the window's views;
        // init and setOnListener then rely on the bound fields.
        ButterKnife.bind(this);
        init();
        setOnListener();
    }
    private void init() {
        title.setText("无感支付说明");
    }
    private void setOnListener() {
        backview.setOnTouchListener(this);
    }
    @OnClick({R.id.common_backview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_backview:
                finish();
                break;
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == R.id.common_backview){
            ImageUtility.setImageAlpha(back,event.getAction());
        }
        // Returning false leaves the touch unconsumed, so the view still delivers the click that
        // finishes the activity.
        return false;
    }

}
