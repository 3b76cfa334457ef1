/*
 * Shows the user's saved plates as list rows and turns each row's taps into server calls: deleting
 * a plate, making it the bound plate, and switching automatic payment on or off. Each tap first
 * opens one of three reusable dialogs held in fields, and only that dialog's confirm button sends
 * the request. Success handlers rewrite the shared plate list in MainnewActivity.resCarno, point
 * this adapter back at that list and redraw, so rows always render from the entries' Bind and
 * IsAutomatic flags. Cancelling an auto-pay change restores the old flag and redraws, which undoes
 * the switch.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResCarno;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.widget.AutoPayDialog;
import com.lanlatro.epark.pub.huzhou.ui.widget.PayDialog;
import com.lanlatro.epark.pub.huzhou.ui.widget.PromatDialog;
import com.lanlatro.epark.pub.huzhou.util.PlateNumUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 车牌管理的adapter
 */

public class CarmanageAdapter extends BaseAdapter
{
    Context context;
    private List<CarnoInfo> carnoInfos = new ArrayList<>();
    /**
     * Each dialog field is null while that dialog is not showing. The show methods build a dialog
     * only when the field is null, so a second call while one is open does nothing and its text is
     * not replaced.
     */
    private PayDialog payDialog = null;
    private PromatDialog promatDialog = null;
    private AutoPayDialog autoPayDialog = null;
    /**
     * Plate chosen in the delete confirmation; requestPlateNo copies it when the request starts,
     * and that copy is the entry removed on success.
     */
    private CarnoInfo delcar;
    /**
     * Handler supplied by the creator; it receives message 1 after a delete leaves fewer than five
     * plates.
     */
    private Handler handler;
    private int state;
    /**
     * Modes passed to showautoPayDialog: ON confirms enabling auto-pay and OFF confirms disabling
     * it.
     */
    private final int ON = 1, OFF = 2;

    public CarmanageAdapter(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }

