/*
 * Offers a choice of community from the month-card policy JSON passed in the data extra and
 * returns the pick to the caller. The JSON is parsed twice. mData is deduplicated in place to one
 * entry per CommunityID for display, while mData_filtrate keeps every item so stock can be checked
 * across all items of a community. names and itemsBean are filled in the same order, so an adapter
 * position indexes both. A community counts as available if any of its items has MCardNum above 0;
 * choosing an available one sets result code 101 with its name and ID and finishes.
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
import com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter.AreaAdapter;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetMonthCardPolicyBean;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class OpenCommunityAcitivity extends BaseActivity {
  @BindView(R.id.ic_common_back)
  ImageView back;
  @BindView(R.id.common_backview)
  View backview;
  @BindView(R.id.common_tiltle)
  TextView title;
  public Context context;
  @BindView(R.id.rv)
  RecyclerView recyclerView;
  private AreaAdapter areaAdapter;
  private List<String> names = new ArrayList<>();
  private GetMonthCardPolicyBean mData;
  private GetMonthCardPolicyBean mData_filtrate;
  List<GetMonthCardPolicyBean.DataBean.ItemsBean> itemsBean;
  String CommunityID = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mc_opencom);
    context = this;
    setFinishStyle(FinishStyle.FINISH_POP);//关闭该activity的动画形式
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    title.setText("选择开通的片区");
    String data = getIntent().getStringExtra("data");
    mData = JSON.parseObject(data, GetMonthCardPolicyBean.class);
    mData_filtrate = JSON.parseObject(data, GetMonthCardPolicyBean.class);
    CommunityID = "";
    if (mData != null && mData.Data != null) {
      itemsBean = new ArrayList<>();
      // 去掉重复的片区，只保留每个 CommunityID 的第一条
      for (int i = 0; i < mData.Data.Items.size(); i++) {
        for (int i1 = mData.Data.Items.size() - 1; i1 > i; i1--) {
          Log.i("打印", "j   " + i1 + " i   " + i);
          if (mData.Data.Items.get(i1).CommunityID.equals(mData.Data.Items.get(i).CommunityID)) {
            mData.Data.Items.remove(i1);
          }
        }
      }
      // Example: if community A has two items in the full list with MCardNum 0 and 3, b becomes
      // true and A is listed plainly; if both were 0, its name gets the sold-out suffix. A name is
      // added on every pass, so names and itemsBean keep equal lengths.
      for (int i = 0; i < mData.Data.Items.size(); i++) {
        itemsBean.add(mData.Data.Items.get(i));
        boolean b = false;
        for (int i1 = 0; i1 < mData_filtrate.Data.Items.size(); i1++) {
          if (mData_filtrate.Data.Items.get(i1).CommunityID.equals(mData.Data.Items.get(i).CommunityID)) {
            if (mData_filtrate.Data.Items.get(i1).MCardNum > 0) {
              b = true;
            }
          }
        }
        if (b) {
          names.add(mData.Data.Items.get(i).CommunityName );
        } else {
          names.add(mData.Data.Items.get(i).CommunityName + "(已售完)");
        }
      }
    }
    // If the data did not parse, names stays empty and itemsBean stays null, so the adapter
    // receives an empty names list.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    areaAdapter = new AreaAdapter(this, names);
    recyclerView.setAdapter(areaAdapter);
    areaAdapter.setItemOnclick(new AreaAdapter.ItemOnClick() {
      @Override
      public void setOnclickPosition(int position) {
        // Stock is checked again against the full list with the same any-item rule; a sold-out
        // pick shows a toast and leaves the screen open.
        boolean b = false;
        for (int i = 0; i < mData_filtrate.Data.Items.size(); i++) {
          if (mData_filtrate.Data.Items.get(i).CommunityID.equals(itemsBean.get(position).CommunityID)) {
            if (mData_filtrate.Data.Items.get(i).MCardNum > 0) {
              b = true;
            }
          }
        }
        if (!b) {
          Toast.makeText(context, itemsBean.get(position).CommunityName + "月卡已售罄", Toast.LENGTH_LONG).show();
        } else {
          Intent intent = new Intent();
          intent.putExtra("CommunityName", itemsBean.get(position).CommunityName);
          intent.putExtra("CommunityID", itemsBean.get(position).CommunityID);
          // The caller must look for result code 101 and the CommunityName and CommunityID extras.
          setResult(101, intent);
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
        Intent intent = new Intent(OpenCommunityAcitivity.this, LoadH5Activity.class);
        intent.putExtra("title", "月卡规则");
        intent.putExtra("url", "https://h5.monthcard.example/moudle/card/newrule.html");
        pushActivity(intent);
        break;
    }
  }
}
