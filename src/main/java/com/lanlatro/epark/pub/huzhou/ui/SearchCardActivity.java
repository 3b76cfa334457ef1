/*
 * Takes a licence plate and a plate colour from the user, then opens ParkOrderInfoActivity with
 * them and the IsSubstitute flag set. A LicensePlateView, whose keyboard sits in mContainer,
 * reports the typed text through inputComplete and deleteContent into str_carno. The four colour
 * tiles and the ll_pwsercar toggle set PlateType and show or hide the plate view's last view. On
 * confirm, btSure checks the length against PlateType before requestPlateNo passes plate, type and
 * fixed flags on and closes this screen.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.winterpei.LicensePlateView;

/**
 * 查询代人支付页面
 */

public class SearchCardActivity extends BaseActivity implements LicensePlateView.InputListener {

  @BindView(R.id.common_backview) View backview;
  @BindView(R.id.ic_common_back) ImageView back;
  @BindView(R.id.common_tiltle) TextView title;
  @BindView(R.id.createcar_sure) Button sure;
  @BindView(R.id.activity_lpv) LicensePlateView mPlateView;
  @BindView(R.id.rl_container) RelativeLayout mContainer;
  private Context context;
  /**
   * Latest plate text from the plate view's listener; stays null until the user types or deletes
   * at least once.
   */
  private String str_carno;
  /**
   * Selected plate type from 0 to 3, set by setBgNormal and the ll_pwsercar toggle; btSure
   * requires 7 characters for 0 and 1 and 8 for 2 and 3.
   */
  private int PlateType=0;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context=this;
    setContentView(R.layout.activity_searchcar);

