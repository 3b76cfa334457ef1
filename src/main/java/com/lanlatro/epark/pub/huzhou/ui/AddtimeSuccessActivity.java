package com.lanlatro.epark.pub.huzhou.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

/**
 * 已预约时的续时页面：显示UserInfo中保存的当前车牌、续时单位、停车时长和金额
 */
public class AddtimeSuccessActivity extends BaseActivity {
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.addtime_success_parkname)
    TextView parkname;
    @BindView(R.id.addtime_success_duration)
    TextView duration;
    @BindView(R.id.addtime_success_timelong)
    TextView timelong;
    @BindView(R.id.addtime_success_price)
    TextView price;
    @BindView(R.id.addtime_success_rmb)
    TextView rmb;
    @BindView(R.id.addtime_success_cancel)
    Button cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtimesuccess);
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        UserInfo info = UserInfo.sharedUserInfo();
        title.setText("续时成功");
        parkname.setText("车牌：" + info.selcarno);
        duration.setText("续时单位：" + CommonUtility.formateTime(info.minUnit));
        timelong.setText("停车时长：" + CommonUtility.formateTime(info.timeNum));
        price.setText(MathsUtil.formatMoneyData(String.valueOf(info.PayPrice)));
        rmb.setText("元");
        LoadH5Activity.initBack(this, back, backview);
        ButtonUtility.setButtonFocusChanged(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
