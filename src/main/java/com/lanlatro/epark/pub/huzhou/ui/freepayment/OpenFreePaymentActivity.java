/*
 * Lets the user switch automatic (password-free) payment on or off for one vehicle plate. The
 * plate number, its current status and its type come in through the launching Intent. Tapping the
 * payment row opens a confirm dialog worded for that status, and confirming posts an
 * UpdateAutoBind request. When the server returns RetCode 0, the label, a prompt dialog and
 * PlateStatus all move to the opposite state. The activity subscribes to EventBus from onCreate
 * until onDestroy, so posted events can start openPlate or close the screen.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.MessageEvent;
import com.lanlatro.epark.pub.huzhou.bean.MessageEventType;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.freepayment.bean.OpenPlateBean;
import com.lanlatro.epark.pub.huzhou.ui.widget.AutoPayDialog;
import com.lanlatro.epark.pub.huzhou.ui.widget.PromatDialog;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener only so the back arrow's alpha can follow touches on the back area.
 */
public class OpenFreePaymentActivity extends BaseActivity implements View.OnTouchListener {


    @BindView(R.id.senseless_payment)
    LinearLayout senseless_payment;
    @BindView(R.id.payment_instructions)
    View payment_instructions;
    @BindView(R.id.common_backview)
    View backview;
    /**
     * Holds this activity, set first in onCreate, and is used for every toast, dialog and network
     * call here.
     */
    public Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;//标题
    @BindView(R.id.pay)
    TextView Tv_PlateStatus;
    /**
     * Assigned only by bottomDialog, and both closePlate callbacks cancel it, so closePlate
     * expects bottomDialog to have run first.
     */
    private BottomDialog dialog;
    private String plateNumber;
    /**
     * Any nonzero value is treated as opened by init and showautoPayDialog, and a successful
     * update flips it between 0 and 1.
     */
    private int PlateStatus;//0未开通 1已开通
    /**
     * Read from the Intent and sent unchanged as PlateType in the UpdateAutoBind request.
     */
    private int PlateType;
    /**
     * Null means no prompt is showing; every dismiss path resets it to null so the next call can
     * build a fresh dialog.
     */
    private PromatDialog promatDialog = null;
    /**
     * Same null-means-absent rule as promatDialog, so only one confirm dialog exists at a time.
     */
    private AutoPayDialog autoPayDialog =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openfreepayment);
        context = this;
        // 设置标题退出状态为finish
        setFinishStyle(BaseActivity.FinishStyle.FINISH_POP);
        // Must follow setContentView so the bound views exist, and must precede init, which writes
        // to title and Tv_PlateStatus.
        ButterKnife.bind(this);
        init();
        setOnListener();
        // Registered last, after the views are ready, because event handlers call openPlate and
        // finish.
        EventBus.getDefault().register(this);
    }

    private void init() {
        title.setText("开通免密支付");
        Intent intent = getIntent();
        if (intent != null) {
            plateNumber = intent.getStringExtra("PlateNumber");
            // A missing extra defaults to 0, so the plate is treated as not opened.
            PlateStatus = intent.getIntExtra("PlateStatus", 0);
            PlateType = intent.getIntExtra("PlateType", 0);
            // Only the opened case changes the label; for 0 the layout's own text and colour stay.
            if (PlateStatus != 0) {
                Tv_PlateStatus.setText("已开通");
                Tv_PlateStatus.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
    }

    /**
     * Any MessageEvent posted while this screen is registered starts openPlate, with the event
     * message used as OpenId.
     */
    @Subscribe
    public void getEvent(MessageEvent event) {
        openPlate(event.getMessage());
    }

    @Subscribe
    public void getEventType(MessageEventType event) {
        // Only type 8 closes the screen; every other type is ignored.
        if (event.getType() == 8) {
            finish();
        }
    }

    private void setOnListener() {
        // The back view gets both this touch listener and the ButterKnife click binding; onTouch
        // returns false, so clicks still arrive.
        backview.setOnTouchListener(this);
    }


    @OnClick({R.id.common_backview, R.id.payment_instructions, R.id.senseless_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_backview:
                finish();
                break;
            case R.id.payment_instructions:
                Intent intent = new Intent(context, FreePayInstructionActivity.class);
                context.startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.senseless_payment:
                // Passes the status at tap time, so the dialog offers to open when it is 0 and to
                // close otherwise.
                showautoPayDialog(PlateStatus);
                break;
        }
    }

    /**
     * The confirm item calls closePlate and leaves the sheet open, so closePlate's callbacks are
     * what cancel it.
     */
    private void bottomDialog() {
        dialog = new BottomDialog(OpenFreePaymentActivity.this, R.layout.dialog_login_out,
                new int[]{R.id.tv_choice_out,
                        R.id.tv_cancel});
        dialog.show();
        dialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
            @Override
            public void onBottomItemClick(BottomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_choice_out:
                        closePlate();
                        break;
                    case R.id.tv_cancel:
                        dialog.cancel();
                        break;
                }
            }
        });

    }

    private void sendAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "sendAuth";
        MainnewActivity.api.sendReq(req);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.common_backview:
                // Passes the raw touch action, so the arrow can change while pressed and change
                // back on release.
                ImageUtility.setImageAlpha(back, event.getAction());
                break;
        }
        // Does not consume the touch, which lets the click listener fire.
        return false;
    }

    /**
     * 关闭免密支付
     */
    private void closePlate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("Trade_type", 1);
            jsonObject.put("PlateNumber", plateNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success shows a toast, cancels the sheet and finishes; failure shows the error and
        // cancels the sheet, but the screen stays.
        OkHttpClient.post(new OkHttpClient.OnApiResponse<OpenPlateBean>() {
            @Override
            public void onSuccess(OpenPlateBean o) {
                Toast.makeText(context, "关闭成功", Toast.LENGTH_SHORT).show();
                dialog.cancel();
                finish();
            }

            @Override
            public void onFailure(String error) {
                toast(error);
                dialog.cancel();
            }

        }, "https://app.city-parking.example:5011/api/Vehicle/ClosePlate", new OpenPlateBean(), jsonObject, context);
    }

    /**
     * 开通免密
     */
    private void openPlate(String OpenId) {
        //定义json参数对象
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("Trade_type", 1);
            jsonObject.put("PlateNumber", plateNumber);
            jsonObject.put("OpenId", OpenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse<OpenPlateBean>() {
            @Override
            public void onSuccess(OpenPlateBean o) {
                // Type 0 means opening finished, so the screen closes; any other type hands
                // extraData to gotoNoSensePay and the screen stays.
                if (o.Data.type == 0) {
                    Toast.makeText(context, "开通成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    gotoNoSensePay(o.Data.extraData);
                }

            }

            @Override
            public void onFailure(String error) {
                // On failure the screen stays open and only the error text is shown.
                toast(error);
            }

        }, "https://app.city-parking.example:5011/api/Vehicle/OpenPlate", new OpenPlateBean(), jsonObject, context);
    }


    private void gotoNoSensePay(String extraData) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard means unregister only runs for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 修改自动支付状态接口
     */
    private void requestUpdateAutoBind() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("CarNo", plateNumber);
            // Always asks for the opposite of the current state: 0 sends IsAutomatic 1, and any
            // nonzero status sends 0.
            jsonObject.put("IsAutomatic", PlateStatus == 0 ? 1 : 0);
            jsonObject.put("PlateType", PlateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse<ResBase>() {
            @Override
            public void onSuccess(ResBase resBase) {
                // A nonzero RetCode that still reaches onSuccess changes nothing on screen and
                // leaves PlateStatus as it was.
                if (resBase.RetCode == 0) {
                    if (PlateStatus == 0) { //开通成功
                        Tv_PlateStatus.setText("已开通");
                        Tv_PlateStatus.setTextColor(getResources().getColor(R.color.color_666666));
                        showpromatDialog("设置自动支付成功！");
                        // Label and status change together, so the next tap offers the opposite
                        // action. For example, starting at 0 and confirming gives "已开通",
                        // PlateStatus 1, and then the close wording.
                        PlateStatus = 1;
                    } else {  //关闭成功
                        Tv_PlateStatus.setText("未开通");
                        Tv_PlateStatus.setTextColor(getResources().getColor(R.color.color_4288F1));
                        showpromatDialog("关闭自动支付成功！");
                        PlateStatus = 0;
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure, PlateStatus and the label stay untouched.
                Toast.makeText(context,error,Toast.LENGTH_LONG).show();
            }
        }, "https://app.city-parking.example:5011/api/Cars/UpdateAutoBind", new ResBase(), jsonObject, context);
    }


    /**
     * 成功、失败信息提示
     *
     * @param content 提示内容
     */
    private void showpromatDialog(String content) {

        // If a prompt is already showing, the call is ignored and the new content is not
        // displayed.
        if (promatDialog == null) {

            promatDialog = new PromatDialog(context);
            // Any key event, not only back, dismisses the prompt; returning false lets the dialog
            // still handle the key itself.
            promatDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    promatDialog.dismiss();
                    promatDialog = null;
                    return false;
                }
            });
            promatDialog.setCanceledOnTouchOutside(false); //设置点击 dialog 的外部区域Dialog 不消失
            //在window的上部显示
            Window window1 = promatDialog.getWindow();
            WindowManager.LayoutParams attributes1 = window1.getAttributes();
            window1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Pushes the top-anchored dialog down by a quarter of getHEIGHT(); a value of 1920
            // gives an offset of 480 pixels.
            attributes1.y = BotongparkApplacation.getHEIGHT()/4;
            window1.setAttributes(attributes1);
            promatDialog.show();

            TextView dialog_promat_content = promatDialog.findViewById(R.id.dialog_promat_content);
            View dialog_promat_send = promatDialog.findViewById(R.id.dialog_promat_sure);
            View dialog_promat_del = promatDialog.findViewById(R.id.dialog_promat_del);


            // The text is set after show(), so the message is filled in on the views just found.
            dialog_promat_content.setText(content);

            dialog_promat_send.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The null check stops a second tap from dismissing a dialog that is already
                    // gone.
                    if (promatDialog!=null){
                        promatDialog.dismiss();
                        promatDialog = null;
                    }
                }
            });

            dialog_promat_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The close icon behaves exactly like the confirm button; both only dismiss.
                    if (promatDialog!=null){
                        promatDialog.dismiss();
                        promatDialog = null;
                    }
                }
            });
        }
    }

    /**
     * 开通/关闭自动支付确认框
     *
     * @param plateStatus 0 未开通，其他为已开通
     */
    private void showautoPayDialog(int plateStatus) {

        // When a confirm dialog is already open, a repeated tap does nothing, and its wording
        // stays as first built.
        if (autoPayDialog == null) {

            autoPayDialog = new AutoPayDialog(context);
            autoPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    autoPayDialog.dismiss();
                    autoPayDialog = null;
                    return false;
                }
            });
            autoPayDialog.setCanceledOnTouchOutside(false); //设置点击 dialog 的外部区域 dialog 不消失
            //在window的上部显示
            Window window1 = autoPayDialog.getWindow();
            WindowManager.LayoutParams attributes1 = window1.getAttributes();
            window1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Uses the same quarter-height offset from the top as the prompt dialog.
            attributes1.y = BotongparkApplacation.getHEIGHT()/4;
            window1.setAttributes(attributes1);
            autoPayDialog.show();

            TextView dialogTitle = autoPayDialog.findViewById(R.id.dialog_both_title);
            TextView dialogContent = autoPayDialog.findViewById(R.id.dialog_both_content);
            TextView dialog_repeat_send = autoPayDialog.findViewById(R.id.dialog_both_sure);
            TextView dialog_repeat_del = autoPayDialog.findViewById(R.id.dialog_both_cancel);

            // The wording is picked once, when the dialog is built, from the argument and not from
            // the field.
            if (plateStatus == 0) { //未开通的时候
                dialogTitle.setText("开通自动支付");
                dialogContent.setText("请确保当前车辆属于本人！如果不是，可能会造成不必要的经济损失。");
                dialog_repeat_send.setText("确认并开通");
                dialog_repeat_del.setText("暂不开通");
            } else {
                dialogTitle.setText("确认关闭自动支付功能吗？");
                dialogContent.setText("关闭自动支付，出口将不能自动使用余额扣费");
                dialog_repeat_send.setText("确定");
                dialog_repeat_del.setText("取消");
            }

            // Dismisses before requesting, and requestUpdateAutoBind reads the PlateStatus field
            // at that moment, which decides the IsAutomatic value.
            dialog_repeat_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoPayDialog!=null){
                        autoPayDialog.dismiss();
                        autoPayDialog = null;
                    }
                    requestUpdateAutoBind();
                }
            });


            // Cancelling sends no request, so PlateStatus and the label keep their current values.
            dialog_repeat_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoPayDialog!=null){
                        autoPayDialog.dismiss();
                        autoPayDialog = null;
                    }
                }
            });
        }

    }
}