    setFinishStyle(FinishStyle.FINISH_POP);
    // Binding has to follow setContentView, and keyboard and initViews have to follow binding,
    // because both dereference the bound views.
    ButterKnife.bind(this);
    keyboard();
    initViews();
    setLintener();
  }

  private void setLintener() {
    backview.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the click still reaches onViewClicked;
        // this listener only changes the back icon's alpha.
        ImageUtility.setImageAlpha(back,event.getAction());
        return false;
      }
    });
  }

  private void initViews() {
    ButtonUtility.setButtonFocusChanged(sure);
    title.setText("代人支付");//设置标题
    mPlateView.setEditContent("浙E", true);
  }

  private void keyboard(){
    mPlateView.setInputListener(this);
    mPlateView.setKeyboardContainerLayout(mContainer);
    // Ends with the last view hidden, matching the starting PlateType of 0, which needs a
    // 7-character plate.
    mPlateView.showLastView();
    mPlateView.hideLastView();
    mPlateView.onSetTextColor(R.color.colorAccent);
  }

  @Override
  public void inputComplete(String str_carno) {
    this.str_carno=str_carno;//车牌号
  }

  @Override
  public void deleteContent(String str_carno) {
    // Deleting also updates str_carno, so btSure sees the shortened text and not the last
    // completed plate.
    this.str_carno=str_carno;//车牌号
  }
  @OnClick({R.id.common_backview, R.id.createcar_sure,R.id.ll_pwsercar,R.id.rl_blue,R.id.rl_yellow,R.id.rl_green,R.id.rl_yg})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.common_backview:
        finish();
        break;
      case R.id.rl_blue:
        setBgNormal(rl_blue,img_blue,0);
        mPlateView.hideLastView();//隐藏显示
        break;
      case R.id.rl_yellow:
        setBgNormal(rl_yellow,img_yellow,1);
        mPlateView.hideLastView();//隐藏显示
        break;
      case R.id.rl_green:
        setBgNormal(rl_green,img_green,2);
        mPlateView.showLastView();//显示字符
        break;
      case R.id.rl_yg:
        setBgNormal(rl_yg,img_yg,3);
        mPlateView.showLastView();//显示字符
        break;
      case R.id.createcar_sure:
        btSure();
        break;
      case R.id.ll_pwsercar://电动车车牌
        // The assignment flips isPowercar first, and the branch then tests the new value. A blue or
        // yellow PlateType moves to its new-energy type (2 or 3) and back.
        if (isPowercar=!isPowercar) {
          // Worked example: yellow (1) becomes 1 % 2 + 2 = 3, and the else branch turns 3 back
          // into 3 % 2 = 1.
          PlateType = PlateType % 2 + 2;
          bt_powercar.setBackgroundResource(R.mipmap.keyboard_selected);
          tv_powercar.setTextColor(getResources().getColor(R.color.title_bg));
          mPlateView.showLastView();//显示字符
        } else {
          PlateType = PlateType % 2;
          bt_powercar.setBackgroundResource(R.mipmap.keyboard_unselected);
          tv_powercar.setTextColor(getResources().getColor(R.color.color_333333));
          mPlateView.hideLastView();//隐藏显示
        }
        break;
    }
  }
  @BindView(R.id.ll_pwsercar)
  LinearLayout ll_pwsercar;
  @BindView(R.id.bt_powercar)
  TextView bt_powercar;
  @BindView(R.id.tv_powercar)
  TextView tv_powercar;
  @BindView(R.id.rl_blue)
  RelativeLayout rl_blue;
  @BindView(R.id.rl_yellow)
  RelativeLayout rl_yellow;
  @BindView(R.id.rl_green)
  RelativeLayout rl_green;
  @BindView(R.id.rl_yg)
  RelativeLayout rl_yg;
  @BindView(R.id.img_blue)
  ImageView img_blue;
  @BindView(R.id.img_yellow)
  ImageView img_yellow;
  @BindView(R.id.img_green)
  ImageView img_green;
  @BindView(R.id.img_yg)
  ImageView img_yg;
  /**
   * Whether the ll_pwsercar toggle is on; only that toggle's click changes it.
   */
  private boolean isPowercar=false;
  /**
   * Resets all four tiles to the plain background and hides every check image, then highlights rl
   * and shows img, so only one tile looks selected. PlateType is set straight to type.
   */
  private void setBgNormal(View rl,View img,int type){
    rl_blue.setBackgroundResource(R.drawable.shape_ra8_fafafa);
    rl_yellow.setBackgroundResource(R.drawable.shape_ra8_fafafa);
    rl_green.setBackgroundResource(R.drawable.shape_ra8_fafafa);
    rl_yg.setBackgroundResource(R.drawable.shape_ra8_fafafa);
    img_blue.setVisibility(View.GONE);
    img_yellow.setVisibility(View.GONE);
    img_green.setVisibility(View.GONE);
    img_yg.setVisibility(View.GONE);
    rl.setBackgroundResource(R.drawable.shape_ra8_blue);
    img.setVisibility(View.VISIBLE);
    PlateType=type;
  }
  //确定
  private void btSure(){
    if (str_carno==null){
      toast("请填写完整的车牌号");
      return;
    }

    if (str_carno.length()<6){
      toast("请填写完整的车牌号");
      return;
    }

    // Example: with PlateType 2, a 7-character plate such as 浙E12345 passes this check but fails
    // the next one, which needs 8.
    if (PlateType<2&&str_carno.length()!=7){
      toast("请填写完整的车牌号");
      return;
    }

    if (PlateType>1&&str_carno.length()!=8){
      toast("请填写完整的车牌号");
      return;
    }

    requestPlateNo(str_carno);
  }

  private void requestPlateNo(String Plate){
    // A plate containing 港 or 澳 is always sent with PlateType 0, whatever tile is selected.
    if (Plate.contains("港") ||Plate.contains("澳")){
      PlateType = 0;
    }
    Intent intent = new Intent(context,ParkOrderInfoActivity.class);
    intent.putExtra("PlateNumber",Plate);
    intent.putExtra("PlateType",PlateType);
    intent.putExtra("IsSubstitute",true);
    intent.putExtra("fromPrak",true);
    // The extras carry the plate, its type and two flags set to true; this screen finishes right
    // after pushing the next one.
    pushActivity(intent);
    finish();
  }
}
