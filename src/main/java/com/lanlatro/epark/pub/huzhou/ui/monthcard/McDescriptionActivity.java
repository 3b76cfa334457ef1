/*
 * Shows one of two static month-card texts, chosen by an integer intent extra, under a matching
 * title; the back area finishes the screen on click and passes its touch actions to
 * ImageUtility.setImageAlpha for the back icon.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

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

public class McDescriptionActivity extends BaseActivity implements View.OnTouchListener {
  @BindView(R.id.ic_common_back)
  ImageView back;
  @BindView(R.id.common_backview)
  View backview;
  @BindView(R.id.common_tiltle)
  TextView title;
  @BindView(R.id.tv_detail)
  TextView tv_detail;
  private int type;

  public Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mc_description);
    context = this;
    setFinishStyle(FinishStyle.FINISH_POP);//关闭该activity的动画形式
    // Binding must come before init, which writes to title and tv_detail.
    ButterKnife.bind(this);
    init();
    setOnListener();
  }

  private void setOnListener() {
    backview.setOnTouchListener(this);
  }

  private void init() {
    // A missing extra defaults to 0, which gets the agreement. Only 1 gets the rules.
    type = getIntent().getIntExtra(McConstant.mc_type, 0);
    if (type == 1) {
      title.setText("月卡使用规则");
      tv_detail.setText(R.string.mc_rules);
    } else {
      title.setText("月卡服务协议");
      tv_detail.setText(R.string.mc_agreement);
    }
  }

  /**
   * Only the back area is bound, so the switch has a single case.
   */
  @OnClick({R.id.common_backview})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_backview://返回
        finish();
        break;
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (v.getId()) {

      case R.id.common_backview:
        ImageUtility.setImageAlpha(back, event.getAction());
        break;
    }
    // Returning false leaves the event unconsumed, so the view's normal click handling still runs
    // and onViewClicked can finish the activity.
    return false;
  }
}
