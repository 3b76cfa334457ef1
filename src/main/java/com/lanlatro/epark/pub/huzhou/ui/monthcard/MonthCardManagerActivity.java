/*
 * Lists the signed-in user's month cards fetched from the server, and lets the user add a card or
 * open an explanation page. The request is re-sent on every onResume and also when the placeholder
 * area is tapped. Each response decides, through showRvView, whether the list or the placeholder
 * is shown. The adapter is built once in init and attached to the RecyclerView only when a
 * successful response carries a data list.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter.McManagerRvAdapter;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetUserMonthCardBean;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthCardManagerActivity extends BaseActivity  implements View.OnTouchListener {
  @BindView(R.id.ic_common_back)
  ImageView back;
  @BindView(R.id.common_backview)
  View backview;
  @BindView(R.id.common_tiltle)
  TextView title;
  @BindView(R.id.mc_manager_rv)
  RecyclerView recyclerView;
  @BindView(R.id.mc_manager_add)
  Button mc_manager_add;
  @BindView(R.id.rl)
  RelativeLayout rl;
  public Context context;
  private McManagerRvAdapter mcManagerRvAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_monthcard_manager);
    context = this;
    setFinishStyle(FinishStyle.FINISH_POP);//关闭该activity的动画形式
    ButterKnife.bind(this);
    init();
    setOnListener();
  }

  private void setOnListener() {
    ButtonUtility.setButtonFocusChanged(mc_manager_add);
    backview.setOnTouchListener(this);
  }

  private void init() {
    title.setText("月卡管理");
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    // The adapter is created here but not set on the list until GetUserMonthCard succeeds, so the
    // list stays empty before the first response.
    mcManagerRvAdapter = new McManagerRvAdapter(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here rather than in onCreate also refreshes the list when the user comes back from
    // the add or detail screens.
    GetUserMonthCard();
  }

  @OnClick({R.id.common_backview, R.id.mc_manager_add, R.id.tv_mc_detail ,R.id.rl})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_backview://返回
        finish();
        break;
      case R.id.mc_manager_add://添加月卡
            addMC();
        break;
      case R.id.tv_mc_detail://月卡详细
        toMCDetail();
        break;

      // The placeholder doubles as a retry button and re-sends the same request.
      case R.id.rl:
        GetUserMonthCard();
        break;
    }
  }

  /**
   * Builds the request body from the shared UserInfo access token, the currently selected city
   * code and a fixed CardStatus of 1; a JSONException is only printed, and the request is still
   * sent with whatever fields were set.
   */
  private void GetUserMonthCard() {
    JSONObject jsonObject1 = new JSONObject();
    UserInfo userInfo = UserInfo.sharedUserInfo();
    try {
      jsonObject1.put("AccessToken", userInfo.AccessToken);
      jsonObject1.put("CityCode", Constants.citycode_select);
      jsonObject1.put("CardStatus", 1);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {

      @Override
      public void onSuccess(Object o) {
        GetUserMonthCardBean response = (GetUserMonthCardBean) o;
        // RetCode 0 is success. The list shows only for a non-empty Data. An empty Data list shows
        // the placeholder yet still hands the empty response to the adapter, while a null Data
        // skips the adapter. Any other RetCode shows the placeholder.
        if (response.RetCode == 0) {
        showRvView(response.Data != null && response.Data.size()>0);
          if(response.Data != null){
            recyclerView.setAdapter(mcManagerRvAdapter);
            mcManagerRvAdapter.setData(response);
          }
        } else {
          showRvView(false);
        }
      }

      @Override
      public void onFailure(String message) {
        // On failure the placeholder is shown and the callback's message is displayed in a long
        // toast.
        showRvView(false);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
      }
    };
    // The fresh GetUserMonthCardBean is passed alongside the body; the success callback casts its
    // result to that same type.
    OkHttpClient.post(onApiResponse, "https://api.monthcard.example:5011/api/Coupon/GetUserMonthCard", new GetUserMonthCardBean(), jsonObject1, null);
  }

  /**
   * Keeps exactly one of the list and the placeholder visible; the hidden one is GONE, so it takes
   * no layout space.
   */
  public void showRvView(boolean b) {
    recyclerView.setVisibility(b ? View.VISIBLE : View.GONE);
    rl.setVisibility(b ? View.GONE : View.VISIBLE);
  }


  private void toMCDetail() {
      Intent intent = new Intent(MonthCardManagerActivity.this, LoadH5Activity.class);
      intent.putExtra("title", "月卡说明");
      intent.putExtra("url", "https://h5.monthcard.example/moudle/card/explain.html");
      pushActivity(intent);
  }

  private void addMC() {
    Intent intent = new Intent(MonthCardManagerActivity.this, McDealwithActivity.class);
    pushActivity(intent);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (v.getId()) {
      case R.id.common_backview:
        ImageUtility.setImageAlpha(back, event.getAction());
        break;

    }
    // Not consuming the touch lets the click still reach onViewClicked.
    return false;
  }
}