    public void setState(int state)
    {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference, not a copy; the request handlers later replace it with
     * MainnewActivity.resCarno.Data.Items.
     */
    public void setCarnoInfos(List<CarnoInfo> carnoInfos)
    {
        this.carnoInfos = carnoInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return carnoInfos.size();
    }

    /**
     * Returns the position itself, not the plate entry.
     */
    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final CarnoInfo carnoInfo = carnoInfos.get(position);
        final ViewHolder viewHolder;
        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // ViewHolder in its tag. Because rows are reused, every view state below must be set on
        // each call.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carmanage, null);
            viewHolder = new ViewHolder();
            viewHolder.del = convertView.findViewById(R.id.item_carlist_del);
            viewHolder.bind = (ImageView) convertView.findViewById(R.id.item_carlist_bindlink);
            viewHolder.bindstate = (ImageView) convertView.findViewById(R.id.item_carlist_bindstate);
            viewHolder.switch_auto = (Switch) convertView.findViewById(R.id.auto_pay);
            viewHolder.carno = (TextView) convertView.findViewById(R.id.item_carlist_carno);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.carno.setText(carnoInfo.CarNo);
        PlateNumUtils.setPlateNumBg(viewHolder.carno, carnoInfo.PlateType);

        // Bind == 1 marks the currently bound plate, whose bind button shows the unbind icon and
        // ignores taps. Any other value shows the bind icon, and a tap on it calls
        // requestDefPlateNo.
        if (carnoInfo.Bind == 1)
        {
            viewHolder.bindstate.setImageResource(R.mipmap.car);
            viewHolder.bind.setImageResource(R.mipmap.icon_unbind);
            viewHolder.bind.setClickable(false);
        } else
        {
            viewHolder.bind.setImageResource(R.mipmap.icon_car_bind);
            viewHolder.bindstate.setImageResource(R.mipmap.uncar);
            viewHolder.bind.setClickable(true);
        }
        // Only 0 and 1 set the switch; any other value leaves the checked state the recycled row
        // already had.
        if (carnoInfo.IsAutomatic == 0)
            viewHolder.switch_auto.setChecked(false);
        else if (carnoInfo.IsAutomatic == 1)
            viewHolder.switch_auto.setChecked(true);

        viewHolder.del.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showpayDialog("确认删除车牌" + carnoInfo.CarNo + "?", carnoInfo);
            }
        });
        viewHolder.bind.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestDefPlateNo(carnoInfo.CarNo, carnoInfo.PlateType);
            }
        });
        viewHolder.bind.setClickable(carnoInfo.Bind != 1);
        // A Switch flips its checked state before onClick runs, so isChecked() gives the state the
        // user asked for: tapping an unchecked switch opens the ON dialog. The switch stays
        // flipped until the dialog's outcome redraws the row from IsAutomatic.
        viewHolder.switch_auto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (viewHolder.switch_auto.isChecked())
                    showautoPayDialog(ON, carnoInfo);
                else
                    showautoPayDialog(OFF, carnoInfo);
            }
        });
        return convertView;
    }

    /**
     * Opens the delete confirmation for one plate. Only the dialog_pay_sure view continues, by
     * storing the plate in delcar and calling requestPlateNo; the other two views just close the
     * dialog.
     */
    private void showpayDialog(String content, final CarnoInfo carnoInfo)
    {
        if (payDialog == null)
        {
            payDialog = new PayDialog(context);
            // Any key event, not only back, closes the dialog and clears the field so the next
            // call builds a fresh one. Returning false lets the dialog still handle the key.
            payDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    payDialog.dismiss();
                    payDialog = null;
                    return false;
                }
            });
            payDialog.setCanceledOnTouchOutside(false);
            Window window = payDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the dialog at the top and pushes it down a quarter of the screen height;
            // with a height of 1920 the offset is 480.
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            layoutParams.y = BotongparkApplacation.getHEIGHT() / 4;
            window.setAttributes(layoutParams);
            payDialog.show();

            TextView content_tv = (TextView) payDialog.findViewById(R.id.dialog_pay_content);
            TextView sure_tv = (TextView) payDialog.findViewById(R.id.dialog_pay_sure_txt);
            TextView cancel_tv = (TextView) payDialog.findViewById(R.id.dialog_pay_cancel_txt);
            View order = payDialog.findViewById(R.id.dialog_pay_sure);
            View pay = payDialog.findViewById(R.id.dialog_pay_order);
            View del = payDialog.findViewById(R.id.dialog_pay_del);

            content_tv.setText(content);
            sure_tv.setText("确   认");
            cancel_tv.setText("取   消");

            order.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Dismiss first, then send the delete; delcar is set here so requestPlateNo
                    // removes this exact entry.
                    if (payDialog != null)
                    {
                        payDialog.dismiss();
                        payDialog = null;
                    }
                    delcar = carnoInfo;
                    requestPlateNo(carnoInfo.CarNo, carnoInfo.PlateType);
                }
            });
            pay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (payDialog != null)
                    {
                        payDialog.dismiss();
                        payDialog = null;
                    }
                }
            });
            del.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (payDialog != null)
                    {
                        payDialog.dismiss();
                        payDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Shows a one-line notice after a successful bind or auto-pay change, and both of its views
     * only close it. If a notice is already open, the new message is dropped.
     */
    private void showpromatDialog(String content)
    {
        if (promatDialog == null)
        {
            promatDialog = new PromatDialog(context);
            promatDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    promatDialog.dismiss();
                    promatDialog = null;
                    return false;
                }
            });
            promatDialog.setCanceledOnTouchOutside(false);
            Window window = promatDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            layoutParams.y = BotongparkApplacation.getHEIGHT() / 4;
            window.setAttributes(layoutParams);
            promatDialog.show();
            TextView content_tv = (TextView) promatDialog.findViewById(R.id.dialog_promat_content);
            View order = promatDialog.findViewById(R.id.dialog_promat_sure);
            View pay = promatDialog.findViewById(R.id.dialog_promat_del);
            content_tv.setText(content);

            order.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (promatDialog != null)
                    {
                        promatDialog.dismiss();
                        promatDialog = null;
                    }
                }
            });
            pay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (promatDialog != null)
                    {
                        promatDialog.dismiss();
                        promatDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Asks the user to confirm an auto-pay change. type picks the wording and, on confirm, the
     * value sent: ON sends IsAutomatic 1 and OFF sends 0.
     */
    private void showautoPayDialog(final int type, final CarnoInfo carnoInfo)
    {
        if (autoPayDialog == null)
        {
            autoPayDialog = new AutoPayDialog(context);
            // Leaving by a key restores the flag the row had before the tap (ON means it was 0,
            // OFF means 1) and redraws, which flips the switch back.
            autoPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    autoPayDialog.dismiss();
                    autoPayDialog = null;
                    if (type == ON)
                        carnoInfo.IsAutomatic = 0;
                    else if (type == OFF)
                        carnoInfo.IsAutomatic = 1;
                    notifyDataSetChanged();
                    return false;
                }
            });
            autoPayDialog.setCanceledOnTouchOutside(false);
            Window window = autoPayDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            layoutParams.y = BotongparkApplacation.getHEIGHT() / 4;
            window.setAttributes(layoutParams);
            autoPayDialog.show();

            TextView title_tv = (TextView) autoPayDialog.findViewById(R.id.dialog_both_title);
            TextView content_tv = (TextView) autoPayDialog.findViewById(R.id.dialog_both_content);
            TextView btn_sure = (TextView) autoPayDialog.findViewById(R.id.dialog_both_sure);
            TextView btn_cancel = (TextView) autoPayDialog.findViewById(R.id.dialog_both_cancel);

            if (type == ON)
            {
                title_tv.setText("开通自动支付");
                content_tv.setText("请确保当前车辆属于本人！如果不是，可能会造成不必要的经济损失。");
                btn_sure.setText("确认并开通");
                btn_cancel.setText("暂不开通");
            } else if (type == OFF)
            {
                title_tv.setText("确认关闭自动支付功能吗？");
                content_tv.setText("关闭自动支付，出口将不能自动使用余额扣费");
                btn_sure.setText("确定");
                btn_cancel.setText("取消");
            }

            btn_sure.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (autoPayDialog != null)
                    {
                        autoPayDialog.dismiss();
                        autoPayDialog = null;
                    }
                    // Confirming leaves IsAutomatic unchanged; requestUpdateAutoBind writes it
                    // only when the server accepts.
                    if (type == ON)
                        requestUpdateAutoBind(carnoInfo, 1, carnoInfo.PlateType);
                    else if (type == OFF)
                        requestUpdateAutoBind(carnoInfo, 0, carnoInfo.PlateType);
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (autoPayDialog != null)
                    {
                        autoPayDialog.dismiss();
                        autoPayDialog = null;
                    }
                    // Example: the switch was off (IsAutomatic 0), and the tap checked it and
                    // opened the ON dialog. Cancelling keeps IsAutomatic 0, and the redraw
                    // unchecks the switch.
                    if (type == ON)
                        carnoInfo.IsAutomatic = 0;
                    else if (type == OFF)
                        carnoInfo.IsAutomatic = 1;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sends the delete with the access token, plate number and plate type. On RetCode 0 it removes
     * the entry captured from delcar from the shared list, matched by equals, and adopts that
     * list. A non-zero code or a failure changes nothing.
     */
    private void requestPlateNo(String plateNO, int plateType)
    {
        final CarnoInfo removed = delcar;
        JSONObject param = new JSONObject();
        try
        {
            param.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            param.put("CarNo", plateNO);
            param.put("PlateType", plateType);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse()
        {
            @Override
            public void onSuccess(Object body)
            {
                ResBase resBase = (ResBase) body;
                if (resBase.RetCode != 0)
                    return;
                MainnewActivity.resCarno.Data.Items.remove(removed);
                carnoInfos = MainnewActivity.resCarno.Data.Items;
                notifyDataSetChanged();
                // Deleting the last plate clears the selected plate number. Any count below five
                // sends message 1, so deleting from 5 plates down to 4 triggers it.
                if (carnoInfos.size() == 0)
                    UserInfo.sharedUserInfo().selcarno = "";
                if (carnoInfos.size() < 5)
                    handler.sendEmptyMessage(1);

            }

            @Override
            public void onFailure(String t)
            {
            }
        }, "https://api.carpark.example:5011/api/Cars/Delete", new ResBase<>(), param, context);
    }

    /**
     * Makes the given plate the bound one on the server. On RetCode 0 it sets Bind to 1 on every
     * shared entry whose CarNo matches and 0 on all others, ignoring plate type, then records the
     * plate as selected and redraws. A failure shows its message as a toast.
     */
    private void requestDefPlateNo(final String plateNO, int plateType)
    {
        JSONObject param = new JSONObject();
        try
        {
            param.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            param.put("CarNo", plateNO);
            param.put("PlateType", plateType);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse()
        {
            @Override
            public void onSuccess(Object body)
            {
                ResBase resBase = (ResBase) body;
                if (resBase.RetCode != 0)
                    return;
                showpromatDialog("修改绑定车牌成功！");
                // This local list hides the field; the field is reassigned to the same shared list
                // further down.
                List<CarnoInfo> carnoInfos = MainnewActivity.resCarno.Data.Items;
                for (CarnoInfo carnoInfo : carnoInfos)
                {
                    if (carnoInfo.CarNo.equals(plateNO))
                        carnoInfo.Bind = 1;
                    else
                        carnoInfo.Bind = 0;
                }
                UserInfo.sharedUserInfo().selcarno = plateNO;
                CarmanageAdapter.this.carnoInfos = MainnewActivity.resCarno.Data.Items;
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String t)
            {
                Toast.makeText(context, t, Toast.LENGTH_LONG).show();
            }
        }, "https://api.carpark.example:5011/api/Cars/CreateBind", new ResBase<>(), param, context);
    }

    /**
     * Sends the requested auto-pay value. Only on RetCode 0 does it write IsAutomatic and show a
     * notice. On a non-zero code or a failure it just redraws, which returns the switch to the
     * stored value the user tried to change.
     */
    private void requestUpdateAutoBind(final CarnoInfo carnoInfo, final int IsAutomatic, int PlateType)
    {
        JSONObject param = new JSONObject();
        try
        {
            param.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            param.put("CarNo", carnoInfo.CarNo);
            param.put("IsAutomatic", IsAutomatic);
            param.put("PlateType", PlateType);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse()
        {
            @Override
            public void onSuccess(Object body)
            {
                ResBase resBase = (ResBase) body;
                if (resBase.RetCode != 0)
                {
                    notifyDataSetChanged();
                    return;
                }
                if (IsAutomatic == 1)
                {
                    showpromatDialog("设置自动支付成功！");
                    carnoInfo.IsAutomatic = 1;
                } else
                {
                    showpromatDialog("关闭自动支付成功！");
                    carnoInfo.IsAutomatic = 0;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String t)
            {
                Toast.makeText(context, t, Toast.LENGTH_LONG).show();
                notifyDataSetChanged();
            }
        }, "https://api.carpark.example:5011/api/Cars/UpdateAutoBind", new ResBase<>(), param, context);
    }

    /**
     * Caches a row's views in the row's tag so getView can skip repeated lookups.
     */
    public class ViewHolder
    {
        TextView carno;
        View del;
        ImageView bind;
        ImageView bindstate;
        Switch switch_auto;
    }
}
