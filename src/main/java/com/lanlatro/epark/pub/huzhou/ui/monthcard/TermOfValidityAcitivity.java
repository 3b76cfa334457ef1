/*
 * Offers the month-card periods available in one community and returns the pick. It parses the
 * same policy JSON from the data extra, keeps only the items whose CommunityID equals the
 * CommunityID extra, and labels each by MonthCardType. Picking an item with stock sets result code
 * 99 with its MonthCardType and label and finishes; a sold-out item shows a toast instead.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter.AreaTAdapter;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetMonthCardPolicyBean;

import java.util.ArrayList;
import java.util.List;

public class TermOfValidityAcitivity extends BaseActivity {
  @BindView(R.id.ic_common_back)
  ImageView back;
  @BindView(R.id.common_backview)
  View backview;
  @BindView(R.id.common_tiltle)
  TextView title;
  public Context context;
  @BindView(R.id.rv)
  RecyclerView recyclerView;
  private AreaTAdapter areaAdapter;
  private List<String> names = new ArrayList<>();
  private GetMonthCardPolicyBean mData;
  List<GetMonthCardPolicyBean.DataBean.ItemsBean> itemsBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reuses the community-selection layout, so the same rv list and rule link ids are bound.
    setContentView(R.layout.activity_mc_opencom);
    context = this;
    setFinishStyle(FinishStyle.FINISH_POP);//关闭该activity的动画形式
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    title.setText("选择开通的时段");
    Intent intent = getIntent();
    String data = intent.getStringExtra("data");
    // A missing CommunityID extra is null, and String.equals(null) is false, so no item matches
    // and the list is empty.
    String communityID = intent.getStringExtra("CommunityID");
    mData = JSON.parseObject(data, GetMonthCardPolicyBean.class);
    if (mData != null && mData.Data != null) {
      itemsBean = new ArrayList<>();
      names.clear();
      for (int i = 0; i < mData.Data.Items.size() ; i++) {
        if(mData.Data.Items.get(i).CommunityID.equals(communityID))
        {
          // Types 0, 1 and 2 each get a label; any other MonthCardType keeps the empty text but is
          // still listed.
          String text = "";
          if (mData.Data.Items.get(i).MonthCardType == 0) {
            text = "全天";
          }
          if (mData.Data.Items.get(i).MonthCardType == 1) {
            text = "日卡";
          }
          if (mData.Data.Items.get(i).MonthCardType == 2) {
            text = "夜卡";
          }
          names.add(text);
          // names and itemsBean grow together, so a position indexes the matching entry in both.
          itemsBean.add(mData.Data.Items.get(i));
        }
      }
    }
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    areaAdapter = new AreaTAdapter(this, names , itemsBean);
    recyclerView.setAdapter(areaAdapter);
    areaAdapter.setItemOnclick(new AreaTAdapter.ItemOnClick() {
      @Override
      public void setOnclickPosition(int position) {
        // Unlike the community screen, stock here is judged per item: an MCardNum of 0 or less
        // counts as sold out, even if another period of the same community has cards left.
        if (itemsBean.get(position).MCardNum<=0) {
          Toast.makeText(context, itemsBean.get(position).CommunityName + "月卡已售罄", Toast.LENGTH_LONG).show();
        } else {
          Intent intent = new Intent();
          intent.putExtra("MonthCardType", itemsBean.get(position).MonthCardType);
          intent.putExtra("text", names.get(position));
          // The caller must look for result code 99 with the MonthCardType int and text extras.
          setResult(99, intent);
          finish();
        }
      }
    });
  }

  @OnClick({R.id.common_backview, R.id.mc_opencom_rule})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_backview:
        finish();
        break;
      case R.id.mc_opencom_rule:
        Intent intent = new Intent(TermOfValidityAcitivity.this, LoadH5Activity.class);
        intent.putExtra("title", "月卡规则");
        intent.putExtra("url", "https://h5.monthcard.example/moudle/card/newrule.html");
        pushActivity(intent);
        break;
    }
  }
}
