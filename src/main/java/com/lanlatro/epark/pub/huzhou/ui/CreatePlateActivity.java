/*
 * Lets the user type a licence plate on a custom keyboard, choose a plate colour or the new-energy
 * option, and register the plate with the server. The LicensePlateView reports text to
 * inputComplete and deleteContent, which keep str_carno current. The colour buttons and the
 * new-energy toggle set PlateType between 0 and 3. Pressing sure runs btSure, which checks the
 * length against PlateType, after which requestPlateNo posts the plate and type. On RetCode 0 it
 * may open the order screen, then returns plate and type to the caller.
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
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.winterpei.LicensePlateView;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePlateActivity extends BaseActivity implements LicensePlateView.InputListener {

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;

    @BindView(R.id.createcar_sure)
    Button sure;
    @BindView(R.id.activity_lpv)
    LicensePlateView mPlateView;
    @BindView(R.id.rl_container)
    RelativeLayout mContainer;

    @BindView(R.id.rl_yellow)
    RelativeLayout rl_yellow;
    @BindView(R.id.rl_blue)
    RelativeLayout rl_blue;
    @BindView(R.id.rl_green)
    RelativeLayout rl_green;
    @BindView(R.id.rl_yg)
    RelativeLayout rl_yg;
    @BindView(R.id.img_yellow)
    ImageView img_yellow;
    @BindView(R.id.img_blue)
    ImageView img_blue;
    @BindView(R.id.img_green)
    ImageView img_green;
    @BindView(R.id.img_yg)
    ImageView img_yg;
    @BindView(R.id.tv_powercar)
    TextView tv_powercar;
    @BindView(R.id.bt_powercar)
    TextView bt_powercar;
    @BindView(R.id.ll_pwsercar)
    LinearLayout ll_pwsercar;

    private Context context;
    /**
     * Plate type sent to the server: blue 0, yellow 1, green 2 and rl_yg 3, as set by the colour
     * buttons. It starts at 0 with no colour button highlighted.
     */
    private int PlateType = 0;
    /**
     * Latest text reported by the plate view. It stays null until the first input or delete
     * callback, and btSure rejects null.
     */
    private String str_carno;
    /**
     * Whether the new-energy toggle is on. It drives the modulo mapping of PlateType in
     * onViewClicked.
     */
    private boolean isPowercar=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_creatcar);
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        keyboard();
        initViews();
        setLintener();
    }

    private void setLintener() {

        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });

    }

    private void initViews() {
        ButtonUtility.setButtonFocusChanged(sure);
        title.setText("绑定新车牌");
        // Prefills the plate view with the leading characters, so the user types only the rest.
        mPlateView.setEditContent("浙E", true);
    }

    private void keyboard() {
        mPlateView.setInputListener(this);
        mPlateView.setKeyboardContainerLayout(mContainer);
        // Showing and then hiding leaves the last view hidden. This matches the default type 0,
        // whose plates must be 7 characters.
        mPlateView.showLastView();
        mPlateView.hideLastView();
        mPlateView.onSetTextColor(R.color.colorAccent);

    }

    @Override
    public void inputComplete(String str) {
        str_carno = str;
    }

    @Override
    public void deleteContent(String str) {
        str_carno = str;
    }

    @OnClick({R.id.common_backview, R.id.createcar_sure, R.id.rl_yellow,R.id.rl_blue,R.id.rl_green,R.id.rl_yg,R.id.ll_pwsercar})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_pwsercar:
                // Toggles the last view and its styling, and moves a blue or yellow PlateType to its
                // new-energy type (2 or 3) and back. The colour buttons do not reset this flag.
                isPowercar=!isPowercar;
                // Turning on maps blue 0 to 0 % 2 + 2 = 2 and yellow 1 to 3, while green 2 and
                // rl_yg 3 stay as they are. Turning off maps 2 to 0 and 3 to 1.
                PlateType = isPowercar ? PlateType % 2 + 2 : PlateType % 2;
                if(isPowercar){
                    bt_powercar.setBackgroundResource(R.mipmap.keyboard_selected);
                    tv_powercar.setTextColor(getResources().getColor(R.color.title_bg));
                    mPlateView.showLastView();
                }else{
                    bt_powercar.setBackgroundResource(R.mipmap.keyboard_unselected);
                    tv_powercar.setTextColor(getResources().getColor(R.color.color_333333));
                    mPlateView.hideLastView();
                }
                break;
            case R.id.rl_yellow:
                // Colour buttons set PlateType directly. They show the last view for types 2 and 3
                // and hide it for 0 and 1, and leave the toggle's styling untouched.
                setBgNormal(rl_yellow, img_yellow, 1);
                mPlateView.hideLastView();
                break;
            case R.id.rl_blue:
                setBgNormal(rl_blue, img_blue, 0);
                mPlateView.hideLastView();
                break;
            case R.id.rl_green:
                setBgNormal(rl_green, img_green, 2);
                mPlateView.showLastView();
                break;
            case R.id.rl_yg:
                setBgNormal(rl_yg, img_yg, 3);
                mPlateView.showLastView();
                break;
            case R.id.common_backview:
                finish();
                break;
            case R.id.createcar_sure:
                btSure();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four colour buttons to the plain background with their check images hidden. It
     * then highlights only the chosen button and stores its type; any type above 1 makes btSure
     * require 8 characters.
     */
    private void setBgNormal(View rl_Type, View img_Type, int typ) {
        rl_blue.setBackgroundResource(R.drawable.shape_ra8_fafafa);
        rl_yellow.setBackgroundResource(R.drawable.shape_ra8_fafafa);
        rl_green.setBackgroundResource(R.drawable.shape_ra8_fafafa);
        rl_yg.setBackgroundResource(R.drawable.shape_ra8_fafafa);

        img_blue.setVisibility(View.GONE);
        img_yellow.setVisibility(View.GONE);
        img_green.setVisibility(View.GONE);
        img_yg.setVisibility(View.GONE);

        rl_Type.setBackgroundResource(R.drawable.shape_ra8_blue);
        img_Type.setVisibility(View.VISIBLE);
        PlateType = typ;

    }

    /**
     * Length rules: a 7-character entry passes for types 0 and 1 and fails for 2 and 3, which need
     * exactly 8. Every rejection shows the same toast and sends nothing.
     */
    private void btSure() {
        if (str_carno == null) {
            toast("请填写完整的车牌号");
            return;
        }
        if (str_carno.length() < 6) {
            toast("请填写完整的车牌号");
            return;
        }
        if (PlateType < 2) {
            if (str_carno.length() != 7) {
                toast("请填写完整的车牌号");
                return;
            }
        }
        if (PlateType > 1) {
            if (str_carno.length() != 8) {
                toast("请填写完整的车牌号");
                return;
            }
        }

        requestPlateNo(str_carno);
    }

    private void requestPlateNo(String plateNo) {
        // A plate containing either character is sent as type 0 whatever was chosen. PlateType
        // stays 0 for the result returned to the caller.
        if (plateNo.contains("港") || plateNo.contains("澳")) {
            PlateType=0;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            param.put("CarNo", plateNo);
            param.put("PlateType", PlateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object data) {
                ResBase resBase = (ResBase) data;
                // A non-zero RetCode is ignored here: no toast is shown and the screen stays open.
                if (resBase.RetCode == 0) {
                    // When started with a paymode extra, the order screen is opened with the plate
                    // first. In both cases this activity then returns carno and PlateType with
                    // RESULT_OK and finishes.
                    if (getIntent().hasExtra("paymode")) {
                        Intent intent = new Intent(context, OrderNewActivity.class);
                        intent.putExtra("PlateNumber", str_carno);
                        pushActivity(intent);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("carno", str_carno);
                    intent.putExtra("PlateType", PlateType);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errmsg) {
                toast(errmsg);
            }
        }, "https://app.parking.example:5011/api/Cars/Create", new ResBase(), param, context);
    }

}
